package com.normelix.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.google.android.gcm.GCMRegistrar;

/**
 * The app's account, policy and ads settings, shared as statics by the launcher, the push
 * receivers and the ads code.
 */
public class AccountUtil {
	public static String app_code = "baovebiendaoworld";
	public static String channel_code = "0";
	public static String game_pack = "com.elriria.world.govnt";
	public static String auth = "YOUR_AUTH";
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static String urlprefix_policy = "http://ads.example/mAds";
	public static String urlprefix_ads_appgame = "http://ads.example/mAds/mbn";

	public static String device_id = "";
	public static String country_code = "";
	public static long acc_money = 0;

	// Filled in by the policy (AndroidLauncher.PolicyLoader).
	public static String allowadsggplay = "";
	public static String allowadsapota = "";
	public static String dayofweek = "";
	public static String adsappgamename = "";
	public static String adsappgamedesc = "";
	public static String adsappgameurl = "";
	public static String adscode = "";
	public static String adsofferwall = "";

	/**
	 * The prefix and the path joined by exactly one "/".
	 */
	public static String formatUrl(String prefix, String path) {
		if (prefix.endsWith("/")) {
			prefix = prefix.substring(0, prefix.length() - 1);
		}
		if (!path.startsWith("/")) {
			path = "/" + path;
		}
		return prefix + path;
	}

	public static boolean installedApp(Context context, String pack) {
		if (pack == null || "".equals(pack)) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(pack, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Registers with the push service unless a registration id is already stored; the id comes
	 * back to C2DMRegistrationReceiver.
	 */
	public static void regis(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences(app_code, Context.MODE_PRIVATE);
		String regid = prefs.getString(app_code + "regid", null);
		if (regid == null || "".equals(regid)) {
			GCMRegistrar.register(activity, SENDER_ID);
		}
	}
}
