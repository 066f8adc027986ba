/*
 * Hosts the Unity player and routes JSON requests from Unity or a web view to the game delegate,
 * sending results back to Unity through UnitySendMessage. callJava parses a request holding a
 * funcId and an optional data object: 1 asks for login, 10 for payment and 20 for an ad. The
 * delegate answers through respLogin, respPay and onAdResult, and each of these funnels into
 * callUnity. A static instance is set at the end of onCreate and cleared in onDestroy, so the
 * static entry points can reach the live activity. Lifecycle and key events are forwarded to the
 * third-party platform object, which gets the first say on key presses.
 */
package com.evreren.game;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.evreren.Z3rdPlatform;
import com.evreren.ZGameDelegate;
import com.evreren.ad.ZAdService;

import org.json.JSONException;
import org.json.JSONObject;

public class GameActivity extends UnityPlayerActivity implements ZGameDelegate.IPayListener,ZGameDelegate.IAdListener,ZGameDelegate.ILoginListener {
    private static final String TAG = "GameActivity";

    /**
     * Shared empty payload for requests that carry no data.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();

    private ZGameDelegate mGameDelegate;

    /**
     * Stays null until onCreate has wired the delegate and the platform, and is null again after
     * onDestroy; callJava returns "FAILED" whenever it is null.
     */
    private static GameActivity instance;

