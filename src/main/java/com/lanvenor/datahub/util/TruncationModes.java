/*
 * Holds TruncateMode, whose three constants mark whether a collected item fits, is truncated, or
 * is disabled.
 */
package com.lanvenor.datahub.util;

public class TruncationModes {
    /**
     * 数据截断模式
     */
    public static enum TruncateMode {

        /**
         * 采集数据项内容符合大小限制
         */
        NORMAL,

        /**
         * 采集数据项内容将被截断
         */
        TRUNCATED,

        /**
         * 数据项采集已被关闭
         */
        DISABLED;
    }
}
