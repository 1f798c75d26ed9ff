/*
 * Drives HomeScene through HeadlessGame. The tests tap actors found by name, type into TextFields
 * reached by reflection on the screen's private layer fields, wait with until and frames, and
 * inspect or seed HeadlessGame.server, which holds accounts, scores and transactions. Accounts
 * made elsewhere are created through a plain HTTP request to the server's onRegister. Several
 * tests restart the game to check what persists, such as the saved login and the sound and
 * vibration settings.
 */
package com.ot.beachwars.scene.home;

import static com.ot.beachwars.HeadlessGame.find;
import static com.ot.beachwars.HeadlessGame.findAll;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.server;
import static com.ot.beachwars.HeadlessGame.shows;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import base.AssetHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ot.beachwars.HeadlessGame;

import org.junit.Test;

import java.io.IOException;
import java.net.URL;
import java.util.List;

public class HomeSceneTest {
    @Test
    public void registerChecksTheFormAndReturnsToAFreshLogin() throws IOException {
        HeadlessGame.startAtHome();
        // Captured so that a successful registration can be detected below by the field pointing
        // to a new LoginLayer object.
        Object firstLogin = layer("mLoginLayer");
        tap("btn-register");
        // Each row is username, password, repeated password, and the toast it must produce; each
        // toast has to appear and clear before the next row is submitted.
        String[][] refused = {
                {"", "", "", "Your form must not empty"},
                {"ab", "secret1", "secret1", "Your username not valid"},
                {"carol", "abc", "abc", "Your password not valid"},
                {"carol", "secret1", "secret2", "Re-password must same password"},
                {"car#ol", "secret1", "secret1", "Tên tài khoản không được chứa kí tự đặc biệt"},
                {"carol", "secret#1", "secret#1", "Password must not contain special characters"}};
        for (String[] form : refused) {
            fillRegister(form[0], form[1], form[2]);
            tap(find("btn-register"));
            toast(form[3]);
        }
        // An existing dave makes the next, otherwise valid, registration produce the
        // duplicate-name toast.
        account("dave", "secret1");
        fillRegister("dave", "secret1", "secret1");
        tap(find("btn-register"));
        toast("Tên tài khoản đã tồn tại");

        fillRegister("carol", "secret1", "secret1");
        tap(find("btn-register"));
        until(() -> layer("mLoginLayer") != firstLogin, 10);
        frames(20);
        // The register layer has been detached from the stage, and the new login layer comes
        // pre-filled with the new credentials.
        assertNull(((Actor) layer("mRegisterLayer")).getStage());
        assertEquals("carol", text("mLoginLayer", "mAccountInputTf"));
        assertEquals("secret1", text("mLoginLayer", "mPasswordInputTf"));
        assertEquals("secret1", server.accounts.get("carol").password);
    }

    @Test
    public void logInChecksTheInputAndKeepsTheAccountForTheNextStart() throws IOException {
        HeadlessGame.startAtHome();
        // The account exists, but the login fields are tapped before any fill, which gives the
        // validation toast.
        account("alice", "secret1");
        tap(find("btn-login"));
        toast("Your Username and password not valid");
        // A space in the name gets the same toast as the first tap.
        fillLogin("al ice", "secret1");
        tap(find("btn-login"));
        toast("Your Username and password not valid");
        // A well-formed but wrong password gets a different toast, and no start button appears.
        fillLogin("alice", "wrong12");
        tap(find("btn-login"));
        toast("Đăng nhập thất bại");
        assertFalse(shows("btn-start"));

        fillLogin("alice", "secret1");
        tap(find("btn-login"));
        until(() -> shows("btn-start"), 10);
        // After the restart, the login fields come back filled with the last successful login.
        restartAtHome();
        assertEquals("alice", text("mLoginLayer", "mAccountInputTf"));
        assertEquals("secret1", text("mLoginLayer", "mPasswordInputTf"));
    }

    @Test
    public void theCornerButtonAndTheUpdateDialogOfAnOutdatedVersionAskForTheStore() throws IOException {
        logInAs("bob");
        tap("btn-update");
        verify(HeadlessGame.platform).gotoUpdate();

        // Raising the minimum version makes the next login show the btn-dongy dialog instead of
        // the start button.
        server.setMinVersion(2);
        restartAtHome();
        tap(find("btn-login"));
        until(() -> shows("btn-dongy"), 10);
        frames(20);
        assertFalse(shows("btn-start"));
        tap("btn-dongy");
        verify(HeadlessGame.platform).gotoUpdate();
    }

