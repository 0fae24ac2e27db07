/*
 * Adds QR-code scanning to the host SDK: invoking openQRScan checks camera permission, opens
 * FNCaptureActivity, then validates the scanned text. Login codes hand off to
 * FNVerifyLoginActivity, whose result arrives in onActivityResult; pay codes are verified over the
 * network, then passed to the SDK's pay flow. State shared between calls includes the uid, role
 * data and qrtoken from setOauthData and the log methods, plus the listener saved by openQRScan,
 * which receives every outcome through callback. init must run before invoke, and setOauthData
 * must supply a qrtoken before a scan can start.
 */
package com.lanvelor.fnsdk.tool.fnscan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.FNInfo;
import com.lanvelor.fnsdk.core.LogUtil;
import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNSDK;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FNToolAdapter extends SsjjFNAdapter {
    /**
     * The function name that invoke matches without regard to case and that isSurportFunc checks
     * through isIn.
     */
    private static String FUNC_openQRScan = "openQRScan";

    private Activity mActivity;

    /**
     * Defaults to "0" until logLoginFinish or setOauthData replaces it; pay codes are rejected
     * unless their uid equals this value.
     */
    private String mUid = "0";
    private String mRoleId = "";
    private String mRoleName = "";
    private String mSdkRoleName = "";
    /**
     * Empty until setOauthData reads ext.qrtoken; openQRScan refuses to start while it is null or
     * empty.
     */
    private String mQrToken = "";

    /**
     * Two distinct request codes let onActivityResult tell the capture screen's result apart from
     * the login verification screen's.
     */
    private int CODE_QRCODE_REQUEST_CAPTURE = 0x257878;
    private int CODE_QRCODE_REQUEST_VERIFY = 0x257879;

    /**
     * Replaced on each openQRScan call and never cleared, so a later scan takes over the listener
     * that receives results.
     */
    private SsjjFNListener mScanListener = null;

    /**
     * Copy of the parameters from the latest openQRScan invoke. It is created only in initPlugin,
     * so invoke needs init's UI-thread task to have run first; only callbackInfo is read from it.
     */
    private Map<String, String> mParamMap;

    /**
     * Whether failures found while reading the scan also show a toast; it keeps the value from the
     * last call that passed params.
     */
    private boolean isToastError = true;

    @Override
    public boolean isSurportFunc(String func) {
        return isIn(func, FUNC_openQRScan);
    }

    /**
     * 初始化sdk
     */
    @Override
    public void init(final Activity act, SsjjFNInitListener listener) {
        LogUtil.i("tool: init -> " + FNToolConfig.fn_pluginTag);
        mActivity = act;
        // Plugin setup runs on the UI thread and its duration is logged; an exception is printed
        // and does not stop init.
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mActivity = act;

                long start = System.currentTimeMillis();
                try {
                    initPlugin(act);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.i("initPlugin -> " + (System.currentTimeMillis() - start) + "ms");
            }
        });
    }

    private void initPlugin(Activity act) {
        mParamMap = new HashMap<String, String>();
    }

    @Override
    public boolean invoke(final Activity act, String func, SsjjFNParams params, final SsjjFNListener listener) {
        boolean ret = false;
        if (FUNC_openQRScan.equalsIgnoreCase(func)) {
            ret = true;
            // Parameters from an earlier call are dropped before the new ones are copied, so
            // absent keys do not carry over.
            mParamMap.clear();
            if (params != null) {
                for (String key : params.keys()) {
                    mParamMap.put(key, params.get(key));
                }
            }
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Camera permission is checked through the SDK's checkPermissions function,
                    // asking it to show its custom request dialog.
                    final SsjjFNParams permissionParams = new SsjjFNParams();
                    permissionParams.put("permissions", "android.permission.CAMERA");
                    permissionParams.put("needShowCustomRequestDialog", "true");
                    SsjjFNSDK.getInstance().invoke(mActivity, "checkPermissions", permissionParams, new SsjjFNListener() {
                        @Override
                        public void onCallback(int ret, String msg, SsjjFNParams resultParams) {
                            // ret 0 means the permission was granted. Otherwise the caller's
                            // listener gets ret 1.
                            if (ret == 0) {
                                openQRScan(act, params, listener);
                            } else {
                                if (listener != null) {
                                    listener.onCallback(1, "没有相机权限!", new SsjjFNParams());
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ret = false;
        }
        return ret;
    }

    private void openQRScan(Activity act, SsjjFNParams params, SsjjFNListener loginListener) {
        if (null != params) {
            isToastError = params.get("isToastError", true);
        }

        mScanListener = loginListener;

        // Without a qrtoken the listener gets ret 1 and the camera is not opened.
        if (mQrToken == null || mQrToken.equals("")) {
            callback(1, "请先调用 setOauthData 接口设置验证data!");
            LogUtil.e("请先调用 setOauthData 接口设置验证data!");
            return;
        }

        // The scanned text comes back through onActivityResult under CODE_QRCODE_REQUEST_CAPTURE.
        FNCaptureActivity.start(act, CODE_QRCODE_REQUEST_CAPTURE);
    }

    private void onScanResult(String msg) {
        log("scan result: " + msg);
        if (msg == null || msg.length() <= 0) {
            String tips = "qrcode data为空!";
            callback(1, tips);
            if (isToastError) {
                Toast.makeText(mActivity, tips, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // If parsing throws, this empty QRData stays in place; its null scheme then fails the fn
        // check below, giving the not-this-game message.
        QRData qrData = new QRData();
        try {
            // 判断是http://还是fn://开头
            if (msg.startsWith("http://") || msg.startsWith("https://")) {
                qrData = parseHTTPUrl(msg);
            } else {
                qrData = parseOriginUrl(msg);
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String scheme = qrData.getScheme();

        // startsWith accepts any scheme beginning with fn, such as fn or fnscan.
        if (scheme == null || !scheme.startsWith("fn")) {
            String tips = "非本游戏二维码!";
            callback(1, tips);
            if (isToastError) {
                Toast.makeText(mActivity, tips, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String action = qrData.getAction();
        if (action == null || action.equals("")) {
            String tips = "action为空。请扫描本游戏二维码!";
            callback(1, tips);
            if (isToastError) {
                Toast.makeText(mActivity, tips, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        String token = qrData.getToken();
        if (token == null || token.equals("")) {
            String tips = "token为空。请扫描本游戏二维码!";
            callback(1, tips);
            if (isToastError) {
                Toast.makeText(mActivity, tips, Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // Actions are matched without regard to case, so LOGIN or Pay also route here.
        if (action.equalsIgnoreCase("login")) {
            scanLogin(token);
        } else if (action.equalsIgnoreCase("pay")) {
            scanCZ(token);
        } else {
            String tips = "未知 action (" + action + ")。请扫描本游戏二维码!";
            callback(1, tips);
            if (isToastError) {
                Toast.makeText(mActivity, tips, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * For web addresses all three values come from query parameters; a missing one is null and
     * onScanResult rejects it.
     */
    private QRData parseHTTPUrl(String s) {
        QRData data = new QRData();

        // scheme、action、token 均取自查询参数
        Uri uri = Uri.parse(s);
        String scheme = uri.getQueryParameter("scheme");
        String action = uri.getQueryParameter("action");
        String token = uri.getQueryParameter("token");

        data.setScheme(scheme);
        data.setAction(action);
        data.setToken(token);

        return data;
    }

    /**
     * For custom-scheme codes the action is the authority, the part right after "://", and only
     * the token is a query parameter.
     */
    private QRData parseOriginUrl(String s) {
        QRData data = new QRData();
        Uri uri = Uri.parse(s);
        String scheme = uri.getScheme();
        String action = uri.getAuthority();
        String token = uri.getQueryParameter("token");

        data.setScheme(scheme);
        data.setAction(action);
        data.setToken(token);

        return data;
    }

    /**
     * Passes identity data to the verification screen: the SDK role name and uid from
     * setOauthData, the role id from the log methods, the app label, the qrtoken and the scanned
     * token. callbackInfo becomes empty when the caller gave none, and the result returns under
     * CODE_QRCODE_REQUEST_VERIFY.
     */
    private void scanLogin(String token) {
        Intent intent = new Intent(mActivity, FNVerifyLoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid", mUid);
        bundle.putString("roleName", mSdkRoleName);
        bundle.putString("roleId", mRoleId);
        bundle.putString("gameName", getGameName(mActivity));
        bundle.putString("qrtoken", mQrToken);
        bundle.putString("token", token);
        String callbackInfo = mParamMap.get("callbackInfo");
        bundle.putString("callbackInfo", callbackInfo == null ? "" : callbackInfo);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, CODE_QRCODE_REQUEST_VERIFY);

    }

    /**
     * Sends the scanned token to VerifyCZTask and handles its response in verify. A reply with
     * code 1 must carry data whose pid matches this platform's pid or raw pid and whose uid equals
     * mUid before doCZ runs. Any other code reports the server's msg, and unparseable JSON reports
     * a network failure, all as ret 1.
     */
    private void scanCZ(String token) {
        Map<String, String> args = new HashMap<String, String>();
        args.put("token", token);
        new QRManager.VerifyCZTask(mActivity, args) {

            @Override
            public void verify(String msg) {
                try {
                    JSONObject obj = new JSONObject(msg);
                    int code = obj.getInt("code");
                    if (code == 1) {
                        JSONObject data = obj.getJSONObject("data");
                        String pid = data.getString("pid");
                        if (!FNInfo.getFNPid().equals(pid) && !FNInfo.getRawFNPid().equals(pid)) {
                            callback(1, "非本平台二维码！");
                            return;
                        }
                        String uid = data.getString("uid");
                        // An order belonging to a different user is refused.
                        if (uid == null || !uid.equals(mUid)) {
                            callback(1, "非常抱歉，游戏暂时不支持代付！");
                            return;
                        }
                        doCZ(data);
                    } else {
                        String error = obj.getString("msg");
                        callback(1, error);
                    }
                } catch (JSONException e) {
                    callback(1, "网络请求失败！");
                }
            }
        }.execute();
    }

    /**
     * If a field is missing, pay is not called and the caller gets ret 1.
     */
    private void doCZ(JSONObject data) {
        SsjjFNProduct product = new SsjjFNProduct();
        try {
            product.uid = data.getString("uid");
            product.productName = data.getString("productName");
            product.productDesc = data.getString("productDesc");
            product.price = data.getString("price");
            product.productCount = data.getString("productCount");
            // rate is read as an int, while every other field is read as a string.
            product.rate = data.getInt("rate");
            product.productId = data.getString("productId");
            product.coinName = data.getString("coinName");
            product.callbackInfo = data.getString("callbackInfo");
            product.serverId = data.getString("serverId");
            product.roleName = data.getString("roleName");
            product.roleId = data.getString("roleId");
            product.level = data.getString("level");
        } catch (JSONException e) {
            e.printStackTrace();
            callback(1, "订单信息不完整！");
            return;
        }

        // Pay outcomes map to the scan listener: success gives ret 0, while failure and cancel
        // both give ret 1 with fixed messages, so the SDK's failure text is not passed on.
        SsjjFNSDK.getInstance().pay(mActivity, product, new SsjjFNPayListener() {
            @Override
            public void onSucceed() {
                log("订单成功");
                callback(0, "订单成功");
            }

            @Override
            public void onFailed(String msg) {
                log("订单失败");
                callback(1, "订单失败");
            }

            @Override
            public void onCancel() {
                log("订单取消");
                callback(1, "订单取消");
            }
        });
    }

    /**
     * Every outcome reaches the caller with an empty SsjjFNParams; with no listener set, the
     * result is only logged.
     */
    private void callback(int ret, String msg) {
        if (mScanListener != null) {
            SsjjFNParams params = new SsjjFNParams();
            mScanListener.onCallback(ret, msg, params);
        } else {
            log("scan listener is null!");
        }
    }

    /**
     * Returns the app's label, or an empty string if the package lookup fails.
     */
    private String getGameName(Context ctx) {
        String name = "";
        try {
            name = getAppInfo(ctx).loadLabel(mActivity.getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取应用信息
     */
    private ApplicationInfo getAppInfo(Context ctx) throws PackageManager.NameNotFoundException {
        // Uses mActivity's package, so mActivity must already be set by init or login.
        return ctx.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
    }

    private void log(String msg) {
        LogUtil.i("fnscan-->" + msg);
    }

    @Override
    public void exit(SsjjFNExitListener listener) {
        LogUtil.i("tool: exit");
    }


    @Override
    public void logLoginFinish(String uid) {
        // This uid is sent to the verification screen and compared with a pay code's uid in
        // scanCZ.
        mUid = uid;
        LogUtil.i("tool: logLoginFinish(" + uid + ")");
    }

    @Override
    public void login(Activity act) {
        mActivity = act;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A capture result is handled only with RESULT_OK, so a cancelled scan produces no
        // callback. Missing extras leave an empty string, which onScanResult rejects as empty
        // data.
        if (requestCode == CODE_QRCODE_REQUEST_CAPTURE
                && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = "";
            if (bundle != null) {
                result = bundle.getString("fnsdk_qrcode_result");
            }
            onScanResult(result);
        }
        // Verification results map to ret 0 for success, ret 1 with the screen's msg for failure
        // and ret 2 for cancel; any other result code is only logged.
        if (requestCode == CODE_QRCODE_REQUEST_VERIFY) {
            if (resultCode == QRManager.REQUEST_CODE_LOGIN_SUCCESS) {
                callback(0, "登录成功");
                LogUtil.i("扫码登录成功");
            } else if (resultCode == QRManager.REQUEST_CODE_LOGIN_FAIL) {
                String msg = data.getExtras().getString("msg");
                callback(1, msg);
                LogUtil.i("扫码登录失败："+msg);
            } else if (resultCode == QRManager.REQUEST_CODE_LOGIN_CANCEL) {
                callback(2, "");
                LogUtil.i("扫码登录取消");
            } else {
                LogUtil.e("scan login no return!");
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void checkAndUpdateVersion(Activity act, SsjjFNUpdateListener listener) {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void showFloatBar(Activity act) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void hideFloatBar(Activity act) {
    }

    @Override
    public void setUserListener(SsjjFNUserListener listener) {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void showPlatformExitDialog(SsjjFNExitDialogListener listener) {
    }

    @Override
    public void showUserCenter(Activity act) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void showGameCenter(Activity act) {
    }

    @Override
    public void share(Activity act) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void logout(Activity act) {
    }

    private void requestPermission() {
    }

    @Override
    public void logSelectServer(String serverId, String serverName, String extra) {
    }

    @Override
    public void logCreateRole(String roleId, String roleName, String extra, String type) {
        // The stored role id is what scanLogin sends as roleId.
        mRoleId = roleId;
        mRoleName = roleName;
    }

    @Override
    public void logEnterGame(String roleId, String roleName, String extra, String type, String platformRoleId) {
        mRoleId = roleId;
        mRoleName = roleName;
    }

    @Override
    public void logRoleLevel(String roleLevel, String platformRoleId) {
    }

    @Override
    public void switchUser(Activity act) {
    }

    @Override
    public void pay(Activity act, SsjjFNProduct product, SsjjFNPayListener listener) {
    }

    @Override
    public void showBBS(Activity act) {
    }

    /**
     * Expects JSON with code, content.uid, content.name and ext.qrtoken. Only code 1 updates the
     * stored values; any other code keeps the previous ones. A malformed string or a missing key
     * clears the qrtoken and shows a toast on the UI thread.
     */
    @Override
    public void setOauthData(final Activity act, String data) {
        try {
            JSONObject obj = new JSONObject(data);
            int code = obj.getInt("code");
            if (code == 1) {
                JSONObject content = obj.getJSONObject("content");
                mUid = content.getString("uid");
                mSdkRoleName = content.getString("name");
                mQrToken = obj.getJSONObject("ext").getString("qrtoken");
            }
        } catch (JSONException e) {
            LogUtil.e("get qrtoken fail, data format error: " + data);
            mQrToken = "";
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(act, "未配置qrtoken", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Holds the three values parsed from one scan; each starts as null until a parser sets it.
     */
    class QRData {
        private String scheme; // fnscan
        private String action; // login pay
        private String token;

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
