package com.lanvenor.datahub.util;

/**
 * The base layer's FileFinder, under the data hub's package.
 */
public class FileFinder extends com.tortalor.baselayer.utils.FileFinder {
}
