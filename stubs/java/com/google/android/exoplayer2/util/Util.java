// Stand-in for the video player library (a renderer, not rebuilt; see README): only the members
// the app calls.
package com.google.android.exoplayer2.util;

import android.content.Context;

public class Util {
    public static String getUserAgent(Context context, String applicationName) {
        return applicationName;
    }
}
