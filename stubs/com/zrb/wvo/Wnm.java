// Stand-in for the DYD ad SDK: it keeps its settings and logs each ad it is asked to show.
package com.zrb.wvo;

import android.content.Context;
import android.util.Log;

public class Wnm {
    private static Wnm instance;

    private long t1;
    private long t2;
    private int c;

    public static Wnm getInstance(Context context, String appId) {
        if (instance == null) {
            instance = new Wnm();
        }
        return instance;
    }

    public void t(long t1, long t2) {
        this.t1 = t1;
        this.t2 = t2;
    }

    public void c(int c) {
        this.c = c;
    }

    public void s(int a, int b, int c, int d) {
        Log.d("DYD", "show ad " + a + "," + b + "," + c + "," + d);
    }
}
