/*
 * Builds the in-game shop panel: a sliding dialog with five buyable items (cannon, bullets, x2,
 * bombs, hearts), a coin total with a server refresh button, a strip of remaining bullets and
 * bombs, and a continue button. Each buy listener checks the price against UserData coins, changes
 * UserData, then refreshes labels and button states; when the check fails, showCharging may swap
 * the shop for the scene's payment portal. show() runs updateUI before animating the dialog in, so
 * the panel reflects current UserData, and hide() slides it out and hides the layer after the
 * move. Coins fetched from the server arrive on the network thread and reach the widgets through
 * Gdx.app.postRunnable.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;
import base.transition.ScreenTransitionFade;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.helper.Utils;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.home.LoginLayer;

public class ShopUILayer extends Group {

    PlayScene mScene;
    /**
     * Holds the frame, title, coin row, item grid and buttons; its size is copied from the
     * background, so children placed at width/2 or height/2 are centered on the frame.
     */
    Group mDialogHolder;
    /**
     * Added to the layer itself rather than to mDialogHolder, so it does not slide with the
     * dialog; show() fades it in instead.
     */
    Table mWeaponStatusTable;
    Label mBulletLabel;
    Label mBombLabel;

    Table mCoinLabelHolder;
    Label mCoinLabel;

    /**
     * Buy rows whose button visibility and disabled state are set by updateBuyButtonState and by
     * the buy listeners.
     */
    Row cannonRow, bulletRow, x2Row, bombRow, heartRow;
    /**
     * Same object as continueBtn; updateCloseBtnState swaps its style depending on the remaining
     * lives.
     */
    ImageButton closeBtn;
    ImageButton.ImageButtonStyle exitBtnStyle;
    ImageButton.ImageButtonStyle closeBtnStyle;


    public ShopUILayer(final PlayScene ps) {
        super();
        mScene = ps;
        mDialogHolder = new Group();
        addActor(mDialogHolder);

        Image bg = new Image(AssetHelper.getRegion("frame-big"));
        bg.setWidth(700);
        // Only the width was overridden, so the height stays the region's own height.
        mDialogHolder.setSize(bg.getWidth(), bg.getHeight());
        mDialogHolder.addActor(bg);

        // Centers the dialog in the UI area; show() later overrides Y to run the slide-in
        // animation.
        mDialogHolder.setPosition(ps.getUIWidth()/2,ps.getUIHeight()/2, Align.center);

        // Remaining bullets and bombs
        mWeaponStatusTable = new Table();
        addActor(mWeaponStatusTable);

        Image bulletImg = new Image(AssetHelper.getRegion("icon-bullet-remain"));
        mWeaponStatusTable.add(bulletImg).align(Align.center);

        Label bulletLb = new Label(":", AssetHelper.getLabelStyle("title.otf"));
        bulletLb.getStyle().fontColor = Asset.Color_3d3d3d;
        mWeaponStatusTable.add(bulletLb).spaceRight(5).spaceLeft(5).uniform();

        mBulletLabel = new Label("000", AssetHelper.getLabelStyle("title.otf"));
        mBulletLabel.getStyle().fontColor = Asset.Color_3d3d3d;
        mWeaponStatusTable.add(mBulletLabel).width(60).align(Align.left).spaceRight(30);


        Image bombImg = new Image(AssetHelper.getRegion("icon-bomb-remain"));
        mWeaponStatusTable.add(bombImg).align(Align.center);

        Label bombLb = new Label(":", AssetHelper.getLabelStyle("title.otf"));
        bombLb.getStyle().fontColor = Asset.Color_3d3d3d;
        mWeaponStatusTable.add(bombLb).spaceRight(5).spaceLeft(5).uniform();
        mBombLabel = new Label("000", AssetHelper.getLabelStyle("title.otf"));
        mBombLabel.getStyle().fontColor = Asset.Color_3d3d3d;
        mWeaponStatusTable.add(mBombLabel).width(60).align(Align.left);

        mWeaponStatusTable.pack();
        // Packed first so its size is known, then centered 20 units above the dialog's top edge,
        // using the dialog's position at construction time.
        mWeaponStatusTable.setPosition(mDialogHolder.getX(Align.center), mDialogHolder.getY(Align.top)+20, Align.center);


        Image img = new Image(AssetHelper.getRegion("title-shop"));
        mDialogHolder.addActor(img);
        img.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()-img.getHeight()/2, Align.center);

        mCoinLabelHolder = new Table();
        mDialogHolder.addActor(mCoinLabelHolder);

        mCoinLabel = new Label("",AssetHelper.getLabelStyle("title.otf"));
        mCoinLabel.getStyle().fontColor = Asset.color_785919;
        mCoinLabelHolder.add(mCoinLabel);

        ImageButton refreshBtn = new ImageButton(
                new TextureRegionDrawable(AssetHelper.getRegion("btn-refreshxu")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-refreshxu-hover"))
        );
        // The cell reserves 80% of the button height and setScaleY shrinks the drawing to match,
        // because scaling alone does not change the layout size.
        mCoinLabelHolder.add(refreshBtn).height(refreshBtn.getHeight() * 0.8f).spaceLeft(10);
        refreshBtn.setScaleY(0.8f);

        refreshBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The request is asynchronous; the coin label changes only when GetXuProcesser
                // later receives a 200 response.
                getXuFromServer();
            }
        });





        Table itemTable = new Table();
        mDialogHolder.addActor(itemTable);

        cannonRow = new Row(
                AssetHelper.getRegion("shop-icon-cannon"),
                UserData.getInstance().cannonPrice
        );
        cannonRow.mButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AssetHelper.playSound("sound/choose.ogg");

                // The price was copied into the Row when it was built, so later changes to
                // UserData prices do not affect this row.
                int c = cannonRow.mValue;
                // A purchase is allowed when price <= coins; the cannon is a one-time purchase, so
                // its button is hidden after buying.
                if( checkValidBuy(c) ){
                    UserData.getInstance().setHaveCannon(true);
                    UserData.getInstance().changeCoinByAmount(-c);
                    updateCoinLabel();
                    cannonRow.mButton.setVisible(false);


                    updateBuyButtonState();
                }else{
                    // Not enough coins: the button only falls through to the payment flow, and the
                    // coins stay untouched.
                    showCharging();
                }
            }
        });


        itemTable.add(cannonRow).spaceRight(10).uniform();


        bulletRow = new Row(
                AssetHelper.getRegion("bullet"),
                UserData.getInstance().bulletPrice
        );
        bulletRow.mButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AssetHelper.playSound("sound/choose.ogg");

                int c = bulletRow.mValue;
                if( checkValidBuy(c) ){
                    // Bullets can be bought repeatedly, so the button stays visible; the new total
                    // is shown here and pushed to the running HUD below.
                    UserData.getInstance().increaseBullet();
                    UserData.getInstance().changeCoinByAmount(-c);
                    mBulletLabel.setText(""+UserData.getInstance().getRemainBulletTotal());
                    updateCoinLabel();
                    updateBuyButtonState();
                    mScene.getRunningUILayer().updateBulletTotal();
                }else{
                    showCharging();
                }
            }
        });
        itemTable.add(bulletRow).uniform();

        // The grid has two columns: cannon|bullets, x2|bombs, then hearts alone. uniform() gives
        // every cell the same size, and spaceRight(10) on the left cells separates the columns.
        itemTable.row();
        x2Row = new Row(
                AssetHelper.getRegion("shop-icon-x2"),
                UserData.getInstance().x2Price
        );
        x2Row.mButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AssetHelper.playSound("sound/choose.ogg");

                int c = x2Row.mValue;
                if( checkValidBuy(c) ){
                    UserData.getInstance().setUsingX2(true);
                    UserData.getInstance().changeCoinByAmount(-c);
                    updateCoinLabel();
                    x2Row.mButton.setVisible(false);
                    updateBuyButtonState();
                }else{
                    showCharging();
                }
            }
        });
        itemTable.add(x2Row).spaceRight(10).uniform();

        bombRow = new Row(
                AssetHelper.getRegion("bomb"),
                UserData.getInstance().bombPrice
        );
        bombRow.mButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AssetHelper.playSound("sound/choose.ogg");

                int c = bombRow.mValue;
                if( checkValidBuy(c) ){
                    UserData.getInstance().increaseBomb();
                    UserData.getInstance().changeCoinByAmount(-c);
                    mBombLabel.setText(""+UserData.getInstance().getRemainBombTotal());
                    updateCoinLabel();
                    updateBuyButtonState();
                    mScene.getRunningUILayer().updateBombTotal();
                }else{
                    showCharging();
                }
            }
        });
        itemTable.add(bombRow).uniform();
        itemTable.row();


        heartRow = new Row(
                AssetHelper.getRegion("shop-icon-heart"),
                UserData.getInstance().livePrice
        );
        heartRow.mButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                AssetHelper.playSound("sound/choose.ogg");

                int c = heartRow.mValue;
                if( checkValidBuy(c) ){
                    UserData.getInstance().increaseLive();
                    // The life is added both to UserData and to the scene's own counter.
                    mScene.increaseLive();
                    UserData.getInstance().changeCoinByAmount(-c);
                    updateCoinLabel();
                    // The heart button disappears once lives reach defaultLiveTotal, so lives
                    // cannot be bought past that cap here.
                    if(UserData.getInstance().getLives() >= UserData.defaultLiveTotal ){
                        heartRow.mButton.setVisible(false);
                    }
                    updateBuyButtonState();
                    // Buying a heart can take lives from 0 to 1, which changes the close button's
                    // style.
                    updateCloseBtnState();
                }else{
                    showCharging();
                }
            }
        });
        // Aligned left so the single heart row sits under the left column.
        itemTable.add(heartRow).align(Align.left).uniform();


        itemTable.pack();
        itemTable.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()/2, Align.center);


        Table buttonTable = new Table();
        mDialogHolder.addActor(buttonTable);

        ImageButton earnBtn = new ImageButton(
                new TextureRegionDrawable(AssetHelper.getRegion("btn-earncoin")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-earncoin-hover"))
        );
        // The button is added only when ishidekiemxu is false; the listener is attached either
        // way, but it can only be clicked when the button is in the table.
        if(!UserData.ishidekiemxu)buttonTable.add(earnBtn).spaceRight(5);
        earnBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mScene.showToast("Earn Xu free");
                // Opens the ads handler's offer wall for the current username.
                BeachWars.adsHandler.showOfferWall(UserData.username);

            }
        });

        ImageButton continueBtn;
        continueBtn = new ImageButton(
                new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover"))
        );
        closeBtn = continueBtn;

        exitBtnStyle = new ImageButton.ImageButtonStyle();
        exitBtnStyle.imageUp = new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep"));
        exitBtnStyle.imageDown = new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover"));

        closeBtnStyle = new ImageButton.ImageButtonStyle();
        closeBtnStyle.imageUp = new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep"));
        closeBtnStyle.imageDown = new TextureRegionDrawable(AssetHelper.getRegion("btn-chientiep-hover"));

        buttonTable.add(continueBtn);
        continueBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                AssetHelper.playSound("sound/choose.ogg");

                // Picks the confirm dialog from the remaining lives: 0 or less passes 0, exactly 1
                // or 2 pass 1 with a warning, and 3 or more pass 2.
                if(UserData.getInstance().getLives() <= 0){
                    mScene.getConfirmDialog("You not enough hearts to play. Please get more heart from Shop !", 0).show();
                }else if(UserData.getInstance().getLives() == 1){
                    mScene.getConfirmDialog("Warning!!! You have only " + UserData.mLive + " heart. Please get more heart from Shop !", 1).show();
                }else if(UserData.getInstance().getLives() == 2){
                    mScene.getConfirmDialog("You have only " + UserData.mLive + " heart. Please get more heart from Shop !", 1).show();
                }else{
                    mScene.getConfirmDialog("Are you ready to play now ?", 2).show();
                }
            }
        });
        buttonTable.pack();
        // Centered horizontally, with its bottom edge 15 units above the dialog's bottom.
        buttonTable.setPosition(mDialogHolder.getWidth() / 2, 15 + buttonTable.getHeight() / 2, Align.center);

    }

    /**
     * Resumes play by switching the scene to RUNNING, but only while at least one life remains;
     * with 0 lives nothing happens.
     */
    public void chientiep(){
        if(UserData.getInstance().getLives()>0){
            mScene.changeGameState(PlayScene.State.RUNNING, true);
        }
    }

    public void thoat(){
        // Leaves the game for a new HomeScene with a 0.5 s fade.
        BeachWars.getGame().replaceScreen(new HomeScene(true), ScreenTransitionFade.init(0.5f));
    }


    /**
     * Rebuilds every value-dependent widget from UserData; show() calls it so a reopened shop
     * reflects changes made elsewhere.
     */
    public void updateUI(){
        updateBuyButtonState();
        updateCoinLabel();
        updateCloseBtnState();

        mBulletLabel.setText(""+ Utils.formNumberInGame(UserData.getInstance().getRemainBulletTotal()));
        mBombLabel.setText(""+ Utils.formNumberInGame(UserData.getInstance().getRemainBombTotal()));
    }

    private void updateCloseBtnState(){
        if(UserData.getInstance().getLives() > 0){
            closeBtn.setStyle(closeBtnStyle);
        }else{
            closeBtn.setStyle(exitBtnStyle);
        }
    }

    /**
     * setVisible(true) is needed because hide() ends with Actions.hide. Y is first set to the UI
     * height so the dialog's bottom starts at the top edge, then it moves to the centered Y over
     * 0.3 s with swingOut overshoot; with a UI height of 480 the target is 240 minus half the
     * dialog height.
     */
    public void show(){
        updateUI();
        setVisible(true);
        mDialogHolder.setY(mScene.getUIHeight());
        mDialogHolder.addAction(Actions.moveTo(mDialogHolder.getX(), mScene.getUIHeight() / 2 - mDialogHolder.getHeight()/2, 0.3f, Interpolation.swingOut));
        mWeaponStatusTable.getColor().a = 0;
        // The strip fades in after a 0.2 s delay, so it appears while the dialog is landing.
        mWeaponStatusTable.addAction(Actions.sequence(Actions.delay(0.2f), Actions.fadeIn(0.3f)));
    }

    /**
     * The strip is cleared at once, and the layer is hidden only after the 0.3 s slide, so the
     * exit animation stays visible.
     */
    public void hide(){
        mWeaponStatusTable.getColor().a = 0;
        mDialogHolder.addAction(Actions.moveTo(mDialogHolder.getX(), mScene.getUIHeight(), 0.3f, Interpolation.swingIn));
        addAction(Actions.sequence(Actions.delay(0.3f), Actions.hide()));
    }

    /**
     * One shop line: the icon in a 96x77 box, a ":" separator, the formatted price in a 105-wide
     * cell, and a buy button that has a disabled image.
     */
    private class Row extends Table{

        int mValue;
        ImageButton mButton;

        Row(TextureRegion icon, int value){
            mValue = value;
            Group coinMark = new Group();
            Image img = new Image(icon);
            coinMark.addActor(img);
            // Centers the icon at (48, 38), about the middle of the 96x77 cell.
            img.setPosition(48, 38, Align.center);
            add(coinMark).width(96).height(77).spaceRight(5);

            Label separatorLabel = new Label(":", AssetHelper.getLabelStyle("title.otf"));
            separatorLabel.getStyle().fontColor = Asset.color_785919;
            add(separatorLabel).spaceRight(10);

            String str = Utils.formCurrencyInGame(value);

            Label coinValueLabel = new Label(str, AssetHelper.getLabelStyle("title.otf"));
            coinValueLabel.getStyle().fontColor = Asset.color_785919;
            add(coinValueLabel).width(105).spaceRight(5);

            ImageButton.ImageButtonStyle buyBtnStyle = new ImageButton.ImageButtonStyle();
            buyBtnStyle.imageUp = new TextureRegionDrawable(AssetHelper.getRegion("btn-buy"));
            buyBtnStyle.imageDown = new TextureRegionDrawable(AssetHelper.getRegion("btn-buy-hover"));
            buyBtnStyle.imageDisabled = new TextureRegionDrawable(AssetHelper.getRegion("btn-buy-disabled"));

            ImageButton buyBtn = new ImageButton(buyBtnStyle);
            mButton = buyBtn;
            // The price is also stored as the button's user object; the listeners read it from
            // mValue instead.
            mButton.setUserObject(value);
            add(buyBtn);
        }
    }

    /**
     * The table is packed before positioning so that Align.center uses the width of the new text;
     * the label is centered 65 units below the dialog's top.
     */
    private void updateCoinLabel(){
        mCoinLabel.setText("Total XU: " + Utils.formNumberInGame(UserData.getInstance().getCoins()));
        mCoinLabelHolder.pack();
        mCoinLabelHolder.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()-65, Align.center);
    }

    /**
     * Cannon and x2 are hidden once owned, and hearts are hidden at the life cap; bullets and
     * bombs are always shown. A button is disabled when coins < its price, so with 90 coins and a
     * bullet price of 100 the bullet button is disabled.
     */
    private void updateBuyButtonState(){
        cannonRow.mButton.setVisible(!UserData.getInstance().haveCannon());
        if(UserData.getInstance().getCoins() < UserData.getInstance().cannonPrice){
            cannonRow.mButton.setDisabled(true);
        }else{
            cannonRow.mButton.setDisabled(false);
        }

        x2Row.mButton.setVisible(!UserData.getInstance().isUsingX2());
        if(UserData.getInstance().getCoins() < UserData.getInstance().x2Price){
            x2Row.mButton.setDisabled(true);
        }else{
            x2Row.mButton.setDisabled(false);
        }

        heartRow.mButton.setVisible(UserData.getInstance().getLives() < UserData.defaultLiveTotal);
        if(UserData.getInstance().getCoins() < UserData.getInstance().livePrice){
            heartRow.mButton.setDisabled(true);
        }else{
            heartRow.mButton.setDisabled(false);
        }

        if(UserData.getInstance().getCoins() < UserData.getInstance().bulletPrice){
            bulletRow.mButton.setDisabled(true);
        }else{
            bulletRow.mButton.setDisabled(false);
        }

        if(UserData.getInstance().getCoins() < UserData.getInstance().bombPrice){
            bombRow.mButton.setDisabled(true);
        }else{
            bombRow.mButton.setDisabled(false);
        }
    }

    /**
     * Equality passes: with 100 coins and a price of 100 the purchase succeeds and leaves 0.
     */
    private boolean checkValidBuy(int price){
        return price <= UserData.getInstance().getCoins();
    }

    private void showCharging(){
        // The payment portal opens only when buying coins is allowed and charging is not hidden;
        // otherwise a failed purchase does nothing beyond the click sound.
        if(UserData.getInstance().buyCoinAllow && !UserData.ishidecharge){
            hide();
            mScene.getPaymentPortalLayer().show();
        }
    }
    public void getXuFromServer(){
        Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
        // username and tokenkey are passed through LoginLayer.encodeParam before being placed in
        // the query, while gamecode is appended as is.
        httpRequest.setUrl("http://game-server.example:8586/mGame_Web/game/xu?username="+ LoginLayer.encodeParam(UserData.username)+"&gamecode="+UserData.gamecode+"&tokenkey="+LoginLayer.encodeParam(UserData.tokenkey));
        GetXuProcesser xuProcesser = new GetXuProcesser();
        // libGDX calls the listener on a separate thread, so the handler must not touch actors
        // directly.
        Gdx.net.sendHttpRequest(httpRequest, xuProcesser);
    }
    private class GetXuProcesser implements Net.HttpResponseListener{

        @Override
        public void handleHttpResponse(Net.HttpResponse httpResponse) {
            // Only status 200 is processed; other statuses, failures and cancellations leave the
            // shown coin total unchanged.
            int state = httpResponse.getStatus().getStatusCode();
            if(state == 200){
                String response = httpResponse.getResultAsString();
                JsonReader jsonReader = new JsonReader();
                JsonValue jsonValue = jsonReader.parse(response);
                // The expected body nests an array under data.item, and each element carries an XU
                // number.
                jsonValue = jsonValue.get("data");
                jsonValue = jsonValue.get("item");
                if(jsonValue != null){
                    if(jsonValue.isArray()){
                        for(JsonValue value : jsonValue){
                            // Each element overwrites UserData.xu, so the last element's value
                            // wins, and one UI refresh is posted per element.
                            UserData.xu = value.get("XU").asLong();
                            // Widget updates go back to the render thread, because scene2d actors
                            // are updated and drawn there.
                            Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    updateCoinLabel();
                                    updateBuyButtonState();
                                }
                            });
                        }
                    }
                }
            }
        }

        /**
         * A network failure is ignored, and the label keeps its previous value.
         */
        @Override
        public void failed(Throwable t) {

        }

        @Override
        public void cancelled() {

        }
    }


}
