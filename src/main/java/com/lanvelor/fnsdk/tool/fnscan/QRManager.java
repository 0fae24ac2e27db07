/*
 * Builds and sends the signed requests behind QR-code login and payment scans, and passes each
 * reply to a callback the caller supplies. VerifyLoginTask and VerifyCZTask each gather request
 * fields on a background thread, add an MD5 sign over a fixed concatenation of some of them, and
 * send a GET to QR_URL. onPostExecute then hands the raw response string to the abstract verify on
 * the main thread. A failed request is swallowed and yields "", which callers must treat as
 * failure. The request-code constants are the result codes the login screen returns.
 */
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
    /**
     * The three values differ so a caller can tell success, failure and cancel apart.
     */
    public static final int REQUEST_CODE_LOGIN_FAIL = 0x70012;
    public static final int REQUEST_CODE_LOGIN_CANCEL = 0x70013;

    private final static String QR_URL = SsjjFNUtility.dd("");

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static QRManager mQRManager = new QRManager();

    private QRManager()
    {

    }

    public static QRManager getInstance()
    {
        return mQRManager;
    }

    /**
     * Subclasses supply verify. data must be non-null because doInBackground reads it without a
     * check; a null activity only leaves pkgName empty and is passed to openUrl as it is.
     */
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
            // Bundle.getString returns null for a missing key, and a null concatenates into the
            // key below as the text "null".
            String qrToken = data.getString("qrtoken");
            String token = data.getString("token");
            String uid = data.getString("uid");
            String roleId = data.getString("roleId");
            String roleName = data.getString("roleName");
            String pid = FNConfig.fn_platformId;
            String gid = FNConfig.fn_gameId;
            // Seconds since the epoch: 1234567890123 ms gives "1234567890". The same value goes
            // into both the signed key and the time parameter.
            String time = "" + (System.currentTimeMillis() / 1000);
            String step = data.getString("step");
            String callback_info = data.getString("callbackInfo");
            String projectID = FNInfo.getValue("projectId");

            // The sign covers exactly these ten values in this order, so reordering, adding or
            // dropping one changes the hash; every other parameter is sent unsigned.
            String key = gid + token + qrToken + uid + step + roleName + roleId + time + pid + callback_info;
            String sign = SsjjFNUtility.md5(key);
            LogUtil.i("scan login sign: " + sign);
            SsjjFNParameters requestParams = new SsjjFNParameters();
            requestParams.add("type", "scancode");
            requestParams.add("qrtoken", qrToken);
            requestParams.add("token", token);
            requestParams.add("uid", uid);
            requestParams.add("roleid", roleId);
            requestParams.add("name", roleName);
            requestParams.add("pid", pid);
            requestParams.add("gameid", gid);
            requestParams.add("time", time);
            requestParams.add("step", step);
            requestParams.add("callback_info", callback_info);
            requestParams.add("sign", sign);
            requestParams.add("osid", "2");
            requestParams.add("projectId", projectID);
            requestParams.add("is_http_url", "1");
            requestParams.add("channel", FNInfo.getFNChannel());
            requestParams.add("channelSy", FNInfo.getSYChannel());
            requestParams.add("os", "android");
            requestParams.add("appVersion", SsjjFNLogManager.getInstance().getAppVersion());
            requestParams.add("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            requestParams.add("device", Build.MODEL == null ? "" : Build.MODEL);
            requestParams.add("did", SsjjFNLogManager.getInstance().getmDid());
            requestParams.add("mno", SsjjFNLogManager.getInstance().getMno());
            requestParams.add("nm", SsjjFNLogManager.getInstance().getNm());
            // Lets the log manager add its shared fields before the remaining ones are appended.
            SsjjFNLogManager.getInstance().fillParam(requestParams);
            requestParams.add("pkgName",activity == null ? "" : activity.getPackageName());
            requestParams.add("deviceType", "android");
            requestParams.add("fnchannel", FNInfo.getFNChannel());
            requestParams.add("cid", FNInfo.getValue("cid"));
            requestParams.add("aid", FNInfo.getValue("aid"));
            requestParams.add("oid", FNInfo.getValue("oid"));

            String response = "";
            try
            {
                // An SsjjFNException is swallowed and response stays "", which the login screen
                // shows as "请求服务器失败！".
                response = SsjjFNUtility.openUrl(activity, QR_URL, "GET", requestParams);

            }
            catch (SsjjFNException e)
            {

            }

            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            // Runs on the main thread after doInBackground, so verify implementations can update
            // views directly, as the login screen's callbacks do.
            verify(result);
        }

        public abstract void verify(String result);
    }

    /**
     * Payment counterpart of VerifyLoginTask: it reads only "token" from the map and signs far
     * fewer fields.
     */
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
            // The signed key is just the game id followed by the token: gid "10" and token "abc"
            // hash the string "10abc".
            String key = gid + token;
            String sign = SsjjFNUtility.md5(key);

            SsjjFNParameters requestParams = new SsjjFNParameters();
            requestParams.add("type", "scanpay");
            requestParams.add("gameid", gid);
            requestParams.add("token", token);
            requestParams.add("sign", sign);
            requestParams.add("osid", "2");
            LogUtil.i("scan pay sign: " + sign);
            requestParams.add("channel", FNInfo.getFNChannel());
            requestParams.add("channelSy", FNInfo.getSYChannel());
            requestParams.add("os", "android");
            requestParams.add("appVersion", SsjjFNLogManager.getInstance().getAppVersion());
            requestParams.add("osVersion", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
            requestParams.add("device", Build.MODEL == null ? "" : Build.MODEL);
            requestParams.add("did", SsjjFNLogManager.getInstance().getmDid());
            requestParams.add("mno", SsjjFNLogManager.getInstance().getMno());
            requestParams.add("nm", SsjjFNLogManager.getInstance().getNm());
            SsjjFNLogManager.getInstance().fillParam(requestParams);
            requestParams.add("pkgName", activity == null ? "" : activity.getPackageName());
            requestParams.add("deviceType", "android");
            requestParams.add("fnchannel", FNInfo.getFNChannel());
            requestParams.add("cid", FNInfo.getValue("cid"));
            requestParams.add("aid", FNInfo.getValue("aid"));
            requestParams.add("oid", FNInfo.getValue("oid"));

            String result = "";
            try
            {
                // Same endpoint as the login task; only the type value and the set of fields
                // differ.
                result = SsjjFNUtility.openUrl(activity, QR_URL, "GET", requestParams);
            }
            catch (SsjjFNException e)
            {

            }

            // Empty on failure, as in the login task, so verify must check for length zero.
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
