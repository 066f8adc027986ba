/*
 * Implements the platform hooks with two ad providers, UU and DYD, a game center SDK for payment
 * and exit, and a login based on the device id. init reads the switch config and starts UU if key
 * "10" is nonzero and DYD if key "11" is nonzero; each provider shows an ad as soon as it is
 * ready. showAd, the back key and onResume each pick a provider, preferring UU once its init is
 * done. The UU listener reports through onAdResult and falls back to DYD on failure. The fields
 * isRequestShowAd, isAdShowing and adForbiddenTime are shared by these paths to decide when a
 * result is reported and when onResume may show an ad.
 */
package com.evreren.game;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.nearme.game.sdk.common.util.AppUtil;
import com.prisalix.fihuv.sdk.Cfg;
import com.prisalix.fihuv.sdk.IStdListener;
import com.prisalix.fihuv.sdk.M;
import com.prisalix.fihuv.uuim.std.ISpotListener;
import com.prisalix.fihuv.uuim.std.SP;
import com.evreren.Z3rdPlatform;
import com.evreren.ZData;
import com.evreren.ZGameDelegate;
import com.zrb.wvo.Wnm;

import java.util.Random;

import org.json.JSONObject;

public class Z3rdPlatformImpl extends Z3rdPlatform{

    private static final String TAG = "evreren";

    private final String UU_APPID_STAND = "YOUR_UU_STD_APP_ID";
    private final String UU_TOKEN_STAND = "YOUR_UU_STD_TOKEN";

    private final String UU_PLACEMENT = "YOUR_UU_PLACEMENT_ID";

    private final String UU_APPID_INTELLIGENCE = "YOUR_UU_SMART_APP_ID";
    private final String UU_TOKEN_INTELLIGENCE = "YOUR_UU_SMART_TOKEN";

    /**
     * Becomes true only in the std init callback notifyInitDone; showUU and the provider choice
     * both check it.
     */
    private boolean isUUInited = false;
    private ISpotListener uuListener = null;


    private boolean isDaoYouDaoInited = false;
    private final String DYD_APPID = "YOUR_DYD_APP_ID";

    /**
     * Never assigned in this class, so showAd always prefers UU and every UU show failure falls
     * back to DYD.
     */
    private boolean uuFirst = true;
    /**
     * Set by showAd; the UU listener reports onAdResult only while the flag is true, and clears it
     * first, so one request yields at most one result from that listener.
     */
    private boolean isRequestShowAd = false;//是否请求过显示

    /**
     * Written when a UU ad closes and whenever onResume shows an ad; onResume shows nothing for 30
     * seconds after it.
     */
    private long adForbiddenTime = 0;//广告禁止显示的时间,防止多次请求显示时重复显示
    private boolean isAdShowing = false;//是否正在显示

