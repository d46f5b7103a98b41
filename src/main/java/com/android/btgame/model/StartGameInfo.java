/*
 * Gson target for a list of entries, each with a logo path and a title; GuideActivity keeps a list
 * of this type in reliefList.
 */
package com.android.btgame.model;

import java.util.List;

public class StartGameInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String title;

        public String getLogo() {
            return logo;
        }

        public String getTitle() {
            return title;
        }
    }
}
