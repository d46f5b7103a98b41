/*
 * Gson target for the update response. Int flags missing from the JSON stay 0 and missing strings
 * stay null. In the test responses, is_update 1 marks an update and is_force 1 marks a forced one.
 * downlurl and backupurl are the primary and fallback apk addresses, and versioncode is a string
 * that prefixes the saved file name.
 */
package com.android.btgame.model;

public class UpdateInfo {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_update;
        private int is_force;
        private String update_log;
        private String downlurl;
        private String versioncode;
        private String backupurl;

        public int getIs_update() {
            return is_update;
        }

        public int getIs_force() {
            return is_force;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public String getDownlurl() {
            return downlurl;
        }

        public String getVersioncode() {
            return versioncode;
        }

        public String getBackupurl() {
            return backupurl;
        }
    }
}
