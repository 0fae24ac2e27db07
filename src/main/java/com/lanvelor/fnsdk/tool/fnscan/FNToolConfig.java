/*
 * Static identifiers for the scan plugin; FNToolAdapter.init logs fn_pluginTag.
 */
package com.lanvelor.fnsdk.tool.fnscan;

public class FNToolConfig {

	public static String fn_pluginTag = "fnscan";
	public static String gameTag = "";

	public static String fn_pluginId = "46";
	public static String VERSION = "20221026";
	
	public static int showLogo = 0;
}
