/*
 * Robolectric tests that start GameActivity on the stub SDKs and check what it leaves behind: the
 * content view, callJava's replies, JSON handed to listeners and log lines under the tags
 * "evreren" and "Unity". The stubs answer synchronously, so each result is set before the request
 * call returns.
 */
package com.evreren.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.evreren.ZGameDelegate;
import com.nearme.game.sdk.GameCenterSDK;
import com.prisalix.fihuv.ulmwxq.common.reflect.Reflector;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// Instrumented, so that the platform's System.currentTimeMillis follows Robolectric's clock.
@Config(instrumentedPackages = "com.evreren.game")
public class GameActivityTest {
    /**
     * The activity is built but not created; each test drives the lifecycle itself with setup,
     * pause or resume.
     */
    private final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class);
    /**
     * Holds the last JSON handed to a test listener.
     */
    private JSONObject result;

    /**
     * Collects only message texts, in logging order, so lists can be compared exactly.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** A delegate joined to Z3rdPlatformImpl as GameActivity joins them, answering into result. */
    private ZGameDelegate delegate(GameActivity activity) {
        // Each call makes a fresh delegate, which reloads ZData and runs platform init again.
        // Login answers still match across delegates because the UUID lives in SharedPreferences.
        ZGameDelegate delegate = new ZGameDelegate(activity);
        delegate.setZ3rdPlatform(new Z3rdPlatformImpl(activity, delegate));
        return delegate;
    }

    private JSONObject pay(ZGameDelegate delegate, String params) throws Exception {
        // Cleared first, so a request that never answers returns null rather than the previous
        // result.
        result = null;
        delegate.reqPay(new JSONObject(params), json -> result = json);
        return result;
    }

    @Test
    public void startShowsUnityAndStartsBothAdNetworks() {
        GameActivity activity = controller.setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        List<String> logs = logs("evreren");
        assertTrue(logs.contains("init uu sdk===="));
        assertTrue(logs.contains("init dyd sdk===="));
    }

    @Test
    public void callJavaAnswers() {
        // Clears the static instance so this first call finds no activity and must answer FAILED;
        // after setup the same request answers OK.
        Reflector.forName(GameActivity.class.getName()).setField("instance", null);
        assertEquals("FAILED", GameActivity.callJava("{\"funcId\":2}"));
        controller.setup();
        // A null request, unparsable text, JSON without a funcId and an id with no handler each
        // get a distinct reply.
        assertEquals("no params.", GameActivity.callJava(null));
        assertEquals("illegal", GameActivity.callJava("{funcId"));
        assertEquals("illegal", GameActivity.callJava("{\"data\":{}}"));
        assertEquals("unknown function id", GameActivity.callJava("{\"funcId\":7}"));
        assertEquals("OK", GameActivity.callJava("{\"funcId\":2}"));
        // None of these calls may send a message to Unity.
        assertTrue(logs("Unity").isEmpty());
    }

    @Test
    public void adIsWatchedToItsEnd() {
        controller.setup();
        assertEquals("OK", GameActivity.callJava("{\"funcId\":20,\"data\":{}}"));
        GameActivity.WacthAD();
        // After the funcId 20 request and WacthAD, Unity must receive exactly two
        // IsCanWatch/IsWatchOver pairs, in that order, and nothing else.
        List<String> watch = List.of("AdvertTool(Instance) IsCanWatch true", "AdvertTool(Instance) IsWatchOver true");
        List<String> expected = new ArrayList<>(watch);
        expected.addAll(watch);
        assertEquals(expected, logs("Unity"));
    }

    @Test
    public void loginAnswersTheKeptDeviceUUID() throws Exception {
        GameActivity activity = controller.setup().get();
        delegate(activity).reqLogin(new JSONObject(), json -> result = json);
        assertEquals(0, result.getInt("code"));
        String uuid = result.getString("userId");
        // A second delegate reports the same userId, so the identity persisted in preferences, not
        // in the delegate.
        delegate(activity).reqLogin(new JSONObject(), json -> result = json);
        assertEquals(uuid, result.getString("userId"));
    }

    @Test
    public void payAnswers() throws Exception {
        GameActivity activity = controller.setup().get();
        ZGameDelegate delegate = delegate(activity);
        // Amount 0 is refused by doPay, so the delegate reports code 1 with the platform's message
        // text.
        JSONObject error = pay(delegate, "{\"amount\":0}");
        assertEquals(1, error.getInt("code"));
        assertEquals("非法参数(支付金额应大于0)", error.getString("msg"));

        // With the stub's default answer the payment fails, yet the result still carries an
        // orderId built from the device UUID.
        JSONObject unpaid = pay(delegate, "{\"amount\":600}");
        assertEquals(1, unpaid.getInt("code"));
        // Login here only reads the device UUID to match the orderId against.
        delegate.reqLogin(new JSONObject(), json -> result = json);
        String uuid = result.getString("userId");
        // The hyphens are escaped for the regex. For example, uuid "ab-cd" must match
        // "ab\-cd_600_" followed by digits, an underscore and one to three digits.
        assertTrue(unpaid.getString("orderId").matches(uuid.replace("-", "\\-") + "_600_\\d+_\\d{1,3}"));

        // The stub's failure code 1004 must come back as code 900, so the platform maps this code
        // instead of passing it through.
        GameCenterSDK.getInstance().setPayResult(1004);
        assertEquals(900, pay(delegate, "{\"amount\":600}").getInt("code"));

        GameCenterSDK.getInstance().setPayResult(0);
        // The orderId and attach given in the params must come back unchanged in a successful
        // result.
        JSONObject paid = pay(delegate, "{\"amount\":600,\"orderId\":\"o-1\",\"attach\":\"gem\"}");
        assertEquals(0, paid.getInt("code"));
        assertEquals("o-1", paid.getString("orderId"));
        assertEquals("gem", paid.getString("attach"));
    }

    @Test
    public void backKeyExitsThroughTheExitDialog() {
        GameActivity activity = controller.setup().get();
        // The stub confirms the exit dialog at once and the exit helper finishes the activity, so
        // one back press is enough.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeShowsNoAdWithin30sOfAClose() {
        controller.setup();
        // Drops setup's logs so only the resumes below are checked.
        ShadowLog.clear();
        // Resuming right away must not log "uu onShow".
        controller.pause().resume();
        assertFalse(logs("evreren").contains("uu onShow"));
        // 31 s of main-looper time crosses the 30 s gap, so the next resume must show an ad again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        controller.pause().resume();
        assertTrue(logs("evreren").contains("uu onShow"));
    }
}
