/*
 * Robolectric tests of the push receivers. Launching the activity registers with the push service,
 * sends the returned id to the in-process server, stores it under app_code + "regid" in the app's
 * preferences, and posts a notification for a campaign. A stored id prevents a new registration
 * and survives a failed one, and a received message becomes a notification that opens its link.
 * Posted notifications are read from the shadow NotificationManager.
 */
package com.elriria.world.govnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.normelix.util.AccountUtil;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class C2DMReceiversTest extends StandInServerTestBase {
	/**
	 * Robolectric's application, used here for preferences, broadcasts and notifications alike.
	 */
	final Application app = RuntimeEnvironment.getApplication();

	List<Notification> notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	/**
	 * Checks the title and text extras, and that the content PendingIntent wraps an ACTION_VIEW
	 * intent for the link.
	 */
	static void assertOpens(Notification n, String title, String content, String link) {
		assertEquals(title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(content, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent opens = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, opens.getAction());
		assertEquals(link, opens.getDataString());
	}

	@Test
	public void registrationSendsIdToServerStoresItAndNotifiesPromotedApp() throws Exception {
		// Launch triggers registration; the test then waits only on its outcome, not on the
		// activity.
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		// GCMRegistrar keeps the on-server flag in its own preferences.
		waitFor(() -> app.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE).getBoolean("onServer", false));
		String stored = app.getSharedPreferences(AccountUtil.app_code, Context.MODE_PRIVATE)
				.getString(AccountUtil.app_code + "regid", null);
		// The id the server received for this device equals the stored one, so the same id was
		// both sent and saved.
		assertEquals(server.pushRegistrations.get(DEVICE_ID), stored);
		// Registration posts exactly one notification, for the campaign.
		assertEquals(1, notifications().size());
		assertOpens(notifications().get(0), "Island Farm", "Trồng trọt trên đảo, miễn phí",
				"market://details?id=com.example.islandfarm");
	}

	@Test
	public void regisWithAStoredIdDoesNotRegisterAgain() throws Exception {
		app.getSharedPreferences(AccountUtil.app_code, Context.MODE_PRIVATE).edit()
				.putString(AccountUtil.app_code + "regid", "APA91bstored").commit();
		AndroidLauncher activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		waitFor(() -> activity.findViewById(R.id.lo_adsbar) != null);
		shadowOf(Looper.getMainLooper()).idle();
		// Checks that no broadcast with the REGISTRATION action went out during launch.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			assertFalse("com.google.android.c2dm.intent.REGISTRATION".equals(sent.getAction()));
		}

		// A failed registration carries no id, and the stored one stays.
		Intent failed = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		// setPackage aims the broadcast at this app's own receivers.
		failed.setPackage(app.getPackageName());
		failed.putExtra("error", "SERVICE_NOT_AVAILABLE");
		app.sendBroadcast(failed);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("APA91bstored", app.getSharedPreferences(AccountUtil.app_code, Context.MODE_PRIVATE)
				.getString(AccountUtil.app_code + "regid", null));
	}

	@Test
	public void messagePostsNotificationThatOpensItsLink() throws Exception {
		Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
		message.setPackage(app.getPackageName());
		message.putExtra("title", "Sự kiện cuối tuần");
		message.putExtra("content", "Nhân đôi xu khi bắn hạ tàu chiến");
		message.putExtra("link", "http://game.example/event");
		app.sendBroadcast(message);
		// idle runs the receiver on the main looper before the notifications are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, notifications().size());
		assertOpens(notifications().get(0), "Sự kiện cuối tuần", "Nhân đôi xu khi bắn hạ tàu chiến",
				"http://game.example/event");

		((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// Sending the same message again with an https link checks that the link passes through
		// unchanged for either scheme; the earlier cancelAll makes get(0) read this new
		// notification.
		message.putExtra("link", "https://game.example/event");
		app.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
		assertOpens(notifications().get(0), "Sự kiện cuối tuần", "Nhân đôi xu khi bắn hạ tàu chiến",
				"https://game.example/event");
	}
}
