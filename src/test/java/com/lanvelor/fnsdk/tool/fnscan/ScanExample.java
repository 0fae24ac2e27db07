/*
 * Plays a whole scan from a game's side so the flow can be watched outside the assert-based tests.
 * GameActivity does what a host must: it calls init, then setOauthData, then logLoginFinish, then
 * invoke openQRScan, and it forwards every onActivityResult to the plug-in. run prepares a
 * PlatformServer and the system property, then loops. Each round it builds whatever screen the
 * game started, decodes the -Dscan text on a capture screen or taps confirm on a verify screen,
 * and returns finished screens' results to the game. The loop stops when the listener fires or
 * after 1000 rounds.
 */
package com.lanvelor.fnsdk.tool.fnscan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.platform.FNConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.PlatformServer;

/**
 * Example, left out of the plain test run: a game does the host's part, and the plug-in scans the
 * text given as -Dscan. Start it with
 * mvn -B test -Dtest=ScanExample -Dscan='fn://login?token=LOGIN1'
 * The platform server stand-in knows player 10001 (qrtoken QR10001), login code LOGIN1 and pay
 * order PAY1 of that player.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    /** The game: it loads the plug-in, hands it the player, asks for a scan and hands results on. */
    public static class GameActivity extends Activity {
        final FNToolAdapter plugin = new FNToolAdapter();
        /**
         * Set by the listener and polled by run's loop as its stop condition.
         */
        boolean answered = false;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            plugin.init(this, null);
            // Must come before invoke: without a qrtoken the plug-in refuses openQRScan. The uid
            // and qrtoken must match the server's addPlayer.
            plugin.setOauthData(this, "{\"code\":1,\"content\":{\"uid\":\"10001\",\"name\":\"Ann\"},"
                    + "\"ext\":{\"qrtoken\":\"QR10001\"}}");
            plugin.logLoginFinish("10001");
            SsjjFNParams params = new SsjjFNParams();
            params.put("callbackInfo", "example");
            plugin.invoke(this, "openQRScan", params, new SsjjFNListener() {
                @Override
                public void onCallback(int ret, String msg, SsjjFNParams p) {
                    System.out.println("openQRScan answered: ret " + ret + " msg " + msg);
                    answered = true;
                }
            });
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Without this forwarding the plug-in never sees the scan or verify result and never
            // answers.
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Test
    public void run() throws Exception {
        PlatformServer server = new PlatformServer(0);
        server.addPlayer("10001", "QR10001");
        server.addLoginCode("LOGIN1");
        server.addOrder("PAY1", new JSONObject().put("pid", "1").put("uid", "10001")
                .put("productName", "60 gems").put("productDesc", "gems").put("price", "6")
                .put("productCount", "1").put("rate", 10).put("productId", "gem60").put("coinName", "gem")
                .put("callbackInfo", "example").put("serverId", "1").put("roleName", "Ann")
                .put("roleId", "r1").put("level", "1"));
        // Set before the activity is built, because building it runs onCreate, which already
        // invokes openQRScan.
        System.setProperty("fnsdk.server", server.getAddress());
        FNConfig.fn_gameId = "1";
        // Platform id 1 matches the order's pid "1"; a different value would make pay refuse the
        // order as another platform's.
        FNConfig.fn_platformId = "1";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");

        // setup() runs onCreate, so the scan is requested before the loop starts.
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        Activity screen = null;
        IntentForResult opened = null;
        // The verify screen is tapped only once; later rounds only wait for it to finish.
        boolean tapped = false;
        for (int i = 0; i < 1000 && !game.answered; i++) {
            // Each newly started screen replaces the current one and becomes the target for its
            // result.
            IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
            if (next != null) {
                opened = next;
                if (next.intent.getComponent().getClassName().equals(FNCaptureActivity.class.getName())) {
                    FNCaptureActivity capture = Robolectric.buildActivity(FNCaptureActivity.class, next.intent).setup().get();
                    // onDecoded finishes the capture screen at once, so the next round returns its
                    // result.
                    capture.onDecoded(System.getProperty("scan", "fn://login?token=LOGIN1"));
                    screen = capture;
                } else {
                    // The other screen the plug-in starts is the verify screen.
                    screen = Robolectric.buildActivity(FNVerifyLoginActivity.class, next.intent).setup().get();
                }
            }
            if (screen instanceof FNVerifyLoginActivity && !tapped) {
                // Taps "确定", or "返回" where the server refused, once it is enabled.
                Button confirm = screen.findViewById(R.id.fnsdk_qrscan_btn_confirm);
                if (confirm.isEnabled()) {
                    confirm.performClick();
                    tapped = true;
                }
            }
            if (screen != null && screen.isFinishing()) {
                // receiveResult matches opened.intent to its request code and calls the game's
                // onActivityResult, as the system would.
                shadowOf(game).receiveResult(opened.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
                // Cleared so the same result is not delivered twice.
                screen = null;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Stopped before the check, so a missing answer does not leave the server running.
        server.stop();
        assertTrue("no answer", game.answered);
    }
}
