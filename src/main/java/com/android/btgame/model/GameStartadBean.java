/*
 * Gson target for the start screen response: a status string and a data object holding a single
 * logo path.
 */
package com.android.btgame.model;

public class GameStartadBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logo;

        public String getLogo() {
            return logo;
        }
    }
}
