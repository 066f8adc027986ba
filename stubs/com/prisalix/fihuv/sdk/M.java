// Stand-in for the UU ad SDK's start: it logs what it is given, and the std SDK starts at once.
package com.prisalix.fihuv.sdk;

import android.content.Context;
import android.util.Log;

public class M {
    private static final String TAG = "UU";

    public static void c(Context context, Cfg cfg) {
        Log.d(TAG, "channel " + cfg.mChannelID);
    }

    public static void ism(Context context, String appId, String token) {
        Log.d(TAG, "smart " + appId);
    }

    public static void itd(Context context, String appId, String token, IStdListener listener) {
        Log.d(TAG, "std " + appId);
        listener.notifyInitDone();
    }
}
