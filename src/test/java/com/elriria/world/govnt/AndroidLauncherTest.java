/*
 * Robolectric tests of the launcher activity against the in-process server. On launch, the
 * activity becomes the game's ads and device handler, joins, loads the policy and lays out the
 * in-house banner. The banner rotates campaigns and opens or launches the shown one on tap.
 * Interstitials go either to the ad network or to a dialog shown once per period, and platform
 * calls act on the activity. Most checks poll with waitFor because the network work runs on
 * background threads.
 */
package com.elriria.world.govnt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.normelix.util.AccountUtil;
import com.normelix.util.AdsUtils;
import com.ot.beachwars.BeachWars;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

public class AndroidLauncherTest extends StandInServerTestBase {

	/**
	 * setup() drives the activity through create, start and resume, so its launch-time work has
	 * begun when this returns.
	 */
	static AndroidLauncher launch() {
		return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
	}

	/**
	 * Null while the view isn't there yet, which lets waitFor poll before the banner exists.
	 */
	static String text(AndroidLauncher activity, int id) {
		TextView view = (TextView) activity.findViewById(id);
		return view == null ? null : view.getText().toString();
	}

	static void assertViews(Intent intent, String uri) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
	}

	@Test
	public void launchJoinsAppLoadsPolicyAndLaysOutGameWithBanner() throws Exception {
		AndroidLauncher activity = launch();
		assertSame(activity, BeachWars.adsHandler);
		assertSame(activity, ((BeachWars) activity.getApplicationListener()).getDeviceHelper());

		// The banner view appears only after the policy has loaded, so its presence marks that the
		// join and policy requests are done.
		waitFor(() -> activity.findViewById(R.id.lo_adsbar) != null);
		assertEquals(DEVICE_ID, server.joins.get(0).get("deviceid"));
		assertEquals(AccountUtil.app_code, server.joins.get(0).get("appgamecode"));
		assertEquals("Island Farm", AccountUtil.adsappgamename);
		View banner = activity.findViewById(R.id.lo_adsbar);
		RelativeLayout layout = (RelativeLayout) banner.getParent();
		// The banner and the game view share one RelativeLayout, and the banner is pinned to its
		// top-right corner.
		assertSame(layout, activity.gameView.getParent());
		int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
	}

	@Test
	public void bannerShowsCampaignsInTurnAndOpensTheirLink() throws Exception {
		AndroidLauncher activity = launch();
		waitFor(() -> "Island Farm".equals(text(activity, R.id.tv_titleads)));
		assertEquals("Trồng trọt trên đảo, thu hoạch mỗi ngày ...", text(activity, R.id.tv_des));
		ImageView icon = (ImageView) activity.findViewById(R.id.ads_icon);
		// The icon arrives from the image loader's own thread, so it is awaited separately; its
		// width shows that the server's 16-pixel image was decoded.
		waitFor(() -> icon.getDrawable() != null);
		assertEquals(16, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

		activity.findViewById(R.id.lo_adsbar).performClick();
		assertViews(shadowOf(activity).getNextStartedActivity(), "market://details?id=com.example.islandfarm");

		// Advancing the main looper by one AdsUtils.interval moves the banner on to the next
		// campaign.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdsUtils.interval));
		assertEquals("Sea Puzzle", text(activity, R.id.tv_titleads));

		// The rotation ends with the activity.
		activity.finish();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdsUtils.interval));
		assertEquals("Sea Puzzle", text(activity, R.id.tv_titleads));
	}

	@Test
	public void bannerLeavesOutInstalledCpiCampaignsAndLaunchesInstalledApps() throws Exception {
		// Both campaign packages get a launcher activity, so the package manager reports them as
		// installed and can build a launch intent for them.
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		for (String pack : new String[] {"com.example.islandfarm", "com.example.seapuzzle"}) {
			ComponentName main = new ComponentName(pack, pack + ".Main");
			packages.addActivityIfNotPresent(main);
			packages.addIntentFilterForActivity(main, launcher);
		}
		AndroidLauncher activity = launch();
		// Any non-empty title is awaited, because which campaign shows first is what this test
		// checks.
		waitFor(() -> text(activity, R.id.tv_titleads) != null && !"".equals(text(activity, R.id.tv_titleads)));
		assertEquals("Sea Puzzle", text(activity, R.id.tv_titleads));

		activity.findViewById(R.id.lo_adsbar).performClick();
		// For an installed app, the tap starts its launch intent, found by package, rather than a
		// link.
		assertEquals("com.example.seapuzzle", shadowOf(activity).getNextStartedActivity().getPackage());
	}

	@Test
	public void interstitialWithAdmobAsksTheAdNetwork() throws Exception {
		// Set before launch so the policy the activity loads carries adscode admob.
		server.setAdsCode("admob");
		AndroidLauncher activity = launch();
		waitFor(() -> "admob".equals(AccountUtil.adscode));
		AdView adView = activity.adView;
		assertSame(activity.gameView.getParent(), adView.getParent());
		assertEquals(RelativeLayout.TRUE,
				((RelativeLayout.LayoutParams) adView.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);

		ShadowLog.clear();
		activity.showInterstitialAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		// With the ad network chosen, the interstitial logs under the "Ads" tag and shows no
		// in-house dialog.
		assertFalse(ShadowLog.getLogsForTag("Ads").isEmpty());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void interstitialInHouseShowsTheBannerAdOnceAPeriodAndOpensItsLink() throws Exception {
		// showAds treats a zero start time as never shown, so the first interstitial here is
		// allowed.
		AdsUtils.adsstarttime = 0;
		AndroidLauncher activity = launch();
		waitFor(() -> "Island Farm".equals(text(activity, R.id.tv_titleads)));
		activity.showInterstitialAds(true);
		// The second call falls inside the waiting period, so exactly one dialog is shown.
		activity.showInterstitialAds(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		Dialog dialog = ShadowDialog.getLatestDialog();
		String message = ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
		// The dialog text is the banner's current title and description joined by a newline.
		assertTrue(message.startsWith("Island Farm\nTrồng trọt"));

		dialog.findViewById(R.id.btn_caidat).performClick();
		// The campaign isn't installed here, so the install button opens its download link.
		assertViews(shadowOf(activity).getNextStartedActivity(), "market://details?id=com.example.islandfarm");
	}

	@Test
	public void platformSideExitsUpdatesIdentifiesAndConfirms() throws Exception {
		AndroidLauncher activity = launch();
		assertEquals(DEVICE_ID, activity.getDeviceID());
		// isSupportSms follows the telephony feature flag of the package manager.
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
		assertFalse(activity.isSupportSms());
		shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
		assertTrue(activity.isSupportSms());

		activity.gotoUpdate();
		// gotoUpdate opens the market page of AccountUtil.game_pack.
		assertViews(shadowOf(activity).getNextStartedActivity(), "market://details?id=" + AccountUtil.game_pack);

		activity.showConfirmDialog("Hết lượt chơi");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Hết lượt chơi", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
		dialog.findViewById(R.id.btn_caidat).performClick();
		// The confirm dialog's button closes it.
		assertFalse(dialog.isShowing());

		activity.onExitApp();
		// onExitApp finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
