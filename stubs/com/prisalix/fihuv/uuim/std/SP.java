// Stand-in for the UU ad SDK's ads: loading always succeeds, and a loaded ad is shown, watched to its end and used up.
package com.prisalix.fihuv.uuim.std;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SP {
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, ISpotListener> listeners = new HashMap<>();

    public static void l(Context context, String placement, ISpotListener listener) {
        listeners.put(placement, listener);
        loaded.add(placement);
        listener.onLoadSucc();
    }

    public static boolean iR(Context context, String placement) {
        return loaded.contains(placement);
    }

    public static void s(Context context, String placement, ISpotListener listener) {
        if (loaded.remove(placement)) {
            listener.onShow();
            listener.onClose();
        } else {
            listener.onShowFail(-1);
        }
    }

    public static void sL(Context context, String placement) {
        s(context, placement, listeners.get(placement));
    }
}
