/*
 * Shows the splash image, asks the game server for configuration and loads every listed asset at
 * the same time. If the config reply arrives with status 200, its policy and gameplay sections are
 * fed into UserData; other outcomes are ignored. Moving to the home scene depends only on the
 * asset loader callback reaching full progress, not on the config reply.
 */
package com.ot.beachwars.scene.splash;

import base.AssetHelper;
import base.BaseScreen;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;

public class SplashScene extends BaseScreen implements Net.HttpResponseListener {

    @Override
    public void show() {
        super.show();
        Image bgImg = new Image(AssetHelper.getTexture("splash.jpg"));
        mStage.addActor(bgImg);
        bgImg.setPosition(getUIWidth() / 2f, getUIHeight() / 2f, Align.center);

        // Load configuration
        requestConfig();

        // Registered before loadAllAsset is called. A progress of exactly 1 counts as done and
        // switches to the home scene, while any lower value is only logged.
        AssetHelper.getInstance().setLoadAssetCallback(new Runnable() {
            @Override
            public void run() {
                if (AssetHelper.getInstance().getProgress()==1f){
                    // Loading done
                    gotoHome();
                }else {
                    // Loading
                    Gdx.app.log("SplashScene", "Loaded Progress: " + AssetHelper.getInstance().getProgress());
                }
            }
        });

        AssetHelper.getInstance().loadAllAsset(Asset.assets_list);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    private void requestConfig() {
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        // The game code from UserData is sent as the gameinfo parameter, alongside a fixed policy,
        // channel and device id.
        httpRequest.setUrl("http://game.example:8586/mGame_Web/game/loadpolicy?poli=p01&channel=0&gameinfo="
                + UserData.gamecode + "&deviceid=1111");
        Gdx.net.sendHttpRequest(httpRequest, this);
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        if (httpResponse.getStatus().getStatusCode()==200){
            String data = httpResponse.getResultAsString();
            JsonReader mJsonReader = new JsonReader();
            // Both sections are passed on as read, so a key absent from the reply reaches
            // updateData as null.
            JsonValue jData = mJsonReader.parse(data);
            JsonValue jPolicy = jData.get("policy");
            JsonValue jGamePlay = jData.get("gameplay");
            UserData.getInstance().updateData(jPolicy,jGamePlay);
        }
    }

    @Override
    public void failed(Throwable t) {}

    @Override
    public void cancelled() {

    }

    private void gotoHome() {
        // Replaces the splash with a new home scene using a fade transition.
        BeachWars.getInstance().replaceScreen(new HomeScene(false), new ScreenTransitionFade());
    }
}