    public Z3rdPlatformImpl(Activity activity, ZGameDelegate gameDelegate) {
        super(activity, gameDelegate);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, the game center exit flow opens, and its callback ends the process; an ad is
        // also shown from whichever provider is ready. Returning true keeps GameActivity's
        // double-press handling from running.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            GameCenterSDK.getInstance().onExit(activity, new GameExitCallback() {
                @Override
                public void exitGame() {
                    AppUtil.exitGameProcess(activity);
                }
            });
            if(isUUInited){
                showUU();
            }else {
                showDYD();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void init() {
        String switchCfg = ZData.getInstance().getSwitchCfg();
        // With a null config neither provider starts, so every showAd ends in onAdResult(1).
        if(switchCfg == null){
            return;
        }
        try {
            JSONObject js = new JSONObject(switchCfg);
            // optInt falls back to 0 for a missing or non-numeric value, which leaves that
            // provider off.
            int uuSwitch = js.optInt("10",0);
            if(uuSwitch != 0){
                Log.d(TAG,"init uu sdk====");
                initUUSdk();
            }

            int dydSwitch = js.optInt("11",0);
            if(dydSwitch != 0){
                Log.d(TAG,"init dyd sdk====");
                initDaoYouDaoSdk();
            }
        }catch (Exception e){
            // A parse error skips both switches, so neither provider starts.
            e.printStackTrace();
        }

    }

    private void initUUSdk(){

        uuListener = new ISpotListener() {
            @Override
            public void onLoadSucc() {
                Log.d(TAG,"uu onLoadSucc");
            }

            @Override
            public void onLoadFail(int i) {
                Log.d(TAG,"uu onLoadFail:"+i);
            }

            @Override
            public void onShow() {
                Log.d(TAG,"uu onShow");
                isAdShowing = true;
            }

            @Override
            public void onShowFail(int i) {
                Log.d(TAG,"uu onShowFail:"+i);
                // Cleared before reporting, so a later close or failure for the same request is
                // not reported a second time.
                boolean needCallback = isRequestShowAd;
                isRequestShowAd = false;
                if(needCallback) {
                    onAdResult(1);//显示广告失败
                }
                // DYD is tried even after failure code 1 has been reported; a DYD show sends no
                // result back.
                if(uuFirst) {
                    //优先uu广告,如果uu广告失败再去调用dyd广告
                    showDYD();
                }
            }

            @Override
            public void onClose() {
                Log.d(TAG,"uu onClose");
                isAdShowing = false;
                // The close starts the 30-second quiet period that onResume checks.
                adForbiddenTime = System.currentTimeMillis();
                boolean needCallback = isRequestShowAd;
                isRequestShowAd = false;
                if(needCallback) {
                    onAdResult(0);//已观看广告
                }
            }

            @Override
            public void onClick() {
            }
        };

        String channelId = getChannelId();
        // A null or empty channel id from getChannelId is sent as "0".
        if(channelId == null || channelId.length() == 0){
            channelId = "0";
        }

        Cfg cfg = new Cfg();
        cfg.mChannelID = channelId;

        // 初始化 SDK
        M.c(activity.getApplicationContext(), cfg);

        // 初始化 smart sdk
        M.ism(activity.getApplicationContext(), UU_APPID_INTELLIGENCE, UU_TOKEN_INTELLIGENCE);

        //初始化 std sdk
        M.itd(activity.getApplicationContext(),
                UU_APPID_STAND,
                UU_TOKEN_STAND,
                new IStdListener(){

                    @Override
                    public void notifyFirstInit() {
                        Log.d(TAG,"uu notifyFirstInit");
                    }

                    @Override
                    public void notifyInitDone() {
                        Log.d(TAG,"uu notifyInitDone");
                        // UU becomes usable only here, and an ad is shown right away.
                        isUUInited = true;
                        showUU();
                    }

                    @Override
                    public void notifyInitFail() {
                        Log.d(TAG,"uu notifyInitFail");
                        isUUInited = false;

                    }

                    @Override
                    public void notifyPreInitDone() {
                        Log.d(TAG,"uu notifyPreInitDone");
                    }
                });

    }

    private void initDaoYouDaoSdk(){
        Wnm wnm = Wnm.getInstance(activity,DYD_APPID);

        wnm.t(30L, 0L);

        wnm.c(2);

        // Marked ready directly after setup, with no callback, and an ad is shown immediately.
        isDaoYouDaoInited = true;
        showDYD();
    }


    @Override
    protected void showAd() {
        isRequestShowAd = true;
        // ret records whether any provider was asked. With uuFirst true the order is UU then DYD,
        // so if UU is not ready and DYD is ready, DYD is shown.
        boolean ret = false ;
        if(uuFirst){
            if(isUUInited){
                ret = true;
                showUU();
            }else if(isDaoYouDaoInited){
                ret = true;
                showDYD();
            }
        }else{
            if(isDaoYouDaoInited){
                ret = true;
                showDYD();
            }else if(isUUInited){
                ret = true;
                showUU();
            }
        }
        // ret being true only means a show was started; any result comes later from the UU
        // listener, and a DYD show gives none.
        if(!ret) {
            //如果不支持广告或者没有广告
            onAdResult(1);
        }
    }

    private void showUU(){
        if(!isUUInited){
            return;
        }
        Log.d(TAG,"show uu");
        if(SP.iR(activity,UU_PLACEMENT)){
            SP.sL(activity,UU_PLACEMENT);
        }else{
            SP.s(activity,UU_PLACEMENT,uuListener);
        }
        SP.l(activity,UU_PLACEMENT,uuListener);
    }

    private void showDYD(){
        if(!isDaoYouDaoInited){
            return;
        }
        Wnm.getInstance(activity,DYD_APPID)
                .s(1,0,1,0);
        Log.d(TAG,"show dyd");
    }

    @Override
    public String doLogin(JSONObject loginParams) {
        // Login needs no UI: it reports code 0 at once, with getDeviceUUID in the third argument,
        // and returns null.
        onLoginResult(0,null,getDeviceUUID(),null);
        return null;
    }

    @Override
    public String doPay(final JSONObject payParams) {
        String orderId = payParams.optString("orderId",null);
        int amount = payParams.optInt("amount",0);
        // A missing, zero or negative amount returns the error string and starts no payment;
        // returning null means payment was started.
        if(amount <= 0){
            return "非法参数(支付金额应大于0)";
        }
        String productName = payParams.optString("productName","");
        String productDesc = payParams.optString("productDesc","");
        String attach = payParams.optString("attach","");
        if(orderId == null || orderId.length() == 0){
            // A generated id joins the device id, amount, current millis and a random number from
            // 0 to 999; for example, device "abc" and amount 600 give "abc_600_<millis>_<0..999>".
            orderId = getDeviceUUID() + "_" + amount + "_"
                    + System.currentTimeMillis() + "_" + new Random().nextInt(1000);
        }

        doPayOppo(orderId,amount,productName,productDesc,attach);

        return null;
    }


    private void doPayOppo(String orderId,int amount,String productName,String productDesc,String attach){
        final PayInfo payInfo = new PayInfo(orderId, attach, amount);
        payInfo.setProductDesc(productDesc);
        payInfo.setProductName(productName);

        payInfo.setShowCpSmsChannel(false);
        payInfo.setUseCachedChannel(true);

        GameCenterSDK.getInstance().doSinglePay(activity, payInfo, new SinglePayCallback() {

            @Override
            public void onSuccess(String resultMsg) {
                onPayResult(0,null,null,payInfo.getOrder(),payInfo.getAttach());
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                // Failure code 1004 is reported as 900, and every other failure as 1.
                if(1004 != resultCode){
                    onPayResult(1,null,null,payInfo.getOrder(),payInfo.getAttach());
                }else {
                    onPayResult(900,null,null,payInfo.getOrder(),payInfo.getAttach());
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean isDefaultMethod) {
                // The default carrier method reports code 1 with an unsupported-method message;
                // otherwise code 2 is reported, saying the pay tool could not be launched.
                if (isDefaultMethod) {
                    onPayResult(1,"不支持的支付方式",null,payInfo.getOrder(),payInfo.getAttach());
                } else {
                    onPayResult(2,"调起支付工具失败,请确保已安装相关工具并且网络良好",null,payInfo.getOrder(),payInfo.getAttach());
                }
            }
        });
    }


    @Override
    public void onResume() {
        long now = System.currentTimeMillis();
        //30秒禁止显示广告
        if(isAdShowing || (now-adForbiddenTime) <= 30*1000){
            return;
        }
        // The window restarts before showing, so quick pause and resume cycles do not stack ads.
        adForbiddenTime = now;

        if(isUUInited){
            showUU();
        }else {
            showDYD();
        }
    }
}
