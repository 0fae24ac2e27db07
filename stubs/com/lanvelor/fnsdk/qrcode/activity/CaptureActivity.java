package com.lanvelor.fnsdk.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the game SDK's scan screen, its camera and its QR decoder (the SDK is not served,
 * and there is no camera). onDecoded takes the decoded text and returns it as the scan result.
 */
public class CaptureActivity extends Activity {
    private static View pluginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResources().getIdentifier("fnsdk_zxing_activity_capture", "layout", getPackageName()));
        if (pluginView != null) {
            if (pluginView.getParent() != null) {
                ((ViewGroup) pluginView.getParent()).removeView(pluginView);
            }
            ViewGroup container = findViewById(
                    getResources().getIdentifier("fnsdk_zxing_capture_container", "id", getPackageName()));
            container.addView(pluginView);
            pluginView = null;
        }
    }

    /** Inflates the game's layout; the next scan screen shows it. An unknown id throws. */
    public static void setPluginView(Activity act, int layoutId) {
        pluginView = act.getLayoutInflater().inflate(layoutId, null);
    }

    /** The camera's decoder hands the decoded text here. */
    public void onDecoded(String text) {
        Intent result = new Intent();
        result.putExtra("fnsdk_qrcode_result", text);
        setResult(RESULT_OK, result);
        finish();
    }
}
