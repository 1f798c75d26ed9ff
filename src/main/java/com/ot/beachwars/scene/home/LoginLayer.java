/*
 * Shows the login dialog: account and password fields prefilled from UserData, plus login and
 * register buttons. A login click validates the fields, keeps the trimmed password, and
 * requestLogin sends a GET with the encoded credentials, game code and version code; the layer
 * receives the reply as its own listener on the network thread. A reply of "nok" becomes an error
 * toast, "update" opens the update screen, and any other body is parsed as JSON and copied into
 * UserData's static fields before the password is saved and enterHome is posted. All toasts and
 * scene changes go through postRunnable, and mRequesting stops a second login request while one is
 * in flight.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.helper.UserData;

public class LoginLayer extends Group implements Net.HttpResponseListener {
	private HomeScene mScene;
	private Group mDialogHolder;

	private TextField mAccountInputTf;
	private TextField mPasswordInputTf;
	private boolean mRequesting = false;
	/**
	 * Holds the trimmed password from the last login click and is copied into UserData.password
	 * only after a successful reply, so a failed attempt leaves the stored password unchanged.
	 */
	private String strPassword2Save;

	public LoginLayer(HomeScene scene) {
		mScene = scene;
		setSize(mScene.getUIWidth(), mScene.getUIHeight());

		mDialogHolder = new Group();
		addActor(mDialogHolder);

		Image bgImg = new Image(AssetHelper.getRegion("frame-small2"));
		// The dialog takes its size from the background texture, and every position below is
		// computed from that size.
		mDialogHolder.setSize(bgImg.getWidth(), bgImg.getHeight());
		mDialogHolder.addActor(bgImg);
		mDialogHolder.setPosition(mScene.getUIWidth() / 2,
				mScene.getUIHeight() / 2, Align.center);
		mDialogHolder.setOrigin(Align.center);

		Image titleImg = new Image(AssetHelper.getRegion("title-login"));
		titleImg.setPosition(mDialogHolder.getWidth() / 2,
				mDialogHolder.getHeight() - 20, Align.center);
		mDialogHolder.addActor(titleImg);

		Table btnTable = new Table();
		mDialogHolder.addActor(btnTable);
		ImageButton loginBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-login")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("btn-login-hover")));
		btnTable.add(loginBtn).spaceRight(10);
		loginBtn.setPosition(mDialogHolder.getWidth() / 2, 90, Align.center);
		loginBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The click trims the text again because checkValidInput trims only local copies;
				// for example, "  bob " is sent as "bob".
				if (checkValidInput()) {
					String strAccount = mAccountInputTf.getText();
					String strPassword = mPasswordInputTf.getText();
					strAccount = strAccount.trim();
					strPassword = strPassword.trim();
					// Stored before the request is sent, because handleHttpResponse later reads it
					// on the network thread.
					strPassword2Save = strPassword;
					requestLogin(strAccount, strPassword);
				} else {
					mScene.showToast("Your Username and password not valid. Please try again !");
				}

			}
		});

		ImageButton registerBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("btn-register")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("btn-register-hover")));
		btnTable.add(registerBtn).spaceRight(10);
		registerBtn.setPosition(mDialogHolder.getWidth() / 2, 90, Align.center);
		registerBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				mScene.showRegister();
			}
		});

		btnTable.pack();
		// The packed button row is centred horizontally and placed 90 above the dialog's bottom
		// edge.
		btnTable.setPosition(mDialogHolder.getWidth() / 2, 90, Align.center);

		Table inputTb = new Table();
		mDialogHolder.addActor(inputTb);

		TextField.TextFieldStyle accountStyle = new TextField.TextFieldStyle();
		accountStyle.background = new TextureRegionDrawable(
				AssetHelper.getRegion("payment_input_bg"));
		accountStyle.font = AssetHelper.getLabelStyle("content.otf").font;
		accountStyle.messageFont = accountStyle.font;
		accountStyle.messageFontColor = Color.GRAY;
		accountStyle.fontColor = Color.BLACK;
		mAccountInputTf = new TextField("", accountStyle);
		// A left width of 10 on the background drawable indents the typed text 10 pixels from the
		// field's edge.
		mAccountInputTf.getStyle().background.setLeftWidth(10);
		// The field is 350 wide and 60% of the height its style gives by default.
		mAccountInputTf.setSize(350, mAccountInputTf.getHeight() * 0.6f);
		// A stored username is prefilled; otherwise a grey placeholder is shown, and the null test
		// runs first so that length() is never called on null.
		if (UserData.username == null || "".equals(UserData.username)
				|| UserData.username.length() <= 0) {
			mAccountInputTf.setMessageText("Username...");
		} else {

			mAccountInputTf.setText(UserData.username);
		}
		inputTb.add(mAccountInputTf)
				.size(mAccountInputTf.getWidth(), mAccountInputTf.getHeight())
				.spaceBottom(10).row();
		mAccountInputTf.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char c) {
			}
		});

		TextField.TextFieldStyle passwordStyle = new TextField.TextFieldStyle();
		passwordStyle.background = new TextureRegionDrawable(
				AssetHelper.getRegion("payment_input_bg"));
		passwordStyle.font = AssetHelper.getLabelStyle("content.otf").font;
		passwordStyle.messageFont = passwordStyle.font;
		passwordStyle.messageFontColor = Color.GRAY;
		passwordStyle.fontColor = Color.BLACK;
		mPasswordInputTf = new TextField("", passwordStyle);
		mPasswordInputTf.getStyle().background.setLeftWidth(10);
		mPasswordInputTf.setSize(350, mPasswordInputTf.getHeight() * 0.6f);
		if (UserData.password == null || "".equals(UserData.password)
				|| UserData.password.length() <= 0) {
			mPasswordInputTf.setMessageText("Password...");
		} else {
			// A stored password is masked from the start; only an empty field stays unmasked so
			// that its placeholder can be read.
			mPasswordInputTf.setPasswordMode(true);
			mPasswordInputTf.setText(UserData.password);
			mPasswordInputTf.setPasswordCharacter('*');
		}
		inputTb.add(mPasswordInputTf).size(mPasswordInputTf.getWidth(),
				mPasswordInputTf.getHeight());
		// masking starts once the user types, so the placeholder stays readable
		mPasswordInputTf.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField textField, char c) {
				textField.setPasswordMode(true);
				textField.setPasswordCharacter('*');
			}
		});

		inputTb.pack();
		inputTb.setPosition(mDialogHolder.getWidth() / 2,
				mDialogHolder.getHeight() / 2 + 40, Align.center);
	}

	public Group getDialogHolder() {
		return mDialogHolder;
	}

	/**
	 * Returns false when either field is empty, or when either one still contains a space after
	 * trimming; for example, "bob" is valid and "bo b" is not.
	 */
	private boolean checkValidInput() {

		boolean valid = true;
		String strAccount = mAccountInputTf.getText();
		String strPassword = mPasswordInputTf.getText();

		if (strAccount == null || "".equals(strAccount) || strPassword == null
				|| "".equals(strPassword)) {
			valid = false;
		} else {
			strAccount = strAccount.trim();
			strPassword = strPassword.trim();
			if (strAccount.contains(" ") || strPassword.contains(" ")) {
				valid = false;
			}
		}
		return valid;
	}

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {

		mRequesting = false;
		// Any status other than 200 shows a login error without reading the body.
		if (httpResponse.getStatus().getStatusCode() != 200) {
			showError("Quá trình đăng nhập bị lỗi. Vui lòng thử lại sau...");
		} else {
			String content = httpResponse.getResultAsString();
			// The body is first compared as plain text against "nok" and "update", and only other
			// bodies are parsed as JSON.
			if ("nok".equals(content)) {
				showError("Đăng nhập thất bại. Vui lòng thử lại sau");
			} else if ("update".equals(content)) {
				// The answer comes on a network thread; the stage changes on the render thread.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						mScene.showUpdateVersion();
					}
				});
			} else {
				JsonReader jsonReader = new JsonReader();

				JsonValue rootValue = jsonReader.parse(content);

				JsonValue dataValue = rootValue.get("data");
				JsonValue listDataValue = dataValue.get("item");

				// A missing, non-array or empty item list is treated as a failed login.
				if (listDataValue != null && listDataValue.isArray()
						&& listDataValue.size > 0) {
					// Each item writes the same UserData fields, so if several items arrive the
					// last one's values remain.
					for (JsonValue userDataValue : listDataValue) {

						UserData.xu = userDataValue.get("XU").asLong();
						UserData.diem = userDataValue.get("DIEM").asLong();
						String strMobile = userDataValue.get("MOBILE")
								.asString();
						UserData.mobile = strMobile;
						String strIDuser = userDataValue.get("IDUSER")
								.asString();
						UserData.iduser = strIDuser;
						String strTokenkey = userDataValue.get("tokenkey")
								.asString();
						UserData.tokenkey = strTokenkey;
						String strUserName = userDataValue.get("USERNAME")
								.asString();
						UserData.username = strUserName;
						UserData.levelgame = userDataValue.get("LEVELGAME")
								.asInt();
						UserData.mRemainBombTotal = userDataValue.get(
								"BOOMREMAINNUMBER").asInt();
						UserData.mRemainBulletTotal = userDataValue.get(
								"BULLETREMAINNUMBER").asInt();
						UserData.mLive = userDataValue.get("LIVEREMAINNUMBER")
								.asInt();

					}
					// The password is saved only after the profile fields are filled, and
					// enterHome is posted after that.
					UserData.password = strPassword2Save;
					UserData.getInstance().saveUserPassword();

					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							mScene.enterHome();
						}
					});

				} else {
					showError("Đăng nhập thất bại. Vui lòng thử lại.");

				}
			}

		}

	}

	@Override
	public void failed(Throwable t) {

		// Clears the flag so the next login click can send a new request.
		mRequesting = false;
		showError("Đăng nhập thất bại. Vui lòng thử lại sau");

	}

	@Override
	public void cancelled() {
		mRequesting = false;
		showError("Đăng nhập thất bại. Vui lòng thử lại sau");
	}

	private void requestLogin(String username, String password) {

		// While a request is in flight, further clicks send nothing.
		if (!mRequesting) {
			mRequesting = true;

			Net.HttpRequest request = new Net.HttpRequest(
					Net.HttpMethods.GET);
			// Username and password are URL-encoded through encodeParam, while the game code and
			// version code are appended as they are.
			request.setUrl("http://game.example:8586/mGame_Web/"
					+ "game/onLogin" + "?username=" + encodeParam(username) + "&password="
					+ encodeParam(password) + "&gamecode=" + UserData.gamecode
					+ "&versioncode=" + UserData.version_code);

			Gdx.net.sendHttpRequest(request, this);
		}
	}

	// keeps characters such as '&' or '#' in user input from breaking the query string
	public static String encodeParam(String value) {
		// Encodes as UTF-8 form data, so "a&b" becomes "a%26b" and a space becomes '+'; if the
		// encoding is unsupported, the raw value is returned.
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	/**
	 * Posts the toast to the render thread, so it can be called directly from the network
	 * callbacks.
	 */
	public void showError(final String strError) {
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				mScene.showToast(strError);

			}
		});
	}
}
