/*
 * Initializes the game center SDK and TalkingData analytics once per process, before any activity,
 * and registers the device id as the analytics account.
 */
package com.evreren.game;

import android.app.Application;

import com.nearme.game.sdk.GameCenterSDK;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;

public class MyApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();

        GameCenterSDK.init("YOUR_OPPO_APP_SECRET", this);

        TalkingDataGA.init(this, "YOUR_TALKINGDATA_APP_ID", "oppo");
        TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this));

    }
}
