package com.lanvelor.fnsdk.tool.fnsound;

/**
 * Every field here is public, static and not final, so any caller can overwrite these settings at
 * runtime.
 */
public class FNToolConfig {
    //插件自管理的版本号
    //Plugin's own manager version
    public static String VERSION = "20240222";
    //插件的Id
    //Plugin's Id
    public static String fn_pluginId = "114";
    //插件的Tag
    //Plugin's Tag
    public static String fn_pluginTag = "fnsound";

    //百度在线语音的API Key
    //Baidu online speech's API Key
    public static String baiduApiKey = "YOUR_BAIDU_API_KEY";

    //百度在线语音的Secret Key
    //Baidu online speech's Secret Key
    public static String baiduSecretKey = "YOUR_BAIDU_SECRET_KEY";

    public static boolean isShowPermissionExplainDialog = true;
}
