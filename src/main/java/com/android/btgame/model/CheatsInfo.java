/*
 * Gson target for the cheats response: a status string and a list of entries, each with a display
 * name and a code, which GuideActivity passes to the emulator.
 */
package com.android.btgame.model;

import java.util.List;

public class CheatsInfo {

    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String code;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