    private Z3rdPlatform z3rdPlatform;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mGameDelegate = new ZGameDelegate(this);
        mGameDelegate.setContentView(mUnityPlayer);
        // Runs after the delegate exists, because the platform is built with it and then
        // registered back on it.
        init3rdPlatform();
        // Published last so callJava never reaches a half-initialized activity.
        instance = this;
    }

    private void init3rdPlatform(){
        z3rdPlatform = new Z3rdPlatformImpl(this,mGameDelegate);
        mGameDelegate.setZ3rdPlatform(z3rdPlatform);
    }

    /**
     * Builds the same request Unity would send for an ad, funcId 20 with an empty data object, and
     * passes it through callJava.
     */
    @JavascriptInterface
    public static void WacthAD() {  //webview调用Android代码的方法
       try{
           JSONObject requestParams = new JSONObject();
           requestParams.put("funcId",20);
           requestParams.put("data", EMPTY_JSON);

           callJava(requestParams.toString());
       }catch (Exception e){
           e.printStackTrace();
       }

    }

    /**
     * Time of the last back press that the platform did not consume; the value 0 makes the first
     * press always show the toast.
     */
    private long lastBackTime = 0;

    @JavascriptInterface
    public static String callJava(String jsonParam){
        if(instance == null){
            return "FAILED";
        }

        return instance.unityCallJava(jsonParam);
    }

    /**
     * Returns a status string instead of throwing: "no params." on null, "illegal" on bad JSON or
     * a missing funcId, "error" on any other throwable and "unknown function id" otherwise. "OK"
     * only means the request was handed off; outcomes arrive later through the listener callbacks.
     */
    private String unityCallJava(String requestParams){
        if(requestParams == null){
            return "no params.";
        }
        String ret = "OK";
        try {
            JSONObject jsonParams = new JSONObject(requestParams);
            int fnId = jsonParams.getInt("funcId");
            // Null when data is absent; reqPay drops such a request, while reqLogin and reqShowAd
            // pass it on.
            JSONObject data = jsonParams.optJSONObject("data");
            if(fnId == 1){
                reqLogin(data);
            } else if(fnId == 10){
                reqPay(data);
            } else if (fnId == 20){
                // Unity's AdvertTool object is told "true" before the ad request is made, whether
                // or not an ad can actually be shown.
                UnityPlayer.UnitySendMessage("AdvertTool(Instance)","IsCanWatch","true");
                reqShowAd(data);
            } else if (fnId == 2){
            } else {
                // Reached for any funcId other than 1, 2, 10 and 20; funcId 2 takes the empty
                // branch and still returns "OK".
                Log.e(TAG,"unknown functionId of callJava:"+fnId);
                ret = "unknown function id";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            ret = "illegal";
        }catch (Throwable t){
            t.printStackTrace();
            ret = "error";
        }
        return ret;
    }

    /**
     * Only funcId 20 sends anything to Unity; login and pay results reach this method and go no
     * further.
     */
    private static void callUnity(int fnId,JSONObject resultJson){
        //Javac 回调给unity的参数都是string
        if(fnId == 1){
        } else if(fnId == 10){
        } else if(fnId == 20){
            // A null result or a missing code counts as 0, so onAdResult(0) sends "true" and
            // onAdResult(1) sends "false".
            int code = (resultJson != null) ? resultJson.optInt("code",0) : 0;
            UnityPlayer.UnitySendMessage("AdvertTool(Instance)","IsWatchOver",code == 0 ? "true" : "false");
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(z3rdPlatform != null){
            z3rdPlatform.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(z3rdPlatform != null){
            z3rdPlatform.onResume();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //应该第三方sdk优先，如果第三方sdk没有处理，则游戏sdk处理按键。如果游戏sdk没有处理则游戏自行处理
        if(z3rdPlatform != null && z3rdPlatform.onKeyDown(keyCode,event)){
            // The platform consumed the key, so neither the double-press logic nor Unity sees it.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            // A second back press within 1000 ms finishes the activity. For example, presses at
            // t=0 and t=800 exit, while presses at t=0 and t=1200 show the toast again and restart
            // the window.
            if(System.currentTimeMillis() - lastBackTime < 1000){
                finish();
            }else {
                Toast.makeText(this, "连按两次退出游戏", Toast.LENGTH_SHORT).show();
                lastBackTime = System.currentTimeMillis();
            }
            // Back is always consumed here, so it never reaches Unity.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(z3rdPlatform != null && z3rdPlatform.onKeyUp(keyCode,event)){
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The ad service is stopped before the delegate and the platform are released.
        stopService(new Intent(this,ZAdService.class));

        if(mGameDelegate != null) {
            mGameDelegate.release();
            mGameDelegate = null;
        }
        if(z3rdPlatform != null){
            z3rdPlatform.onDestroy();
            z3rdPlatform = null;
        }

        // Cleared before super.onDestroy, so later callJava calls return "FAILED".
        instance = null;
        super.onDestroy();
        // Ends the whole process once teardown is done, instead of leaving it cached.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(z3rdPlatform != null){
            z3rdPlatform.onStart();
        }
    }

    @Override
    protected void onStop() {
        // The platform is notified before super.onStop, the reverse of the order used in onStart.
        if(z3rdPlatform != null){
            z3rdPlatform.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(z3rdPlatform != null){
            z3rdPlatform.onRestart();
        }
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        if(z3rdPlatform != null){
            z3rdPlatform.onNewIntent(newIntent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results are handed only to the platform.
        if(z3rdPlatform != null){
            z3rdPlatform.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void reqLogin(JSONObject params){
        if(mGameDelegate != null){
            mGameDelegate.reqLogin(params,this);
        }
    }

    @Override
    public void respLogin(JSONObject resultJson) {
        callUnity(1,resultJson);
    }

    private void reqPay(JSONObject params){
        // A pay request without a data object is dropped, so no respPay comes back for it.
        if (params == null){
            return;
        }
        if(mGameDelegate != null){
            mGameDelegate.reqPay(params,this);
        }
    }

    @Override
    public void respPay(JSONObject resultJson) {
        callUnity(10,resultJson);
    }

    public void reqShowAd(JSONObject params){
        if(mGameDelegate != null){
            mGameDelegate.reqShowAd(this);
        }
    }

    @Override
    public void onAdResult(int code){
        // Wraps the code as {"code": code} for callUnity; a JSONException from put is swallowed,
        // and then Unity gets nothing.
        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code",code);
            callUnity(20,resultJson);
        }catch (JSONException e){

        }
    }
}
