// Stand-in for TalkingData's account: it logs the account.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public static void setAccount(String accountId) {
        Log.d(TalkingDataGA.TAG, "account " + accountId);
    }
}
