/*
 * Shows a small busy popup while a verification request is pending, receives the HTTP result as
 * that request's listener, and hands the outcome to the verify response dialog. The caller stores
 * the request and its type through setCache and then shows the dialog, which starts a repeating
 * half-second label animation that counts toward a timeout. Network callbacks and the animation
 * both change mState. Any state other than WORKING or SUCCESS makes the label a retry button that
 * cancels and resends the cached request. A 200 response is read as plain text for SMS_VERIFY and
 * as JSON otherwise, and the result is shown after this dialog hides.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.helper.UserData;

/**
 * Display busy label when request to server
 *
 */

public class WorkingBusyDialog extends BasePopupDialog implements Net.HttpResponseListener{
    private final String busy_label_origin = "Đang xử lý";
    /**
     * Seconds of ticking per cycle; two exhausted cycles mark the request as timed out.
     */
    private final int max_timeout = 5;

    public final static int SMS_VERIFY = 1;
    public final static int CARD_VERIFY = 2;

    /**
     * Holds SMS_VERIFY or CARD_VERIFY; any value other than SMS_VERIFY, including the initial -1,
     * takes the JSON branch of the response handler.
     */
    private int mTypeRequest = -1;

    private Table mBusyHolder;
    private Label mBusyLb;
    private Net.HttpRequest mRequest;

    private State mState = State.UNKNOWN;

    /**
     * time accumulates seconds in 0.5 steps within one cycle, and timeout counts finished cycles.
     */
    private float time = 0f;
    private int timeout = 0;

    public enum State {
        UNKNOWN,
        WORKING,
        OFFLINE,
        TIMEOUT,
        BADREQUEST,
        SUCCESS
    }

    public WorkingBusyDialog(PlayScene scene) {
        super(scene);
        setDialogSize(200f,60f);
        mBusyHolder = new Table();
        mDialogHolder.addActor(mBusyHolder);

        mBusyLb = new Label("",AssetHelper.getLabelStyle("tip.otf"));
        mBusyLb.setWrap(true);
        mBusyLb.setWidth(180f);
        mBusyHolder.add(mBusyLb).width(180f);

        mBusyHolder.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // If offline, timeout, selected this cell to request again
                if (mState!=State.WORKING && mState!=State.SUCCESS) {
                    requestAgain();
                    mState = State.WORKING;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        animateBusying();
    }

    /**
     * Only stores the request and type and marks the state WORKING; nothing is sent here, but it
     * must run before a retry can resend the request.
     */
    public void setCache(int type,Net.HttpRequest request ){
        mTypeRequest = type;
        mRequest = request;
        mState = State.WORKING;
    }

    private void updateBusyLabel(String content){
        mBusyLb.setText(content);
        mBusyHolder.pack();
        mBusyHolder.setPosition(mDialogHolder.getWidth()/2,mDialogHolder.getHeight()/2,Align.center);
    }

    private void animateBusying(){
        updateBusyLabel(busy_label_origin);
        time = 0f;
        timeout = 0;
        mBusyLb.clearActions();
        mBusyLb.getStyle().fontColor = Color.ORANGE;
        // Each tick either appends " ." or, once time passes 5, starts a new cycle. From time 0
        // the 12th tick sees 5.5, sets timeout to 1 and resets the label; the 24th tick, about 12
        // seconds in, reaches timeout 2 and stops with the timeout message.
        mBusyLb.addAction(Actions.forever(Actions.sequence(Actions.delay(.5f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // update time
                        if (time>max_timeout) {
                            timeout++;
                            // timeout
                            if (timeout == 2){
                                showTimeoutAndTry();
                                return;
                            }
                            updateBusyLabel(busy_label_origin);
                            time = 0f;
                        }else {
                            updateBusyLabel(mBusyLb.getText()+" .");
                            time+=.5f;
                        }
                    }
                }))));
    }

    // Network callbacks come on another thread; the label changes on the render thread.
    private void showError(final String content){
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mBusyLb.clearActions();
                updateBusyLabel(content);
            }
        });
    }

    // time out
    private void showTimeoutAndTry(){
        mState = State.TIMEOUT;
        showError("Lỗi timeout. Nhấp vào đây để thử lại.");
    }
    // offline
    private void showNetworkErrorAndTry(){
        mState = State.OFFLINE;
        showError("Mạng bị lỗi. Nhấp vào đây để thử lại.");
    }
    // badrequest or server error
    private void showBadRequest(){
        mState = State.BADREQUEST;
        showError("Lỗi request. Nhấp vào đây để thử lại.");
    }

    private void requestAgain(){
        // Cancelling first drops any pending request before the same request object is sent again
        // with this dialog as listener.
        Gdx.net.cancelHttpRequest(mRequest);
        Gdx.net.sendHttpRequest(mRequest,this);
        // restart timing
        animateBusying();
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // error
        if (httpResponse.getStatus().getStatusCode()!=200) {
            // Any non-200 status is treated as a bad request, and the dialog stays up showing a
            // retry message.
            showBadRequest();
        }else {
            // success --> hide, show dialog and response status
            mState = State.SUCCESS;
            String data = httpResponse.getResultAsString();
            Json mJson = new Json();
            Gdx.app.log("SplashScene", "Data Response: " + mJson.prettyPrint(data));
            String result = "";
            boolean success = false;
            if (mTypeRequest == SMS_VERIFY) {
                String res = data;
                // The SMS reply body itself is the verdict: a case-insensitive "ok" adds 30000
                // coins, and anything else reports an invalid code.
                if (res.equalsIgnoreCase("ok")){
                    result = "Chúc mừng bạn đã được cộng thêm 30.000 Xu";
                    UserData.getInstance().changeCoinByAmount(30000L);
                    success = true;
                }else {
                    result = "Mã code không hợp lệ.";
                }
            }else {
                JsonReader mJsonReader = new JsonReader();
                JsonValue jData = mJsonReader.parse(data);
                String status = jData.get("status").asString();
                // Status "00" marks success and a positive amount replaces UserData.xu; the
                // reply's description is shown whether or not the status succeeded.
                if (status.equalsIgnoreCase("00")){
                    success = true;
                    long xu = jData.get("amount").asLong();
                    if (xu > 0)
                        UserData.xu = xu;
                }
                result = jData.get("description").asString();
            }
            final String finalResult = result;
            final boolean finalSuccess = success;
            // The dialog switch runs on the render thread. SMS requests map to CODE_ENTRY and all
            // others to CARD_ENTRY, so a failed result reopens the matching input screen.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    hide();
                    mScene.getVerifyResponseDialog().setContent(finalResult, mTypeRequest == SMS_VERIFY?VerifyResponseDialog.CODE_ENTRY:VerifyResponseDialog.CARD_ENTRY, finalSuccess);
                    mScene.getVerifyResponseDialog().show();
                }
            });

        }
    }

    @Override
    public void failed(Throwable t) {
        // A transport failure switches to the offline message, after which a click retries.
        showNetworkErrorAndTry();
    }

    @Override
    public void cancelled() {
        // A retry after a timeout cancels the request still pending; the dialog stays for the new one.
        if (mState == State.TIMEOUT) return;
        // Go back to shop UI
        hide();
        mScene.getShopUILayer().show();
    }
}
