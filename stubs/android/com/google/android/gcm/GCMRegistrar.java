/*
 * Stand-in for Google Cloud Messaging's client GCMRegistrar (the push service can't be had here).
 * register answers as the push service does: a REGISTRATION broadcast to the app carrying a
 * registration id. setRegisteredOnServer keeps its flag in the app's preferences.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

public final class GCMRegistrar {
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** The push service's answer: one registration id for this app and these senders. */
	public static void register(Context context, String... senderIds) {
		String app = context.getPackageName();
		String regId = "APA91b" + UUID.nameUUIDFromBytes(
				(app + ":" + Arrays.toString(senderIds)).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.setPackage(app);
		intent.addCategory(app);
		intent.putExtra("registration_id", regId);
		context.sendBroadcast(intent);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		getPreferences(context).edit().putBoolean(PROPERTY_ON_SERVER, flag).commit();
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
