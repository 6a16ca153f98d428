/*
 * Holds the native banner placement id and a check for a connected network.
 */
package com.zalsaren.snakevideostatus.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {

    /**
     * Placement id of the native banner ads.
     */
    public static String FB_Native = "native_banner";

    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network and counts as offline, as does a network that
        // is not yet connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
