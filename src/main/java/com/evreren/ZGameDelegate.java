/*
 * Routes the game's requests to one Z3rdPlatform and hands each result to the listener of the
 * latest request of that kind. The constructor loads ZData, and setZ3rdPlatform must run before
 * any req call or it throws NullPointerException. Each req stores its listener before calling the
 * platform, because the platform may answer synchronously, as the test stubs do, through the
 * package-private resp methods.
 */
package com.evreren;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Joins the game's activity to a Z3rdPlatform: requests go to the platform, and its results come
 * back to the listener that is waiting for them.
 */
public class ZGameDelegate {

    public interface ILoginListener {
        void respLogin(JSONObject resultJson);
    }

    public interface IPayListener {
        void respPay(JSONObject resultJson);
    }

    public interface IAdListener {
        void onAdResult(int code);
    }

    private Activity activity;
    private Z3rdPlatform z3rdPlatform;
    private ILoginListener loginListener;
    private IPayListener payListener;
    private IAdListener adListener;

    public ZGameDelegate(Activity activity) {
        this.activity = activity;
        ZData.getInstance().load(activity);
    }

    public void setContentView(View view) {
        activity.setContentView(view);
    }

    public void setZ3rdPlatform(Z3rdPlatform z3rdPlatform) {
        this.z3rdPlatform = z3rdPlatform;
        z3rdPlatform.init();
    }

    public void reqLogin(JSONObject params, ILoginListener listener) {
        // A second login before the first answers replaces this listener, so both answers reach
        // the newer one.
        loginListener = listener;
        String error = z3rdPlatform.doLogin(params);
        if (error != null) {
            // Routed through the platform so a refused request gets the same JSON shape as a real
            // failure: code 1 and the platform's text.
            z3rdPlatform.onLoginResult(1, error, null, null);
        }
    }

    public void reqPay(JSONObject params, IPayListener listener) {
        payListener = listener;
        String error = z3rdPlatform.doPay(params);
        if (error != null) {
            z3rdPlatform.onPayResult(1, error, null, null, null);
        }
    }

    public void reqShowAd(IAdListener listener) {
        adListener = listener;
        z3rdPlatform.showAd();
    }

    void respLogin(JSONObject resultJson) {
        if (loginListener != null) {
            loginListener.respLogin(resultJson);
        }
    }

    void respPay(JSONObject resultJson) {
        if (payListener != null) {
            payListener.respPay(resultJson);
        }
    }

    void onAdResult(int code) {
        if (adListener != null) {
            adListener.onAdResult(code);
        }
    }

    /**
     * After release, any req call throws NullPointerException, and late platform results are
     * dropped because the listeners are null.
     */
    public void release() {
        activity = null;
        z3rdPlatform = null;
        loginListener = null;
        payListener = null;
        adListener = null;
    }
}
