/*
 * Sets up the game application. create() records the single instance, initialises user data and
 * the splash asset list, then opens the splash scene. A static request handler, set by the host
 * platform, lets game code ask for banner ads.
 */
package com.ot.beachwars;

import base.AssetHelper;
import base.BaseApplicationAdapter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.DeviceHelper;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.splash.SplashScene;

public class BeachWars extends BaseApplicationAdapter {
	SpriteBatch batch;
	Texture img;
	DeviceHelper deviceHelper;
	public BeachWars() {
		super(640, 480);
	}
	public static BaseApplicationAdapter getInstance() {
		return getGame();
	}
	private static BeachWars mInstance= null;
	public static BeachWars getGame(){
		return mInstance;
	}	
	/**
	 * getGame() returns null until this runs. User data and splash assets are set up before
	 * SplashScene is built.
	 */
	public void create() {	
		super.create();
		mInstance = this;
		UserData.getInstance().initialize();
		AssetHelper.getInstance().initialize(Asset.splash_asset);
		replaceScreen(new SplashScene(), null);	
	}

	public void render() {		
		super.render();
	}
	public void setDeviceHelper(DeviceHelper deviceHelper) {
		this.deviceHelper = deviceHelper;
	}
	public DeviceHelper getDeviceHelper() {
		return deviceHelper;
	}
	public static IActivityRequestHandler getAdsHandler() {
		return adsHandler;
	}
	public static void setAdsHandler(IActivityRequestHandler adsHandler) {
		BeachWars.adsHandler = adsHandler;
	}
	public static IActivityRequestHandler adsHandler;
	/**
	 * Does nothing until setAdsHandler has supplied a handler.
	 */
	public void showBannerAds(){
		if (adsHandler!=null)
			adsHandler.showBannerAds(true);
	}
}
