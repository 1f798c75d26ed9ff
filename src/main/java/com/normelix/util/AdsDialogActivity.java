package com.normelix.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.elriria.world.govnt.R;

/**
 * The interstitial of the in-house ads: a dialog over the activity with the ad that the banner
 * shows now (AdsUtils.cur*Ads). Its install button opens the ad's download link, or launches the
 * ad's app when it is installed. Shown at most once per AdsUtils.adspriodtime, and only once at all
 * unless AdsUtils.adsloop.
 */
public class AdsDialogActivity {

	public static void showAds(final Context context, final Activity activity) {
		AdsUtils.adsnowtime = System.currentTimeMillis();
		if (AdsUtils.adsstarttime > 0 && (!AdsUtils.adsloop
				|| AdsUtils.adsnowtime - AdsUtils.adsstarttime < AdsUtils.adspriodtime)) {
			return;
		}
		final String title = AdsUtils.curTitleAds;
		final String desc = AdsUtils.curDescAds;
		final String url_download = AdsUtils.curUrlDownloadAds;
		final String packagename = AdsUtils.curPackageAds;
		// No ad has been shown in the banner yet.
		if (title == null || "".equals(title)) {
			return;
		}
		AdsUtils.adsstarttime = AdsUtils.adsnowtime;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final Dialog dialog = new Dialog(activity);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_thongbao);

				TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
				tv_message.setText(title + "\n" + desc);

				Button btn_caidat = (Button) dialog.findViewById(R.id.btn_caidat);
				btn_caidat.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						dialog.cancel();
						if (AccountUtil.installedApp(context, packagename)) {
							Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packagename);
							if (launchIntent != null) {
								activity.startActivity(launchIntent);
							}
						} else if (url_download != null && !"".equals(url_download)) {
							activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_download)));
						}
					}
				});
				dialog.setCancelable(true);
				dialog.show();
			}
		});
	}
}
