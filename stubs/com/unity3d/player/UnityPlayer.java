// Stand-in for the Unity engine's player view: an empty FrameLayout; messages to the game are logged under "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs, whereas Unity calls the named object's method.
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
