/*
 * Holds the config decode step; decode ignores its input.
 */
package com.android.btgame.common;

/** 内置配置保持编码：这里不解码，返回 null，URL_BASE_HOST 保持原值。 */
public class ConfigDecoder {

    public String decode(String encoded) {
        return null;
    }
}
