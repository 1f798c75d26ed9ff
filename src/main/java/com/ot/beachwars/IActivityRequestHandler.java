/*
 * Declares what the game asks of its host platform: ads, an offer wall, the money balance, exit,
 * update, the device ID and opening a fan page.
 */
package com.ot.beachwars;

public interface IActivityRequestHandler {
	public void showBannerAds(boolean show);
	public void showInterstitialAds(boolean show);
	public void showOfferWall(String username);
	public String OfferWallStatus();
	public void showDialogNap();
	public void subMoney();
	public long nowMoney();
	public void onExitApp();
	public void gotoUpdate();
	public String getDeviceID();
	void gotoFacebook(String fanpage, String idfanpage);
}
