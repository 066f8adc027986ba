/*
 * Defines the base that ZGameDelegate drives. setZ3rdPlatform calls init once, and the delegate
 * forwards login, pay and ad requests to the abstract methods. A subclass reports each outcome
 * through onLoginResult, onPayResult or onAdResult. These turn the outcome into JSON or a code and
 * pass it back to the delegate fixed at construction, which passes it to the waiting listener. The
 * device identity is kept in the app's private "zsdk" preferences, so it outlives the object and
 * the process.
 */
package com.evreren;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A third-party platform (login, payment, ads) behind ZGameDelegate. The lifecycle and key hooks
 * do nothing and consume no key unless a subclass overrides them.
 */
public abstract class Z3rdPlatform {
    protected Activity activity;
    /**
     * Set once in the constructor; every result a subclass reports goes back through this
     * delegate.
     */
    private final ZGameDelegate gameDelegate;

    public Z3rdPlatform(Activity activity, ZGameDelegate gameDelegate) {
        this.activity = activity;
        this.gameDelegate = gameDelegate;
    }

    protected abstract void init();

    protected abstract void showAd();

    /** Returns null when the login was started, or an error message. */
    public abstract String doLogin(JSONObject loginParams);

    /** Returns null when the payment was started, or an error message. */
    public abstract String doPay(JSONObject payParams);

    public void onStart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onRestart() {}

    public void onDestroy() {}

    public void onNewIntent(Intent intent) {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * The result drops null values, so the failure path from ZGameDelegate (code 1, an error text,
     * null userId and token) yields only code and msg.
     */
    protected void onLoginResult(int code, String msg, String userId, String token) {
        gameDelegate.respLogin(result("code", code, "msg", msg, "userId", userId, "token", token));
    }

    /**
     * For example, onPayResult(1, "bad", null, null, null) delivers {"code":1,"msg":"bad"}, with
     * no transId, orderId or attach keys.
     */
    protected void onPayResult(int code, String msg, String transId, String orderId, String attach) {
        gameDelegate.respPay(result("code", code, "msg", msg, "transId", transId,
                "orderId", orderId, "attach", attach));
    }

    protected void onAdResult(int code) {
        gameDelegate.onAdResult(code);
    }

    /** Builds a result from name, value pairs; a null value leaves its key out. */
    private static JSONObject result(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            // Index i is a key and i + 1 is its value; every caller in this class passes keys and
            // values in that order.
            for (int i = 0; i < pairs.length; i += 2) {
                // putOpt does nothing when the value is null, and it boxes the int code to an
                // Integer.
                json.putOpt((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // Keys added before the exception stay in the object, so a partly built result is
            // still returned.
            e.printStackTrace();
        }
        return json;
    }

    protected String getChannelId() {
        // Null when zdata.json was missing or had no channelId.
        return ZData.getInstance().getChannelId();
    }

    /** A random UUID made on first use and kept, so the device keeps one identity. */
    protected String getDeviceUUID() {
        // The first call writes the UUID with apply. The in-memory preferences hold it at once, so
        // a second call in the same process, even from a new platform object, returns the same
        // value.
        SharedPreferences prefs = activity.getSharedPreferences("zsdk", Activity.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
