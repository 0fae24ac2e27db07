package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitDialogListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUpdateListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * Stand-in for the game SDK's plug-in base class (the SDK that loads this plug-in is not served).
 * The host creates a subclass and calls these methods.
 */
public abstract class SsjjFNAdapter {

    /** True when func equals one of names. */
    protected boolean isIn(String func, String... names) {
        for (String name : names) {
            if (name.equals(func)) {
                return true;
            }
        }
        return false;
    }

    public abstract boolean isSurportFunc(String func);

    public abstract void init(Activity act, SsjjFNInitListener listener);

    public abstract boolean invoke(Activity act, String func, SsjjFNParams params, SsjjFNListener listener);

    public abstract void exit(SsjjFNExitListener listener);

    public abstract void logLoginFinish(String uid);

    public abstract void login(Activity act);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onStart();

    public abstract void checkAndUpdateVersion(Activity act, SsjjFNUpdateListener listener);

    public abstract void onStop();

    public abstract void showFloatBar(Activity act);

    public abstract void onRestart();

    public abstract void hideFloatBar(Activity act);

    public abstract void setUserListener(SsjjFNUserListener listener);

    public abstract void onResume();

    public abstract void showPlatformExitDialog(SsjjFNExitDialogListener listener);

    public abstract void showUserCenter(Activity act);

    public abstract void onPause();

    public abstract void showGameCenter(Activity act);

    public abstract void share(Activity act);

    public abstract void onDestroy();

    public abstract void logout(Activity act);

    public abstract void logSelectServer(String serverId, String serverName, String extra);

    public abstract void logCreateRole(String roleId, String roleName, String extra, String type);

    public abstract void logEnterGame(String roleId, String roleName, String extra, String type, String platformRoleId);

    public abstract void logRoleLevel(String roleLevel, String platformRoleId);

    public abstract void switchUser(Activity act);

    public abstract void pay(Activity act, SsjjFNProduct product, SsjjFNPayListener listener);

    public abstract void showBBS(Activity act);

    public abstract void setOauthData(Activity act, String data);
}