    @Test
    public void leaderboardListsTheUsersBestFirstAndCloseReturns() throws IOException {
        logInAs("erin");
        account("frank", "secret1");
        // Scores are set on the server after both accounts exist, so frank (900) must be listed
        // above erin (300).
        server.accounts.get("erin").diem = 300;
        server.accounts.get("frank").diem = 900;
        tap("btn-leader");
        until(() -> showsText("frank"), 10);
        List<String> texts = HeadlessGame.texts();
        assertTrue(texts.indexOf("frank") < texts.indexOf("erin"));

        tap("btn-close");
        frames(20);
        assertNull(((Actor) layer("mLeaderBoardLayer")).getStage());
        // Closing brings the main function table's alpha back to 1.
        assertEquals(1, ((Actor) layer("mMainFuncHolderTable")).getColor().a, 0.01);
    }

    @Test
    public void soundAndVibrationToggleAndStaySoAfterARestart() throws IOException {
        logInAs("gina");
        tap("btn-setting");
        frames(20);
        // The first two boxes found by that name are the ones toggled here; tapping each leaves
        // both unchecked.
        List<Actor> boxes = findAll("uncheck");
        tap(boxes.get(0));
        tap(boxes.get(1));
        assertFalse(((Button) boxes.get(0)).isChecked() || ((Button) boxes.get(1)).isChecked());
        // With sound off, playSound must return −2, and vibrate must never reach the mocked
        // Gdx.input.
        assertEquals(-2, AssetHelper.playSound("sound/choose.ogg"));
        AssetHelper.vibrate(50);
        verify(Gdx.input, never()).vibrate(anyInt());

        restartAtHome();
        tap(find("btn-login"));
        until(() -> shows("btn-start"), 10);
        frames(40);
        tap("btn-setting");
        frames(20);
        boxes = findAll("uncheck");
        // After a restart and a fresh login, both boxes are still unchecked.
        assertFalse(((Button) boxes.get(0)).isChecked() || ((Button) boxes.get(1)).isChecked());
    }

    @Test
    public void exitDialogNoReturnsYesExitsAndBackOpensIt() throws IOException {
        logInAs("hank");
        tap("btn-exit");
        tap("btn-no");
        assertFalse(shows("btn-yes"));
        // The back key must bring up the exit dialog again after "no" closed it.
        HeadlessGame.back();
        tap("btn-yes");
        verify(HeadlessGame.platform).onExitApp();
    }

    /**
     * Starts fresh at home, registers name on the server, logs in and waits for the start button,
     * then runs 40 more frames before the caller taps anything.
     */
    private static void logInAs(String name) throws IOException {
        HeadlessGame.startAtHome();
        account(name, "secret1");
        fillLogin(name, "secret1");
        tap(find("btn-login"));
        until(() -> shows("btn-start"), 10);
        frames(40);
    }

    // The toast shows (at once, or once the server has answered) and then leaves, so that it no
    // longer covers the buttons under it.
    private static void toast(String text) {
        until(() -> showsText(text), 10);
        frames(30);
        assertFalse(showsText(text));
    }

    private static void restartAtHome() {
        HeadlessGame.restart();
        // Waits up to 30 for the restarted game to reach HomeScene, then runs 40 frames.
        until(() -> HeadlessGame.screen() instanceof HomeScene, 30);
        frames(40);
    }

    // An account made on the stand-in as another device would: straight through its onRegister.
    private static void account(String name, String password) throws IOException {
        // The query is built by plain concatenation, so names and passwords passed here must need
        // no escaping; all the ones used are letters and digits.
        new URL("http://game.example:8586/mGame_Web/game/onRegister?username=" + name + "&password=" + password)
                .openStream().close();
    }

    /**
     * Reads a private field of the current screen through HomeScene's declared fields.
     */
    private static Object layer(String name) {
        return HeadlessGame.field(HomeScene.class, HeadlessGame.screen(), name);
    }

    private static String text(String layer, String field) {
        Object owner = layer(layer);
        // The field is looked up on the layer object's runtime class.
        return ((TextField) HeadlessGame.field(owner.getClass(), owner, field)).getText();
    }

    private static void fillLogin(String name, String password) {
        fill("mLoginLayer", "mAccountInputTf", name);
        fill("mLoginLayer", "mPasswordInputTf", password);
    }

    private static void fillRegister(String name, String password, String repassword) {
        fill("mRegisterLayer", "mAccountInputTf", name);
        fill("mRegisterLayer", "mPasswordInputTf", password);
        fill("mRegisterLayer", "mRepasswordInputTf", repassword);
    }

    private static void fill(String layer, String field, String text) {
        Object owner = layer(layer);
        TextField f = (TextField) HeadlessGame.field(owner.getClass(), owner, field);
        // Cleared first so the typed text replaces any earlier entry instead of being appended to
        // it.
        f.setText("");
        HeadlessGame.type(f, text);
    }
}
