/*
 * Shows the QR scanning screen inherited from CaptureActivity, adding the host app's icon and a
 * looping scan-line animation when it is created. Callers open it through either start overload
 * with startActivityForResult, so the scan outcome returns to the launching activity's
 * onActivityResult under the request code they pass. Views are found by resource name at runtime
 * through getId rather than through generated ids.
 */
package com.lanvelor.fnsdk.tool.fnscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvelor.fnsdk.qrcode.activity.CaptureActivity;

public class FNCaptureActivity extends CaptureActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置游戏icon
		ImageView gameIcon = findViewById(
                getId("fnsdk_zxing_capture_game_icon"));

		// The icon is null when the package lookup fails, and in that case the view is hidden
		// rather than left blank.
		Drawable icon = getAppIcon(this);
		if (icon != null) {
			gameIcon.setBackgroundDrawable(icon);
		} else {
			gameIcon.setVisibility(View.GONE);// 若未获取到游戏图标，则隐藏图标
		}
		initScanLineAnimation();
	}

	// 将活动全屏显示
    private void setActivityFullScreen(){
		try {
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			);
		} catch (Throwable e){
		}
	}

	public static void start (Activity act, int requestCode) {
		act.startActivityForResult(new Intent(act, FNCaptureActivity.class),
				requestCode);
	}

	/**
	 * Applies viewId through setPluginView before launching; any error there is only printed, and
	 * the scan screen still starts.
	 */
	public static void start (Activity act, int requestCode,
							  int viewId) {
		try {
			setPluginView(act, viewId);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		act.startActivityForResult(new Intent(act, FNCaptureActivity.class),
				requestCode);
	}

	/**
	 * Public and taking a View so it can be bound as a click handler from a layout; it just
	 * finishes the screen.
	 */
	public void back(View v) {
		finish();
	}

	/**
	 * 初始化二维码扫描线动画
	 */
	private void initScanLineAnimation() {
		ImageView scanLine = findViewById(
				getId("fnsdk_zxing_capture_scan_line_new"));
		RelativeLayout layout = findViewById(
				getId("fnsdk_zxing_capture_crop_view"));

		// Start and end Y are fractions of the parent's height: the line begins one parent height
		// above its place, and toYDelta adds the crop view's height as measured at this moment.
		float toYDelta = layout.getHeight();
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, toYDelta + 1.0f);
		// Each pass takes 2000 ms, eases in and out, and restarts from the start position without
		// end.
		animation.setDuration(2000);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
	}

	/**
	 * 获取应用icon
	 */
	private Drawable getAppIcon(Context ctx) {
		Drawable icon = null;
		try {
			// A failed lookup leaves icon null, which onCreate handles by hiding the view.
			icon = getAppInfo(ctx).loadIcon(getPackageManager());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return icon;
	}

	private ApplicationInfo getAppInfo(Context ctx) throws PackageManager.NameNotFoundException {
		return ctx.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
	}

	private int getId(String id) {
		return getId(id, "id");
	}

	private int getId(String id, String type) {
		// Resolves a resource by name and type in this package at runtime; getIdentifier returns 0
		// when no such resource exists.
		return getResources().getIdentifier(id, type, getPackageName());
	}
}
