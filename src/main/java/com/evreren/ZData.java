/*
 * Holds the channel id and switch config read from the bundled zdata.json in one process-wide
 * instance. ZGameDelegate's constructor loads it, and platform code reads it through getInstance
 * afterwards. Before load, or when reading fails, both getters return null.
 */
package com.evreren;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * The SDK's settings, shipped with the app in assets/zdata.json.
 */
public class ZData {
    private static final String TAG = "ZData";
    private static final ZData INSTANCE = new ZData();

    private String channelId;
    private String switchCfg;

    public static ZData getInstance() {
        return INSTANCE;
    }

    /** Reads the settings; ZGameDelegate calls it when it is made. */
    void load(Context context) {
        // "\A" matches only at the start of input, so next returns the whole asset as one token.
        try (InputStream in = context.getAssets().open("zdata.json")) {
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            channelId = json.optString("channelId", null);
            JSONObject cfg = json.optJSONObject("switchCfg");
            // A missing switchCfg, or one that is not an object, leaves null.
            switchCfg = (cfg != null) ? cfg.toString() : null;
        } catch (Exception e) {
            // Any failure is only logged. A failure after channelId was read leaves that value
            // set.
            Log.e(TAG, "settings not read", e);
        }
    }

    public String getChannelId() {
        return channelId;
    }

    /** The switch config as JSON text, keyed by network ("10" UU, "11" DYD), or null. */
    public String getSwitchCfg() {
        return switchCfg;
    }
}
