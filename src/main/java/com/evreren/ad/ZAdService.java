/*
 * A service that does nothing: onBind returns null, so no client can bind to it.
 */
package com.evreren.ad;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ZAdService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
