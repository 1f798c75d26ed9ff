/*
 * Turns incoming push messages into status-bar notifications. onReceive accepts only the RECEIVE
 * action, reads the message extras and passes them to createNotification. That method builds an
 * auto-cancelling notification with sound and vibration whose tap opens the link.
 */
package com.elriria.world.govnt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

public class C2DMMessageReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			String title = intent.getStringExtra("title");
			String link = intent.getStringExtra("link");
			String type = intent.getStringExtra("type");
			String content = intent.getStringExtra("content");
			String packa = intent.getStringExtra("packa");
			createNotification(context, title, link, content, type, packa);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void createNotification(Context context, String title, String link, String content, String type, String pack) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(R.drawable.download, title, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		if (link == null) {
			link = "https://play.google.com/store/apps";
		} else {
			if (!link.startsWith("http://") && !link.startsWith("https://")
					&& !link.startsWith("market://")) {
				link = "https://play.google.com/store/apps";
			}
		}
		Uri uri = Uri.parse(link);
		Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,mIntent, 0);
		notification.setLatestEventInfo(context, title, content, pendingIntent);
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The ID is drawn from 0 to 4, so at most five of these notifications show at once; a new
		// one with a repeated ID replaces the older one.
		Random random = new Random();
		int ird = random.nextInt(5);
		if (ird < 0) {
			ird = -ird;
		}
		notificationManager.notify(ird, notification);
	}
}
