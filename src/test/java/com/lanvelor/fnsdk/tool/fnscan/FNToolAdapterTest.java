/*
 * Robolectric tests that drive FNToolAdapter through its openQRScan flow from the host's side.
 * Each scan starts the FNCaptureActivity the plug-in launched, feeds it decoded text, and hands
 * the screen's result back through adapter.onActivityResult, as a host would. The plug-in's
 * answers reach the shared listener as "ret msg" strings. setUp gives the plug-in a player (uid
 * u1, qrtoken q1) and starts a PlatformServer that knows the same player, publishing its address
 * in the fnsdk.server system property. Server replies arrive asynchronously, so checks wait
 * through await, which keeps idling the main looper.
 */
package com.lanvelor.fnsdk.tool.fnscan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.platform.FNConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class FNToolAdapterTest {
    /**
     * Granted to the application in setUp so the scan screen can open;
     * withoutQrTokenOrCameraNoScanScreenOpens denies it to test the refusal.
     */
    private static final String CAMERA = "android.permission.CAMERA";

    private Activity host;
    private FNToolAdapter adapter;
    private PlatformServer server;
    /**
     * Request code of the last FNVerifyLoginActivity the adapter started; verifyScreen saves it so
     * that finishVerify can return that screen's result under the same code.
     */
    private int verifyRequestCode;
    /**
     * Every listener callback is appended here as "ret msg", for example "0 登录成功"; lastAnswer
     * takes them off from the end.
     */
    private final List<String> answers = new ArrayList<String>();
    private final SsjjFNListener listener = new SsjjFNListener() {
        @Override
        public void onCallback(int ret, String msg, SsjjFNParams params) {
            answers.add(ret + " " + msg);
        }
    };

    @Before
    public void setUp() throws Exception {
        // FNConfig fields are static and outlive a test; orders built with pid p1 match this
        // platform id, while p9 does not.
        FNConfig.fn_gameId = "g1";
        FNConfig.fn_platformId = "p1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new FNToolAdapter();
        adapter.init(host, null);
        // The uid u1 and qrtoken q1 here must match server.addPlayer below, or the server will not
        // accept this player's requests.
        adapter.setOauthData(host, "{\"code\":1,\"content\":{\"uid\":\"u1\",\"name\":\"Ann\"},\"ext\":{\"qrtoken\":\"q1\"}}");
        server = new PlatformServer(0);
        server.addPlayer("u1", "q1");
        // SsjjFNUtility.openUrl reads this property on each request to resolve addresses that name
        // no host.
        System.setProperty("fnsdk.server", server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        // SsjjFNSDK is a static singleton, so the pays flag that scanPayHandsTheOrderToBilling
        // sets would otherwise leak into later tests.
        SsjjFNSDK.getInstance().setPays(false);
    }

    /**
     * Gives null when the plug-in accepted the call but started no screen, for example when the
     * camera is denied or the qrtoken is missing.
     */
    private IntentForResult openScan(SsjjFNParams params) {
        assertTrue(adapter.invoke(host, "openQRScan", params, listener));
        return shadowOf(host).getNextStartedActivityForResult();
    }

    /** Opens the scan screen, decodes text on it and hands its result to the plug-in. */
    private FNCaptureActivity scan(String text, SsjjFNParams params) {
        IntentForResult capture = openScan(params);
        FNCaptureActivity screen = Robolectric.buildActivity(FNCaptureActivity.class, capture.intent).setup().get();
        screen.onDecoded(text);
        // Robolectric does not deliver a finished screen's result to the host, so the test
        // forwards the result code and intent itself, under the request code the adapter chose.
        adapter.onActivityResult(capture.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        return screen;
    }

    /**
     * Polls up to 1000 times with 10 ms sleeps, about 10 s in all, idling the main looper each
     * round so that posted callbacks and toasts run. The final assert turns a timeout into a
     * failure instead of a silent return.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private String lastAnswer() throws InterruptedException {
        await(() -> !answers.isEmpty());
        // Removing the answer keeps a later lastAnswer from seeing this one again.
        return answers.remove(answers.size() - 1);
    }

    /**
     * A complete order; tests vary pid and uid, or drop a field, to reach each refusal. productId,
     * price and rate are checked after they reach SsjjFNProduct.
     */
    private static JSONObject order(String pid, String uid) throws Exception {
        return new JSONObject().put("pid", pid).put("uid", uid).put("productName", "60 gems")
                .put("productDesc", "gems").put("price", "6").put("productCount", "1").put("rate", 10)
                .put("productId", "gem60").put("coinName", "gem").put("callbackInfo", "cb")
                .put("serverId", "s1").put("roleName", "Ann").put("roleId", "r1").put("level", "3");
    }

    @Test
    public void pluginAnswersOnlyOpenQRScan() {
        // Only openQRScan is supported, and invoking anything else gives false and starts no
        // screen.
        assertTrue(adapter.isSurportFunc("openQRScan"));
        assertFalse(adapter.isSurportFunc("pay"));
        assertFalse(adapter.invoke(host, "pay", null, listener));
        assertNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void scanScreenOpensWithIconAndLineAndReturnsTheDecodedText() throws Exception {
        FNCaptureActivity screen = scan("fn://pay", null);
        assertEquals(FNCaptureActivity.class.getName(), screen.getIntent().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.fnsdk_zxing_capture_game_icon).getVisibility());
        assertNotNull(screen.findViewById(R.id.fnsdk_zxing_capture_game_icon).getBackground());
        assertNotNull(screen.findViewById(R.id.fnsdk_zxing_capture_scan_line_new).getAnimation());
        assertEquals("1 token为空。请扫描本游戏二维码!", lastAnswer());
        assertEquals("token为空。请扫描本游戏二维码!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanScreenShowsTheGamesViewAndGoesBack() {
        // Request code 7 is passed through unchanged, and the given layout is inflated into the
        // container, which is why the container has exactly one child.
        FNCaptureActivity.start(host, 7, android.R.layout.simple_list_item_1);
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        FNCaptureActivity screen = Robolectric.buildActivity(FNCaptureActivity.class, started.intent).setup().get();
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.fnsdk_zxing_capture_container)).getChildCount());
        screen.back(null);
        assertTrue(screen.isFinishing());

        // A layout id of 0 still starts the screen.
        FNCaptureActivity.start(host, 7, 0);
        assertNotNull(shadowOf(host).getNextStartedActivityForResult());
    }

    @Test
    public void withoutQrTokenOrCameraNoScanScreenOpens() throws Exception {
        // With the camera denied, no screen starts and the answer is 1 with the camera message.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        assertNull(openScan(null));
        assertEquals("1 没有相机权限!", lastAnswer());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        adapter.setOauthData(host, "{\"code\":1,\"content\":{\"uid\":\"u1\"}}");
        // Idling runs anything queued by setOauthData before the toast is read; data without
        // ext.qrtoken makes the next openQRScan refuse.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未配置qrtoken", ShadowToast.getTextOfLatestToast());
        assertNull(openScan(null));
        assertEquals("1 请先调用 setOauthData 接口设置验证data!", lastAnswer());
    }

    @Test
    public void eachUnreadableScanIsRefusedWithItsMessage() throws Exception {
        String[][] cases = {
                {"", "qrcode data为空!"},
                {"ab://login?token=t", "非本游戏二维码!"},
                {"https://x/?action=login&token=t", "非本游戏二维码!"},
                {"fn:///?token=t", "action为空。请扫描本游戏二维码!"},
                {"https://x/?scheme=fn&action=login", "token为空。请扫描本游戏二维码!"},
                {"fn://share?token=t", "未知 action (share)。请扫描本游戏二维码!"},
        };
        for (String[] c : cases) {
            scan(c[0], null);
            // The case text is the assert message, so a failure names the input that broke.
            assertEquals(c[0], "1 " + c[1], lastAnswer());
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Clearing toasts first makes the null check below prove that isToastError "false"
        // suppressed the toast, while the answer still arrives.
        ShadowToast.reset();
        SsjjFNParams quiet = new SsjjFNParams();
        quiet.put("isToastError", "false");
        scan("", quiet);
        assertEquals("1 qrcode data为空!", lastAnswer());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Scans a login code, then waits on the verify screen until the server has answered step 1. */
    private FNVerifyLoginActivity verifyScreen(String code, SsjjFNParams params) throws Exception {
        scan("fn://login?token=" + code, params);
        IntentForResult verify = shadowOf(host).getNextStartedActivityForResult();
        // The verify screen is started by the adapter once the login code has been scanned.
        verifyRequestCode = verify.requestCode;
        FNVerifyLoginActivity screen = Robolectric.buildActivity(FNVerifyLoginActivity.class, verify.intent).setup().get();
        Button confirm = screen.findViewById(R.id.fnsdk_qrscan_btn_confirm);
        await(confirm::isEnabled);
        return screen;
    }

    private void finishVerify(FNVerifyLoginActivity screen) throws Exception {
        // The screen finishes itself after confirm or back; only then are its result code and
        // intent final.
        await(screen::isFinishing);
        adapter.onActivityResult(verifyRequestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void scanLoginConfirmsOnceThenTheCodeIsUsedUp() throws Exception {
        server.addLoginCode("L1");
        // Logging uid and role before the scan is what puts uid u1 and roleId r1 into the verify
        // screen's extras; callbackInfo is carried over from the invoke params.
        adapter.logLoginFinish("u1");
        adapter.logEnterGame("r1", "Ann", "", "", "");
        SsjjFNParams params = new SsjjFNParams();
        params.put("callbackInfo", "cb");
        FNVerifyLoginActivity screen = verifyScreen("L1", params);
        Bundle sent = screen.getIntent().getExtras();
        assertEquals("u1", sent.getString("uid"));
        assertEquals("r1", sent.getString("roleId"));
        assertEquals("cb", sent.getString("callbackInfo"));
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.fnsdk_qrscan_tv_username)).getText().toString());
        Button confirm = screen.findViewById(R.id.fnsdk_qrscan_btn_confirm);
        assertEquals("确定", confirm.getText().toString());
        // Confirming the login succeeds once, with answer 0.
        confirm.performClick();
        finishVerify(screen);
        assertEquals("0 登录成功", lastAnswer());

        // The same code a second time: the server's refusal shows as the tip, the button reads
        // "返回", and tapping it answers 1 with the tip text.
        screen = verifyScreen("L1", null);
        String refusal = ((TextView) screen.findViewById(R.id.fnsdk_qrscan_tv_tip)).getText().toString();
        assertEquals("二维码已失效，请刷新后重新扫描", refusal);
        confirm = screen.findViewById(R.id.fnsdk_qrscan_btn_confirm);
        assertEquals("返回", confirm.getText().toString());
        confirm.performClick();
        finishVerify(screen);
        assertEquals("1 " + refusal, lastAnswer());
    }

    @Test
    public void scanLoginCancelAnswers2() throws Exception {
        server.addLoginCode("L2");
        FNVerifyLoginActivity screen = verifyScreen("L2", null);
        // Leaving by back gives ret 2 with an empty message, hence "2 ".
        screen.back(null);
        finishVerify(screen);
        assertEquals("2 ", lastAnswer());
    }

    @Test
    public void scanPayHandsTheOrderToBilling() throws Exception {
        server.addOrder("P1", order("p1", "u1"));
        // The https form with scheme=fn also reaches pay. With pays false, SsjjFNSDK calls
        // onFailed, so the plug-in answers 1, yet the fetched order fields are still copied into
        // the product.
        scan("https://x/?scheme=fn&action=pay&token=P1", null);
        assertEquals("1 订单失败", lastAnswer());
        SsjjFNProduct product = SsjjFNSDK.getInstance().getLastProduct();
        assertEquals("gem60", product.productId);
        assertEquals("6", product.price);
        assertEquals(10, product.rate);

        // tearDown resets this flag.
        SsjjFNSDK.getInstance().setPays(true);
        scan("fn://pay?token=P1", null);
        assertEquals("0 订单成功", lastAnswer());
    }

    @Test
    public void scanPayRefusesOrdersNotThisPlayersOrGames() throws Exception {
        // P2 belongs to another player and P3 to another platform. P4 is unknown to the server,
        // and P5 lacks price.
        server.addOrder("P2", order("p1", "u2"));
        server.addOrder("P3", order("p9", "u1"));
        JSONObject unpriced = order("p1", "u1");
        unpriced.remove("price");
        server.addOrder("P5", unpriced);
        String[][] cases = {
                {"P2", "非常抱歉，游戏暂时不支持代付！"},
                {"P3", "非本平台二维码！"},
                {"P4", "订单不存在或已失效"},
                {"P5", "订单信息不完整！"},
        };
        SsjjFNProduct before = SsjjFNSDK.getInstance().getLastProduct();
        for (String[] c : cases) {
            scan("fn://pay?token=" + c[0], null);
            assertEquals(c[0], "1 " + c[1], lastAnswer());
        }
        // With the property cleared, openUrl's new URL("") throws MalformedURLException, an
        // IOException, which becomes SsjjFNException and so the network failure answer.
        System.clearProperty("fnsdk.server");
        scan("fn://pay?token=P2", null);
        assertEquals("1 网络请求失败！", lastAnswer());
        // The same product object as before proves that none of the refused orders reached pay.
        assertSame(before, SsjjFNSDK.getInstance().getLastProduct());
    }
}
