/*
 * Collects a code from the player and sends it to a server for verification. When OK is pressed
 * with a non-empty field, it builds a GET request from the user's code verify link plus the
 * encoded text. It stores that request in the scene's working-busy dialog under key 1 and passes
 * the same dialog as the response listener, then hides this popup and shows the busy dialog. An
 * empty field instead plays a warning animation, and Cancel goes back to the payment portal layer.
 * show() clears the field each time, and any keystroke hides the warning.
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
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.LoginLayer;

public class CodeInputDialog extends BasePopupDialog {
	/**
	 * Added to the popup itself rather than to mDialogHolder, and kept hidden until an empty
	 * submit.
	 */
	private Table mWarningHolder;
	private TextField mCodeInputTf;
	

	public CodeInputDialog(final PlayScene scene) {
		super(scene);

		setDialogSize(400, 160);

		TextFieldStyle style = new TextFieldStyle();
		style.background = new TextureRegionDrawable(
				AssetHelper.getRegion("payment_input_bg"));
		style.font = AssetHelper.getLabelStyle("content.otf").font;
		style.messageFont = style.font;
		style.messageFontColor = Color.GRAY;
		style.fontColor = Color.BLACK;

		mCodeInputTf = new TextField("", style);
		mCodeInputTf.setSize(350, mCodeInputTf.getHeight() * 0.6f);
		mCodeInputTf.setMessageText("Hãy nhập mã code vào đây...");
		mDialogHolder.addActor(mCodeInputTf);
		mCodeInputTf.setPosition(mDialogHolder.getWidth() / 2,
				mDialogHolder.getHeight() / 2 + 30, Align.center);
		// Any keystroke hides the warning, so it does not stay over text the player is still
		// typing.
		mCodeInputTf.setTextFieldListener(new TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char c) {
				mWarningHolder.setVisible(false);
			}
		});

		Table buttonTable = new Table();
		mDialogHolder.addActor(buttonTable);

		ImageButton okBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_btn_ok_normal")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("payment_btn_ok_pressed")));
		buttonTable.add(okBtn).spaceRight(20)
				.size(okBtn.getWidth() * 0.6f, okBtn.getHeight() * 0.6f);
		okBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				String str = mCodeInputTf.getText();
				// Only the length is checked, so text made of spaces alone still counts as a code.
				if (str.length() > 0) {
					// The request is built before hide(), while the field still holds the typed
					// code; the text is cleared only when show() runs again.
					requestVerifyToServer();
					hide();
					mScene.getWorkingBusyDialog().show();
				} else {
					animateWarningLabel();
				}
			}
		});

		ImageButton cancelBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_btn_cancel_normal")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("payment_btn_cancel_pressed")));
		buttonTable.add(cancelBtn).size(cancelBtn.getWidth() * 0.6f,
				cancelBtn.getHeight() * 0.6f);
		cancelBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				mScene.getPaymentPortalLayer().show();
			}
		});

		buttonTable.pack();
		// Places the OK/Cancel row centered 40 units above the holder's bottom edge.
		buttonTable.setPosition(mDialogHolder.getWidth() / 2, 40, Align.center);

		// warning
		Table warningTable = new Table();
		mWarningHolder = warningTable;
		// Because it is attached to the popup, its x position below uses the popup's width, not
		// the holder's.
		addActor(mWarningHolder);
		Label warnLb = new Label("Vui lòng nhập code trước!",
				AssetHelper.getLabelStyle("content.otf"));
		mWarningHolder.add(warnLb);
		mWarningHolder.pack();
		mWarningHolder.setPosition(getWidth() / 2, 100, Align.center);
		mWarningHolder.setVisible(false);
		warnLb.getStyle().fontColor = Color.RED;

		// left padding for the input text
		mCodeInputTf.getStyle().background.setLeftWidth(5);
	}

	@Override
	public void show() {
		// Clears the last code before the popup appears, so reopening never resubmits old text.
		mCodeInputTf.setText("");
		super.show();
	}

	private void animateWarningLabel() {
		// Visibility, alpha and pending actions are reset first, so repeated empty submits restart
		// the animation from the same state instead of stacking fades.
		mWarningHolder.setVisible(true);
		mWarningHolder.getColor().a = 1;
		mWarningHolder.clearActions();
		// Starts at y=300, rises 50 units to y=350 over 0.3s, fades out over 0.3s, then hides;
		// this replaces the y=100 set in the constructor.
		mWarningHolder.setY(300);
		mWarningHolder.addAction(Actions.sequence(
				Actions.moveBy(0, 50, 0.3f), Actions.fadeOut(0.3f),
				Actions.hide()));
	}

	private void requestVerifyToServer() {
		HttpRequest request = new HttpRequest(Net.HttpMethods.GET);
		// The encoded code is appended straight onto codeVerifyLink, so that link must already end
		// with whatever comes before the parameter value.
		request.setUrl(UserData.getInstance().codeVerifyLink
				+ LoginLayer.encodeParam(mCodeInputTf.getText()));
		// The busy dialog is both the holder of the cached request and the response listener
		// passed below, so both calls use the same instance.
		mScene.getWorkingBusyDialog().setCache(1, request);
		Gdx.net.sendHttpRequest(request, mScene.getWorkingBusyDialog());
	}
}
