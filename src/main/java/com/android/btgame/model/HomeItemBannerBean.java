/*
 * Gson target with a single logo path, read by the banner image loader.
 */
package com.android.btgame.model;

public class HomeItemBannerBean {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
