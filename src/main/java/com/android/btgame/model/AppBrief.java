/*
 * Gson target holding a list of strings under the key "list".
 */
package com.android.btgame.model;

import java.util.List;

public class AppBrief {

    public List<String> list;
}
