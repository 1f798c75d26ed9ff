/*
 * A 400x190 popup for topping up with a scratch card: code and serial fields, clear, top-up and
 * close buttons, and a red warning label. Top-up rejects empty input or input containing spaces.
 * Otherwise it builds a GET URL with user, channel and game fields, a type chosen from the title
 * and URL-encoded pin and serial. It gives the request to the busy dialog, sends it with that
 * dialog as the response listener, hides itself and shows the busy dialog.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.helper.UserData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CardPaymentDialog extends BasePopupDialog {
	
	private TextField mCodeInputTf;
	private TextField mSerialInputTf;
	
	private ImageButton mCloseBtn;
	private Table mWarningHolder;
	private Label mTitleLb;
	private Table mTitleHodler;
	
	public CardPaymentDialog(PlayScene scene) {
		super(scene);
		
		// Resized before children are placed, because their positions read the holder's final
		// size.
		setDialogSize(400, 190);
		
		{
			ImageButton btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_close_normal")),
					new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_close_pressed")));
			btn.setSize(btn.getWidth()*.6f, btn.getHeight()*.6f);
			// Top-right corner sits 5 in from the holder's top-right.
			btn.setPosition(mDialogHolder.getWidth()-5, mDialogHolder.getHeight()-5, Align.topRight);
			mDialogHolder.addActor(btn);
			mCloseBtn = btn;
			
			btn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					hide();
					// Closing returns to the card selection layer instead of just hiding.
					mScene.getCardPaymentSelectionLayer().show();
				}
			});
		}
		
		mTitleHodler = new Table();
		mDialogHolder.addActor(mTitleHodler);
		
		Label titleLb = new Label("", AssetHelper.getLabelStyle("title.otf"));
		mTitleLb = titleLb;
		mTitleHodler.add(mTitleLb);
		
		{
			Table t = new Table();
			mDialogHolder.addActor(t);
			
			TextFieldStyle style = new TextFieldStyle(); 
			style.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
			style.font = AssetHelper.getLabelStyle("tip.otf").font;
			style.messageFont = style.font;
			style.messageFontColor = Color.GRAY;
			style.fontColor = Color.BLACK;
			TextField tf = new TextField("", style);
			mCodeInputTf = tf;
			mCodeInputTf.setMessageText("Nhập mã thẻ cào...");
			// Row height is 60% of the field's default height and is shared by both fields and
			// both buttons.
			final float rowHeight = mCodeInputTf.getHeight()*.6f;
			final float tfWidth = 220f;
			mCodeInputTf.setSize(tfWidth, rowHeight);
			t.add(mCodeInputTf).size(tfWidth, rowHeight).spaceBottom(10).spaceRight(10);
			{

				ImageButton btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_clear_normal")),
						new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_clear_pressed")));
				// Keeps the image's aspect ratio: a 60x40 image with rowHeight 24 becomes 36x24.
				btn.setSize(btn.getWidth()*rowHeight/btn.getHeight(), rowHeight);
				// row() ends the first row; the serial field and top-up button form the second.
				t.add(btn).size(btn.getWidth()*rowHeight/btn.getHeight(), rowHeight).spaceBottom(10).row();
				btn.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						mCodeInputTf.setText("");
						mSerialInputTf.setText("");
						// Drops keyboard focus so neither field keeps typing input.
						getStage().setKeyboardFocus(null);
					}
				});
			}
			
			{
				TextFieldStyle style1 = new TextFieldStyle(); 
				style1.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
				style1.font = AssetHelper.getLabelStyle("tip.otf").font;
				style1.messageFont = style1.font;
				style1.messageFontColor = Color.GRAY;
				style1.fontColor = Color.BLACK;
				TextField tf1 = new TextField("", style1);
				mSerialInputTf = tf1;
				mSerialInputTf.setSize(tfWidth, rowHeight);
				mSerialInputTf.setMessageText("Nhập serial thẻ cào...");
				t.add(mSerialInputTf).size(tfWidth, rowHeight).spaceRight(10);
			}
			
			{
				ImageButton btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_topup_normal")),
						new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_topup_pressed")));
				btn.setSize(btn.getWidth()*rowHeight/btn.getHeight(), rowHeight);
				t.add(btn).size(btn.getWidth()*rowHeight/btn.getHeight(), rowHeight);
				
				btn.addListener(new ClickListener(){
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						String codeinput = mCodeInputTf.getText(); 
						String seriinput = mSerialInputTf.getText();
						// Any space anywhere fails, for example "123 456", as does an empty field;
						// nothing is trimmed.
						if(codeinput.length()==0 || seriinput.length()==0
								|| codeinput.contains(" ") || seriinput.contains(" ")){
							animateWarningLabel();
						}else{
							// The request is sent before the dialog hides; its response goes to
							// the busy dialog, not here.
							requestVerifyToServer();
							hide();
							mScene.getWorkingBusyDialog().show();			
						}
					}
				});
			}
			
			t.pack();
			// Center of the input block sits 20 below the holder's middle.
			t.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()/2-20, Align.center);
		}
		
		{
			Table t = new Table();
			mWarningHolder = t;
			// Added to the full-screen group, not the holder, so it is not scaled or faded with
			// the dialog; getWidth() here is the full UI width.
			addActor(mWarningHolder);
			
			Label warnLb = new Label("Thông tin thẻ nhập vào chưa hợp lệ, Xin vui lòng thử lại", 
					AssetHelper.getLabelStyle("content.otf"));
			mWarningHolder.add(warnLb);
			mWarningHolder.pack();
			mWarningHolder.setPosition(getWidth()/2, 100, Align.center);
			mWarningHolder.setVisible(false);
			warnLb.getStyle().fontColor = Color.RED;
		}
		
		// Left padding of 5 keeps text off the field's left edge.
		mCodeInputTf.getStyle().background.setLeftWidth(5);
		mSerialInputTf.getStyle().background.setLeftWidth(5);
	}
	
	@Override
	public void show() {
		// Both fields start empty on each show.
		mCodeInputTf.setText("");
		mSerialInputTf.setText("");
		super.show();
	}
	
	public void setTitle(String titleStr){
		mTitleLb.setText(titleStr);
		mTitleHodler.pack();
		// Title is vertically lined up with the close button's center.
		mTitleHodler.setPosition(mDialogHolder.getWidth()/2, mCloseBtn.getY(Align.center), Align.center);
	}
	
	private void animateWarningLabel(){
		mWarningHolder.setVisible(true);
		// Restoring alpha and clearing actions lets a repeat tap restart the animation: y=300, up
		// 50 over 0.3s, fade out over 0.3s, then hide.
		mWarningHolder.getColor().a = 1f;
		mWarningHolder.clearActions();
		mWarningHolder.setY(300);
		mWarningHolder.addAction(Actions.sequence(Actions.moveBy(0, 50, 0.3f), Actions.fadeOut(0.3f),
				Actions.hide()));
	}
	
	private void requestVerifyToServer(){
		String data = "type=";
		// Matched case-insensitively on the title text; the first two names are checked in order
		// and anything else, including an empty title, falls back to the third type.
		if(mTitleLb.getText().toString().toLowerCase().contains("vinaphone")){
			data += "VINAPHONE";
		}else if(mTitleLb.getText().toString().toLowerCase().contains("mobifone")){
			data += "MOBIPHONE";
		}else{
			data += "VIETTEL";
		}
		
		// Pin and serial pass through encode; the type is one of three fixed strings.
		data += "&pin=" + encode(mCodeInputTf.getText())
				+ "&serial=" + encode(mSerialInputTf.getText());
		
		HttpRequest request = new HttpRequest(Net.HttpMethods.GET);
		String cardVerifyLink = "http://payment-server.example:8586/mGAIW_Web/mbn/carduser?";
		cardVerifyLink += "username=" + UserData.username;
		cardVerifyLink += "&channel=" + UserData.channel_code;
		cardVerifyLink += "&sign=" + "YOUR_SIGN_CODE";
		cardVerifyLink += "&gamecode=" + UserData.gamecode;
		cardVerifyLink += "&" + data;
		request.setUrl(cardVerifyLink);
		// The busy dialog gets the request before sending, and the same dialog is the response
		// listener.
		mScene.getWorkingBusyDialog().setCache(2, request);
		Gdx.net.sendHttpRequest(request, mScene.getWorkingBusyDialog());
	}
	
	// Escapes user input so it cannot add its own query parameters
	private static String encode(String value){
		// UTF-8 is a standard charset that every Java platform supports, so the catch returning
		// the raw value is not expected to run.
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
