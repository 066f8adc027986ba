// Stand-in for the OPPO game-center SDK (sign-in and billing): the exit dialog is confirmed, and a payment is
// answered unpaid unless a test's own call to setPayResult has set another answer.
package com.nearme.game.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static GameCenterSDK instance;

    private int payResult = -1;

    public static void init(String appSecret, Context context) {
        Log.d(TAG, "init " + appSecret);
        instance = new GameCenterSDK();
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    /** For tests only: the result code of the next payments, 0 answering onSuccess. */
    public void setPayResult(int code) {
        payResult = code;
    }

    public void onExit(Activity activity, GameExitCallback callback) {
        Log.d(TAG, "exit dialog confirmed");
        // Calls exitGame at once, whereas the OPPO SDK first shows its exit dialog and calls it
        // only on confirmation.
        callback.exitGame();
    }

    public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
        Log.d(TAG, "pay " + payInfo.getOrder() + " answers " + payResult);
        if (payResult == 0) {
            callback.onSuccess("paid");
        } else {
            callback.onFailure("unpaid", payResult);
        }
    }
}
