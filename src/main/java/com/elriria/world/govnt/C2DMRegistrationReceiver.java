/*
 * Handles registration results for push messages. When a REGISTRATION broadcast carries an ID and
 * no error, it sends the ID and the device's ANDROID_ID to a server on a new thread and saves the
 * ID under app_code + "regid". If the promoted-app fields in AccountUtil are all non-empty, it
 * also posts a notification for that app. GCMRegistrar is marked as registered on the server only
 * when the reply trims to "ok".
 */
package com.elriria.world.govnt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.normelix.util.JSONParser;
import com.google.android.gcm.GCMRegistrar;
import com.normelix.util.AccountUtil;

import java.util.Random;

public class C2DMRegistrationReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.w("C2DM", "Registration Receiver called");
		if ("com.google.android.c2dm.intent.REGISTRATION".equals(action)) {
			String registrationId = intent.getStringExtra("registration_id");
			System.out.println("registrationIdaaaaaaaaaaaa received");
			// An error or an unregistration carries no id: nothing to send or store.
			if (intent.getStringExtra("error") != null || registrationId == null) return;
			String androidID = Settings.Secure.getString(context.getContentResolver(),
					  Settings.Secure.ANDROID_ID); 
			// The save does not wait for the send, which runs on its own thread, so the stored ID
			// does not depend on the server reply.
			sendRegistrationIdToServer(androidID,registrationId,context);			
			saveRegistrationId(context, registrationId);				
			// All three promoted-app fields must be non-empty; AndroidLauncher's PolicyLoader
			// fills them from the policy.
			if(!"".equals(AccountUtil.adsappgamename)&&!"".equals(AccountUtil.adsappgamedesc)&&!"".equals(AccountUtil.adsappgameurl))
			{
				createNotification(context, AccountUtil.adsappgamename, AccountUtil.adsappgamedesc, AccountUtil.adsappgameurl);
			}						
		}
	}

	private void saveRegistrationId(Context context, String registrationId) {
		 SharedPreferences prefs = context.getSharedPreferences(AccountUtil.app_code, Context.MODE_PRIVATE);
		 SharedPreferences.Editor edit = prefs.edit();
		 edit.putString(AccountUtil.app_code+"regid", registrationId);
		 edit.commit();
    }
	
	/**
	 * Escapes only spaces, each one to %20, and passes every other character through; for example
	 * "a b&c" becomes "a%20b&c".
	 */
	public String encodeURL(String url){
		StringBuffer result=new StringBuffer();		
		for (int i=0;i<url.length();i++){
			if(url.charAt(i)==' ')
			{
				result.append("%20");
			}
			else{
				result.append(url.charAt(i));
			}
		}
		return result.toString();		
	}
	
	public void sendRegistrationIdToServer(final String deviceId, final String registrationId,final Context context) {				
		Thread threadupdate = new Thread() {
            public void run() {
            	JSONParser jParser = new JSONParser();
        		try {
        			// The registration ID, device ID and channel code are joined without escaping;
        			// encodeURL then replaces any spaces.
        			String url="http://203.0.113.10:6969/mAds/mbn/regxs.mbn?regid="+registrationId+"&deviceid="+deviceId+"&channel="+AccountUtil.channel_code;
        			url=encodeURL(url);
        			String result=jParser.getStringFromUrl(context,url);        			
        			if(result!=null){
        				result=result.trim();
        			}            			
        			// A null reply, or any text other than "ok", leaves the registered-on-server
        			// flag unchanged.
        			if("ok".equals(result)){
        				GCMRegistrar.setRegisteredOnServer(context, true);    
        			}        			
        			
        		} catch (Exception e) {
        			e.printStackTrace();			
        		}
            }
        };
        threadupdate.start();
	}
	
	@SuppressWarnings("deprecation")
	public void createNotification(Context context, String title, String content, String link) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);		
		Notification notification = new Notification(R.drawable.ic_launcher, title, System.currentTimeMillis());
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Uri.parse takes the promoted link as given; unlike the message receiver, no scheme
		// fallback is applied.
		Uri uri = Uri.parse(link);
		Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				mIntent, 0);
		notification.setLatestEventInfo(context, title, content, pendingIntent);
		// As in the message receiver, IDs 0 to 4 limit these notifications to five, and a repeated
		// ID replaces the older one.
		Random random = new Random();
		int ird = random.nextInt(5);
		if (ird < 0) {
			ird = -ird;
		}
		notificationManager.notify(ird, notification);
	}
}
