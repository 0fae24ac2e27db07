/*
 * Shows a confirmation screen for logging in by a scanned QR code, runs a two-step server
 * exchange, and hands the outcome back to the caller through setResult. onCreate fills the views
 * from the launching Intent and at once sends step "1" through QRManager.VerifyLoginTask. That
 * task's callback relabels the confirm button, and confirm() later reads the label to decide
 * whether a tap sends step "2" or just closes. Both steps send the same extras Bundle, held in
 * mData, each overwriting its "step" entry first.
 */
package com.lanvelor.fnsdk.tool.fnscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.update.util.AssetsLoader;

import org.json.JSONException;
import org.json.JSONObject;

// 看不到控件id, 通过layout名和控件名获取id, id名不会改变,R文件中的ID有可能变化
public class FNVerifyLoginActivity extends Activity
{
	private Button mBtnConfirm;
	private Button mBtnCancel;
	private TextView mTvUsername;
	private TextView mTvTip;
	/**
	 * Same Bundle reference that step 1 sends, so step 2 reuses its qrtoken, token, uid and role
	 * fields.
	 */
	Bundle mData;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is looked up by name at runtime.
		setContentView(getId("fnsdk_qrscan_activity_verify", "layout"));

		Intent data = getIntent();
		if (data != null)
		{
			// Views must be bound before verifyLogin, because its callback writes to the buttons
			// and mTvTip.
			setupView(data);
			Bundle params = data.getExtras();
			mData = params;
			verifyLogin(params);
		}
		else
		{
			LogUtil.e("data is null!");
			finish();
		}
	}

	/** 全屏显示 */
	@SuppressWarnings("deprecation")
	private void setActivityFullScreen()
	{
		try
		{
			WindowManager.LayoutParams params = getWindow().getAttributes();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
			{
				params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			}

			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		}
		catch (Throwable e)
		{
		}
	}

	private void setupView(Intent data)
	{
		mTvUsername = findViewById(getId("fnsdk_qrscan_tv_username"));
		mTvTip = findViewById(getId("fnsdk_qrscan_tv_tip"));
		mBtnConfirm = findViewById(getId("fnsdk_qrscan_btn_confirm"));
		mBtnCancel = findViewById(getId("fnsdk_qrscan_btn_cancel"));

		// While it shows this waiting label, confirm() matches neither of its two labels, so taps
		// do nothing until the step 1 callback relabels it.
		mBtnConfirm.setEnabled(false);
		mBtnConfirm.setText("验证中...");
		mBtnConfirm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String text = mBtnConfirm.getText().toString();
				confirm(text);
			}
		});
		// Cancel stays hidden unless step 1 succeeds.
		mBtnCancel.setVisibility(View.GONE);
		mBtnCancel.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				returnWithData(QRManager.REQUEST_CODE_LOGIN_CANCEL);
				finish();
			}
		});

		Bundle extras = data.getExtras();
		String roleName = "";
		if (extras != null)
			roleName = extras.getString("roleName");
		mTvUsername.setText(roleName);
	}

	private void verifyLogin(Bundle data)
	{
		if (data == null)
		{
			LogUtil.e("verify login error, data is empty!");
			return;
		}
		// Marks the first step; the value is also part of the signed key built in the task.
		data.putString("step", "1");

		new QRManager.VerifyLoginTask(this, data)
		{
			@Override
			public void verify(String result)
			{
				Bundle bData = new Bundle();
				// 验证失败
				String msg = "请求服务器失败！";
				// An empty string arrives when the HTTP call failed, because the task returns ""
				// after swallowing its exception.
				if (result != null && result.length() > 0)
				{
					// -99 survives only if parsing fails before getInt, which leads to the failure
					// branch. If "code" parses but "msg" is missing, getString throws and msg
					// keeps the default text.
					int code = -99;
					try
					{
						JSONObject json = new JSONObject(result);
						code = json.getInt("code");
						msg = json.getString("msg");
					}
					catch (JSONException e)
					{

					}

					if (msg == null)
						msg = "请求服务器失败！(code: " + code + ")";
					// Example: {"code":1,"msg":"ok"} turns the button into 确定 and shows cancel,
					// while {"code":0,"msg":"expired"} shows "expired" and labels it 返回.
					if (code == 1)
					{
						mBtnConfirm.setText("确定");
						mBtnConfirm.setEnabled(true);
						mBtnCancel.setVisibility(View.VISIBLE);
					}
					else
					{
						mBtnConfirm.setText("返回");
						mBtnConfirm.setEnabled(true);
						mBtnCancel.setVisibility(View.GONE);
						mTvTip.setText(msg);
						bData.putString("msg", msg);
						// The result is only recorded here; the screen stays open until 返回 is
						// tapped, and finish then delivers this FAIL result with its message.
						returnWithData(QRManager.REQUEST_CODE_LOGIN_FAIL, bData);
					}
				}
				else
				{
					mBtnConfirm.setText("返回");
					mBtnConfirm.setEnabled(true);
					mBtnCancel.setVisibility(View.GONE);
					mTvTip.setText("请求服务器失败！");
					bData.putString("msg", "请求服务器失败！");
					returnWithData(QRManager.REQUEST_CODE_LOGIN_FAIL, bData);
				}
			}

		}.execute();
	}

	private void confirmLogin(Bundle data)
	{
		if (data == null)
		{
			LogUtil.e("confirm login error, data is empty!");
			return;
		}
		// Overwrites step "1" in the shared Bundle so this request is signed and sent as the
		// second step.
		data.putString("step", "2");
		new QRManager.VerifyLoginTask(this, data)
		{
			@Override
			public void verify(String result)
			{
				Bundle bData = new Bundle();
				String msg = "请求服务器失败！";
				if (result != null && result.length() > 0)
				{
					// Default 0 makes an unparseable reply a failure, like any code other than 1.
					int code = 0;
					try
					{
						JSONObject json = new JSONObject(result);
						code = json.getInt("code");
						msg = json.getString("msg");
					}
					catch (JSONException e)
					{

					}
					if (code == 1)
					{
						returnWithData(QRManager.REQUEST_CODE_LOGIN_SUCCESS);
					}
					else
					{
						bData.putString("msg", msg);
						returnWithData(QRManager.REQUEST_CODE_LOGIN_FAIL, bData);
					}
				}
				else
				{
					bData.putString("msg", "请求服务器失败！");
					returnWithData(QRManager.REQUEST_CODE_LOGIN_FAIL, bData);
				}
				// Every branch above sets a result first, so closing here returns either SUCCESS
				// or FAIL.
				finish();
			}
		}.execute();
	}

	private void confirm(String text)
	{
		if (text.equals("确定"))
		{
			confirmLogin(mData);
		}
		else if (text.equals("返回"))
		{
			finish();
		}
	}

	/**
	 * Its signature fits a layout onClick handler; it records a cancel before closing.
	 */
	public void back(View v)
	{
		returnWithData(QRManager.REQUEST_CODE_LOGIN_CANCEL);
		finish();
	}

	private void returnWithData(int code)
	{
		returnWithData(code, null);
	}

	/**
	 * Without a Bundle no Intent is attached, so the caller gets only the code.
	 */
	private void returnWithData(int code, Bundle bundle)
	{
		if (bundle == null)
		{
			setResult(code);
		}
		else
		{
			Intent i = new Intent();
			i.putExtras(bundle);
			setResult(code, i);
		}
	}

	/**
	 * getIdentifier returns 0 when no resource has this name in the app's package.
	 */
	private int getId(String name)
	{
		return getId(name, "id");
	}

	private int getId(String name, String defType)
	{
		return getResources().getIdentifier(name, defType, getPackageName());
	}

	private Bitmap getCustomLogo(Context ctx)
	{
		return AssetsLoader.loadBitmap(ctx, "fnres/qrscanui_custom/logo.png");
	}
}
