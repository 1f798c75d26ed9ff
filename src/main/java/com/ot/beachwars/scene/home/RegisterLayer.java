/*
 * Shows a registration dialog over the home scene with username, password and repeated-password
 * fields, checks the input and sends it to a game server as a GET request. A click on the register
 * button runs checkValidInput, then requestRegister with trimmed values. The server's answer
 * arrives through the Net.HttpResponseListener callbacks on a network thread. Those callbacks
 * clear mRequesting and report errors through showError, which posts a toast to the render thread.
 * On success they store the credentials in UserData and call HomeScene.registerSuccess on the
 * render thread, while the close button calls HomeScene.hideRegister.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;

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
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.UserData;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterLayer extends Group implements Net.HttpResponseListener {
    private HomeScene mScene;
    private Group mDialogHolder;

    private TextField mAccountInputTf;
    private TextField mPasswordInputTf;
    private TextField mRepasswordInputTf;
    /**
     * True from the moment a request is sent until one of the three listener callbacks runs; while
     * it is set, requestRegister ignores further clicks.
     */
    private boolean mRequesting = false;

    public RegisterLayer(final HomeScene scene) {
        mScene = scene;
        setSize(mScene.getUIWidth(), mScene.getUIHeight());
        Group dialogHolder = new Group();
        mDialogHolder = dialogHolder;
        addActor(mDialogHolder);

        Image bgImg = new Image(AssetHelper.getRegion("frame-small2"));
        // The frame art is enlarged by 20 pixels wide and 50 high, and the holder takes that size,
        // so the title, buttons and fields placed from the holder's width and height land inside
        // the frame.
        bgImg.setWidth(bgImg.getWidth() + 20);
        bgImg.setHeight(bgImg.getHeight() + 50);

        dialogHolder.setSize(bgImg.getWidth(), bgImg.getHeight());
        dialogHolder.addActor(bgImg);

        dialogHolder.setPosition(scene.getUIWidth() / 2, scene.getUIHeight() / 2, Align.center);
        // A centered origin makes any scale or rotation applied to the holder act around its
        // middle rather than its lower-left corner.
        dialogHolder.setOrigin(Align.center);


        Image titleImg = new Image(AssetHelper.getRegion("title-register"));
        titleImg.setPosition(dialogHolder.getWidth() / 2, dialogHolder.getHeight() - 20, Align.center);
        dialogHolder.addActor(titleImg);


        Table btnTable = new Table();
        dialogHolder.addActor(btnTable);

        ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-close")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-close-hover")));
        btnTable.add(closeBtn).spaceRight(20);
        closeBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mScene.hideRegister();
            }
        });

        ImageButton registerBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-register")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-register-hover")));
        btnTable.add(registerBtn).spaceRight(20);
        registerBtn.setPosition(dialogHolder.getWidth() / 2, 40, Align.center);
        registerBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Any failed rule has already shown its own toast, so the click simply ends.
                if (!checkValidInput()) {
                    return;
                }

                String strAccount = mAccountInputTf.getText();
                String strPassword = mPasswordInputTf.getText();
                String strRePassword = mRepasswordInputTf.getText();

                strAccount = strAccount.trim();
                strPassword = strPassword.trim();
                strRePassword = strRePassword.trim();
                // The mobile argument is a fixed value, not something the user typed.
                requestRegister(strAccount, strPassword, strRePassword, "0900000000");
            }
        });
        // Packing gives the table its preferred size from the two buttons, so the centered
        // position at y 50 uses real dimensions; the table's layout decides where the buttons sit
        // inside it.
        btnTable.pack();
        btnTable.setPosition(dialogHolder.getWidth() / 2, 50, Align.center);

        Table t = new Table();
        dialogHolder.addActor(t);
        TextField.TextFieldStyle style = new TextField.TextFieldStyle();
        style.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
        style.font = AssetHelper.getLabelStyle("content.otf").font;
        style.messageFont = style.font;
        style.messageFontColor = Color.GRAY;
        style.fontColor = Color.BLACK;

        mAccountInputTf = new TextField("", style);
        // A left padding of 10 keeps typed text off the background's edge, and the field height is
        // 60 percent of its default.
        mAccountInputTf.getStyle().background.setLeftWidth(10);
        mAccountInputTf.setSize(350, mAccountInputTf.getHeight() * 0.6f);
        mAccountInputTf.setMessageText("Username...");
        t.add(mAccountInputTf).size(mAccountInputTf.getWidth(), mAccountInputTf.getHeight()).spaceTop(10).spaceBottom(10).row();
        // The username field's listener does nothing on a key press.
        mAccountInputTf.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {

            }
        });

        style = new TextField.TextFieldStyle();
        style.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
        style.font = AssetHelper.getLabelStyle("content.otf").font;
        style.messageFont = style.font;
        style.messageFontColor = Color.GRAY;
        style.fontColor = Color.BLACK;

        mPasswordInputTf = new TextField("", style);
        mPasswordInputTf.getStyle().background.setLeftWidth(10);
        mPasswordInputTf.setSize(350, mPasswordInputTf.getHeight() * 0.6f);
        mPasswordInputTf.setMessageText("Password...");
        t.add(mPasswordInputTf).size(mPasswordInputTf.getWidth(), mPasswordInputTf.getHeight()).spaceBottom(10).row();
        mPasswordInputTf.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                // Masking turns on at the first keystroke, so the grey placeholder text is
                // readable until then; each later key sets the same values again.
                textField.setPasswordMode(true);
                textField.setPasswordCharacter('*');
            }
        });

        style = new TextField.TextFieldStyle();
        style.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
        style.font = AssetHelper.getLabelStyle("content.otf").font;
        style.messageFont = style.font;
        style.messageFontColor = Color.GRAY;
        style.fontColor = Color.BLACK;

        mRepasswordInputTf = new TextField("", style);
        mRepasswordInputTf.getStyle().background.setLeftWidth(10);
        mRepasswordInputTf.setSize(350, mRepasswordInputTf.getHeight() * 0.6f);
        mRepasswordInputTf.setMessageText("Re-password...");
        t.add(mRepasswordInputTf).size(mRepasswordInputTf.getWidth(), mRepasswordInputTf.getHeight()).spaceBottom(10).row();
        mRepasswordInputTf.setTextFieldListener(new TextField.TextFieldListener() {
            @Override
            public void keyTyped(TextField textField, char c) {
                textField.setPasswordMode(true);
                textField.setPasswordCharacter('*');
            }
        });

        style = new TextField.TextFieldStyle();
        style.background = new TextureRegionDrawable(AssetHelper.getRegion("payment_input_bg"));
        style.font = AssetHelper.getLabelStyle("content.otf").font;
        style.messageFont = style.font;
        style.messageFontColor = Color.GRAY;
        style.fontColor = Color.BLACK;

        t.pack();
        // The field table is centered 30 pixels above the dialog's middle, leaving the lower part
        // for the button row.
        t.setPosition(dialogHolder.getWidth() / 2, dialogHolder.getHeight() / 2 + 30, Align.center);
    }

    public Group getDialogHolder() {
        return mDialogHolder;
    }

    /**
     * Rules run in order and the first one that fails shows its toast and returns false. The
     * length checks use the untrimmed text, so leading or trailing spaces count: "  ab" has length
     * 4 and passes the username length check, then fails the letters-and-digits check.
     */
    private boolean checkValidInput() {
        String strAccount = mAccountInputTf.getText();
        String strPassword = mPasswordInputTf.getText();
        String strRePassword = mRepasswordInputTf.getText();

        if (strAccount == null || "".equals(strAccount) || strPassword == null || "".equals(strPassword)
                || strRePassword == null || "".equals(strRePassword)) {
            mScene.showToast("Your form must not empty. Please try again !");
            return false;
        }

        // Usernames of length 3 through 10 pass this check; for example "abc" (3) passes and "ab"
        // (2) fails.
        if (strAccount.length() <= 2 || strAccount.length() > 10) {
            mScene.showToast("Your username not valid. From 3 - 9 characters");
            return false;
        }

        if (strPassword.length() < 6 || strPassword.length() > 10) {
            mScene.showToast("Your password not valid. From 6 - 10 characters");
            return false;
        }

        // Trimming removes only outer spaces, so a value such as "ab cd" still fails the space
        // check below.
        strAccount = strAccount.trim();
        strPassword = strPassword.trim();
        strRePassword = strRePassword.trim();
        if (strAccount.contains(" ") || strPassword.contains(" ") || strRePassword.contains(" ")) {
            mScene.showToast("User, Password must not contain space");
            return false;
        }

        // Any character outside ASCII letters and digits, such as an underscore or an accented
        // letter, rejects the username; the same rule is then applied to the password.
        Pattern pattern = Pattern.compile("[^A-Za-z0-9]");
        Matcher matcher = pattern.matcher(strAccount);
        boolean hasSpecial = matcher.find();
        if (hasSpecial) {
            mScene.showToast("Tên tài khoản không được chứa kí tự đặc biệt");
            return false;
        }
        hasSpecial = Pattern.compile("[^A-Za-z0-9]").matcher(strPassword)
                .find();
        if (hasSpecial) {
            mScene.showToast("Password must not contain special characters");
            return false;
        }

        // The comparison uses the trimmed values, so "abc123 " and "abc123" count as equal.
        if (!strPassword.equals(strRePassword)) {
            mScene.showToast("Re-password must same password");
            return false;
        }

        return true;
    }


    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // Cleared before anything else so a new attempt is possible whatever the outcome.
        mRequesting = false;

        if (httpResponse.getStatus().getStatusCode() != HttpURLConnection.HTTP_OK) {
            showError("Quá trình đăng ký bị lỗi. Vui lòng thử lại sau...");
            return;
        }
        final String content = httpResponse.getResultAsString();
        // An empty body or the literal text "nok" is treated as a failed registration.
        if (content == null || "".equals(content) || "nok".equals(content)) {
            showError("Quá trình đăng ký bị lỗi. Vui lòng thử lại sau...");
            return;
        }

        JsonReader jsonReader = new JsonReader();
        // A successful body is read as JSON whose data object holds an integer reg and a string
        // content.
        JsonValue root = jsonReader.parse(content).get("data");

        int iReg = root.get("reg").asInt();
        String strcontent = root.get("content").asString();

        // A reg of 1 means the server refused, and its content text becomes the toast; any other
        // value is treated as success.
        if (iReg == 1) {
            showError(strcontent);
        } else {
            // The answer comes on a network thread; the fields are read and the stage changes on
            // the render thread. The trimmed values are the ones that were registered.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    String strAccount = mAccountInputTf.getText().trim();
                    String strPassword = mPasswordInputTf.getText().trim();
                    UserData.username = strAccount;
                    UserData.password = strPassword;
                    UserData.getInstance().saveUserPassword();
                    mScene.registerSuccess();
                }
            });
        }
    }

    @Override
    public void failed(Throwable t) {
        // A transport failure resets the guard and shows the same message as a bad status code.
        mRequesting = false;
        showError("Quá trình đăng ký bị lỗi. Vui lòng thử lại sau...");
    }

    @Override
    public void cancelled() {
        // Cancellation only resets the guard and shows nothing.
        mRequesting = false;
    }

    private void requestRegister(String username, String password, String repassword, String mobile) {
        // Repeated clicks while a request is pending are dropped rather than queued.
        if (mRequesting) {
            return;
        }
        mRequesting = true;
        String deviceid="";
        String sign="YOUR_SIGN_KEY";
        Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);

        deviceid = BeachWars.adsHandler.getDeviceID();

        // Values are appended without URL encoding; checkValidInput limits username and password
        // to letters and digits, so they contain no characters that would need it.
        String registerurl = "http://game.example:8586/mGame_Web/game/onRegister?username=" + username + "&password=" + password +
                "&mobile=" + mobile + "&sign=" + sign + "&versioncode=" + UserData.version_code + "&gamecode=" + UserData.gamecode + "&channelcode=" + UserData.channel_code + "&deviceid=" + deviceid;

        request.setUrl(registerurl);
        // The call returns at once; this layer receives the result through the listener methods
        // above.
        Gdx.net.sendHttpRequest(request, this);
    }

    /**
     * Posting to the render thread lets this method be called from network callbacks, since toasts
     * change the stage.
     */
    public void showError(final String strError) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mScene.showToast(strError);

            }
        });
    }

    /**
     * Returns true only for 9 to 12 characters that are all digits, for example "0912345678". The
     * length is measured before trimming, and any remaining space fails: "091 234 567" has length
     * 11 but contains spaces, so it returns false.
     */
    public boolean validatePhoneInput(String strphoneinput) {
        if (strphoneinput == null || "".equals(strphoneinput)) {
            return false;
        }

        if (strphoneinput.length() < 9 || strphoneinput.length() > 12) {
            return false;
        }
        strphoneinput = strphoneinput.trim();
        if (strphoneinput.contains(" ")) {
            return false;
        }

        // The whole string must match, so a single letter anywhere gives false.
        if (strphoneinput.matches("\\d+")) {
            return true;
        } else {
            return false;
        }
    }
}
