/*
 * Gson target with two string fields, filled from the keys "data" and "baoname".
 */
package com.android.btgame.model;

public class PublicBean {

    /** 模拟器下载地址 */
    private String data;
    /** 模拟器包名 */
    private String baoname;

    public String getData() {
        return data;
    }

    public String getBaoname() {
        return baoname;
    }
}
