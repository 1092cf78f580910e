package com.tortalor.baselayer.constants;

/**
 * config.AppSettings under the name the featured page uses.
 */
public class AppSettings extends com.tortalor.baselayer.config.AppSettings {
}
