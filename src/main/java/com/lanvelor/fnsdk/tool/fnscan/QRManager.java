package com.lanvelor.fnsdk.tool.fnscan;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.util.Map;

public class QRManager
{

    // 自定义请求码
    public static final int REQUEST_CODE_LOGIN_SUCCESS = 0x70011;
    public static final int REQUEST_CODE_LOGIN_FAIL = 0x70012;
    public static final int REQUEST_CODE_LOGIN_CANCEL = 0x70013;

    private final static String QR_URL = SsjjFNUtility.dd("");

    private static QRManager mQRLoginManager = new QRManager();

    private QRManager()
    {

    }

    public static QRManager getInstance()
    {
        return mQRLoginManager;
    }

    abstract static class VerifyLoginTask extends AsyncTask<Void, Void, String>
    {
        Activity activity = null;
        private Bundle data = null;

        public VerifyLoginTask(Activity activity, Bundle data)
        {
            this.activity = activity;
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... params)
        {
            String qrToken = data.getString("qrtoken");
            String token = data.getString("token");
            String uid = data.getString("uid");
            String roleId = data.getString("roleId");
            String roleName = data.getString("roleName");
            String pid = FNConfig.fn_platformId;
            String gid = FNConfig.fn_gameId;
            String time = "" + (System.currentTimeMillis() / 1000);
            String step = data.getString("step");
            String callback_info = data.getString("callbackInfo");
            String is_http_url = "1";
            String projectID = FNInfo.getValue("projectId");

            String key = gid + token + qrToken + uid + step + roleName + roleId + time + pid + callback_info;
            String sign = SsjjFNUtility.md5(key);
            LogUtil.i("scan login sign: " + sign);
            SsjjFNParameters params2 = new SsjjFNParameters();
            params2.add("type", "scancode");
            params2.add("qrtoken", qrToken);
            params2.add("token", token);
            params2.add("uid", uid);
            params2.add("roleid", roleId);
            params2.add("name", roleName);
            params2.add("pid", pid);
            params2.add("gameid", gid);
            params2.add("time", time);
            params2.add("step", step);
            params2.add("callback_info", callback_info);
            params2.add("sign", sign);
            params2.add("osid", "2");
            params2.add("projectId", projectID);
            params2.add("is_http_url", is_http_url);
            params2.add("channel", FNInfo.getFNChannel());
            params2.add("channelSy", FNInfo.getSYChannel());
            params2.add("os", "android");
            params2.add("appVersion", SsjjFNLogManager.getInstance().getAppVersion());
            params2.add("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            params2.add("device", Build.MODEL == null ? "" : Build.MODEL);
            params2.add("did", SsjjFNLogManager.getInstance().getmDid());
            params2.add("mno", SsjjFNLogManager.getInstance().getMno());
            params2.add("nm", SsjjFNLogManager.getInstance().getNm());
            SsjjFNLogManager.getInstance().fillParam(params2);
            params2.add("pkgName",activity == null ? "" : activity.getPackageName());
            params2.add("deviceType", "android");
            params2.add("fnchannel", FNInfo.getFNChannel());
            params2.add("cid", FNInfo.getValue("cid"));
            params2.add("aid", FNInfo.getValue("aid"));
            params2.add("oid", FNInfo.getValue("oid"));

            String response = "";
            try
            {
                response = SsjjFNUtility.openUrl(activity, QR_URL, "GET", params2);

            }
            catch (SsjjFNException e)
            {

            }

            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            verify(result);
        }

        public abstract void verify(String result);
    }

    abstract static class VerifyCZTask extends AsyncTask<Void, Void, String>
    {
        private Activity activity = null;
        private Map<String, String> data = null;

        public VerifyCZTask(Activity activity, Map<String, String> data)
        {
            this.activity = activity;
            this.data = data;
        }

        @Override
        protected String doInBackground(Void... params)
        {
            String gid = FNConfig.fn_gameId;
            String token = data.get("token");
            String key = gid + token;
            String sign = SsjjFNUtility.md5(key);

            SsjjFNParameters params2 = new SsjjFNParameters();
            params2.add("type", "scanpay");
            params2.add("gameid", gid);
            params2.add("token", token);
            params2.add("sign", sign);
            params2.add("osid", "2");
            LogUtil.i("scan pay sign: " + sign);
            params2.add("channel", FNInfo.getFNChannel());
            params2.add("channelSy", FNInfo.getSYChannel());
            params2.add("os", "android");
            params2.add("appVersion", SsjjFNLogManager.getInstance().getAppVersion());
            params2.add("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            params2.add("device", Build.MODEL == null ? "" : Build.MODEL);
            params2.add("did", SsjjFNLogManager.getInstance().getmDid());
            params2.add("mno", SsjjFNLogManager.getInstance().getMno());
            params2.add("nm", SsjjFNLogManager.getInstance().getNm());
            SsjjFNLogManager.getInstance().fillParam(params2);
            params2.add("pkgName", activity == null ? "" : activity.getPackageName());
            params2.add("deviceType", "android");
            params2.add("fnchannel", FNInfo.getFNChannel());
            params2.add("cid", FNInfo.getValue("cid"));
            params2.add("aid", FNInfo.getValue("aid"));
            params2.add("oid", FNInfo.getValue("oid"));

            String result = "";
            try
            {
                result = SsjjFNUtility.openUrl(activity, QR_URL, "GET", params2);
            }
            catch (SsjjFNException e)
            {

            }

            return result;
        }

        @Override
        protected void onPostExecute(String result)
        {
            verify(result);
        }

        public abstract void verify(String result);

    }
}
