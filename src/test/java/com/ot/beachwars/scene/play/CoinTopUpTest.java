/*
 * Drives the coin top-up flow of level 1's shop through the headless game. Each test registers and
 * logs in a user whose server account holds no coins, reaches the shop through
 * shopOfAUserWithNoCoins, and then taps through the SMS, code-entry and card dialogs. The code and
 * card helpers fill a dialog's text fields by reflection and press its button. The answer helper
 * waits until the server's reply text is on screen and then lets the dialogs settle for 20 frames.
 * Results are checked on UserData.xu, on which dialogs are visible and, for cards, on the server's
 * accounts and transactions maps.
 */
package com.ot.beachwars.scene.play;

import static com.ot.beachwars.HeadlessGame.field;
import static com.ot.beachwars.HeadlessGame.find;
import static com.ot.beachwars.HeadlessGame.findAll;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.server;
import static com.ot.beachwars.HeadlessGame.shows;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.level.CachChoiScene;
import com.ot.beachwars.scene.level.LevelScene;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CoinTopUpTest {
    @Test
    public void withoutSmsTheSmsDialogLeadsToCodeEntryWhichWarnsRefusesAndCredits30000() throws IOException {
        PlayScene scene = shopOfAUserWithNoCoins("ann");
        // ishidecharge is static, so it is set back to false right after the check, before the SMS
        // path below needs it.
        UserData.ishidecharge = true;
        tap("btn-buy");
        assertFalse(shows("payment_sms"));
        UserData.ishidecharge = false;

        tap("btn-buy");
        tap("payment_sms");
        tap("payment_btn_code_normal");
        // OK with the code field still empty must show the warning in place of sending a request.
        tap(find("payment_btn_ok_normal"));
        assertTrue(showsText("Vui lòng nhập code trước!"));
        code("ABC123");
        answer("Mã code không hợp lệ.");
        // After a refused code, OK keeps the code-input dialog visible so another code can be
        // tried.
        tap("payment_btn_ok_normal");
        assertTrue(((Actor) field(PlayScene.class, scene, "mCodeInputDialog")).isVisible());

        // A server that does not answer: the timeout offers a retry, and the retry keeps the
        // dialog for the new request instead of going back to the shop.
        String port = System.getProperty("http.proxyPort");
        // ServerSocket(0) binds a free port that accepts connections but never replies. Pointing
        // http.proxyPort at it makes the next request hang until the game's own timeout message
        // appears, so the wait bound here is longer than elsewhere.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + silent.getLocalPort());
            code("ABC123");
            until(() -> showsText("Lỗi timeout"), 30);
            // The port is put back before the retry so the retried request gets an answer again.
            System.setProperty("http.proxyPort", port);
            // mBusyHolder of the busy dialog is the tap target that takes the retry offered with
            // the timeout message.
            tap((Actor) field(WorkingBusyDialog.class, scene.getWorkingBusyDialog(), "mBusyHolder"));
            answer("Mã code không hợp lệ.");
        }
        // The shop button is still hidden: the retry kept the code dialog in front instead of
        // going back to the shop.
        assertFalse(shows("btn-buy"));
        tap("payment_btn_ok_normal");

        // In paid mode the server accepts the code, so a balance of 0 becomes 30000.
        server.setPaid(true);
        code("ABC123");
        answer("30.000 Xu");
        assertEquals(30000, UserData.xu);
        tap("payment_btn_ok_normal");
        // Dismissing the success answer is what brings the shop back.
        assertTrue(shows("btn-buy"));
    }

    @Test
    public void mobifoneCardWarnsOnEmptyOrSpacedFieldsShowsTheRefusalThenTheNewTotal() throws IOException {
        shopOfAUserWithNoCoins("ben");
        tap("btn-buy");
        tap("payment_card");
        tap("payment_mobi");
        // Both an empty pin and a pin containing a space fail the check and show the invalid-card
        // message without reaching the server. The 20 frames let the screen settle before the next
        // try.
        for (String pin : new String[]{"", "12 34"}) {
            card(pin, "5678");
            assertTrue(pin, showsText("Thông tin thẻ nhập vào chưa hợp lệ"));
            frames(20);
        }
        card("1234", "5678");
        answer("Thẻ không hợp lệ");
        tap("payment_btn_ok_normal");
        // A refused card returns the user to the operator choice, where payment_vina is visible.
        assertTrue(shows("payment_vina"));

        server.setPaid(true);
        tap("payment_mobi");
        card("1234", "5678");
        answer("Nạp thẻ thành công");
        assertEquals(30000, UserData.xu);
        assertEquals(30000, server.accounts.get("ben").xu);
        // A paid card is credited in UserData and in the server's account, and the server records
        // a transaction under that key.
        assertTrue(server.transactions.get("ben").containsKey("Nạp thẻ MOBIPHONE"));
    }

    @Test
    public void anAnswerBeforeTheSendReturnsIsReadAsTheRequestJustSent() throws IOException {
        shopOfAUserWithNoCoins("cid");
        // Each request is answered and handled before sendHttpRequest returns: the fastest answer.
        Net net = Gdx.net;
        // Gdx.net becomes a mock that delegates to the real Net, so that only sendHttpRequest is
        // redirected.
        Gdx.net = mock(Net.class, delegatesTo(net));
        // The replacement sends through the real Net but blocks the caller until the game's
        // listener has handled the response, failure or cancellation. This makes the answer arrive
        // before sendHttpRequest returns, and both the code flow and the card flow must still read
        // it as the reply to the request just sent.
        doAnswer(i -> {
            CountDownLatch handled = new CountDownLatch(1);
            Net.HttpResponseListener to = i.getArgument(1);
            net.sendHttpRequest(i.getArgument(0), new Net.HttpResponseListener() {
                public void handleHttpResponse(Net.HttpResponse r) {
                    to.handleHttpResponse(r);
                    handled.countDown();
                }

                public void failed(Throwable t) {
                    to.failed(t);
                    handled.countDown();
                }

                public void cancelled() {
                    to.cancelled();
                    handled.countDown();
                }
            });
            // await gives up after 10 seconds. Its boolean is the Answer's value, which Mockito
            // drops for a void method.
            return handled.await(10, TimeUnit.SECONDS);
        }).when(Gdx.net).sendHttpRequest(any(), any());

        tap("btn-buy");
        tap("payment_sms");
        tap("payment_btn_code_normal");
        code("ABC123");
        answer("Mã code không hợp lệ.");
        tap("payment_btn_ok_normal");
        // Cancel leaves the code dialog so the card path can be tried in the same shop.
        tap("payment_btn_cancel_normal");
        tap("payment_card");
        tap("payment_viettel");
        card("1234", "5678");
        answer("Thẻ không hợp lệ");
    }

    @Test
    public void onAnSmsDeviceTheSmsDialogsOkReturnsToTheShop() throws IOException {
        PlayScene scene = shopOfAUserWithNoCoins("dee");
        // The device mock now reports SMS support. In this mode the SMS dialog's OK goes straight
        // back to the shop, and the code-input dialog field is never set.
        when(HeadlessGame.device.isSupportSms()).thenReturn(true);
        tap("btn-buy");
        tap("payment_sms");
        tap("payment_btn_ok_normal");
        assertTrue(shows("btn-buy"));
        assertNull(field(PlayScene.class, scene, "mCodeInputDialog"));
    }

    // A user whose account on the stand-in holds no coins, logged in from Home, in level 1's shop.
    private static PlayScene shopOfAUserWithNoCoins(String name) throws IOException {
        // Registers with a plain HTTP GET to onRegister, then zeroes the account's coins before
        // logging in so the game loads a balance of 0.
        HeadlessGame.startAtHome();
        new URL("http://game.example:8586/mGame_Web/game/onRegister?username=" + name + "&password=secret1")
                .openStream().close();
        server.accounts.get(name).xu = 0;
        Object login = field(HomeScene.class, screen(), "mLoginLayer");
        HeadlessGame.type((Actor) field(login.getClass(), login, "mAccountInputTf"), name);
        HeadlessGame.type((Actor) field(login.getClass(), login, "mPasswordInputTf"), "secret1");
        tap(find("btn-login"));
        until(() -> shows("btn-start"), 10);
        frames(40);
        tap("btn-start");
        tapLevel1();
        if (screen() instanceof CachChoiScene) { // the first level chosen in a run shows how to play
            HeadlessGame.tapScreen(427, 240);
            tapLevel1();
        }
        frames(20);
        // The tap at 427, 240 on the ready screen opens the shop, which the wait for btn-buy
        // detects.
        HeadlessGame.tapScreen(427, 240);
        until(() -> shows("btn-buy"), 10);
        frames(20);
        return (PlayScene) screen();
    }

    private static void tapLevel1() {
        // Takes the first level button and then waits for either scene, because the how-to-play
        // scene can come first.
        until(() -> screen() instanceof LevelScene, 10);
        frames(5);
        tap(findAll("btn-level").get(0));
        until(() -> screen() instanceof PlayScene || screen() instanceof CachChoiScene, 10);
    }

    // The answer of the billing stand-in, once the dialogs around it have settled.
    private static void answer(String text) {
        // Fails through until if the text never shows within its bound of 10.
        until(() -> showsText(text), 10);
        frames(20);
    }

    private static void code(String code) {
        // Requires the current screen to be a PlayScene whose code dialog exists. The text is
        // typed into the dialog's mCodeInputTf by reflection, and then OK is pressed.
        CodeInputDialog dialog = ((PlayScene) screen()).getCodeInputDialog();
        HeadlessGame.type((Actor) field(CodeInputDialog.class, dialog, "mCodeInputTf"), code);
        tap(find("payment_btn_ok_normal"));
    }

    private static void card(String pin, String serial) {
        CardPaymentDialog dialog = ((PlayScene) screen()).getCardPaymentDialog();
        // Each field is emptied before typing so that it holds only the new value, not text from
        // an earlier attempt, and then the top-up button is tapped.
        for (String[] f : new String[][]{{"mCodeInputTf", pin}, {"mSerialInputTf", serial}}) {
            TextField tf = (TextField) field(CardPaymentDialog.class, dialog, f[0]);
            tf.setText("");
            HeadlessGame.type(tf, f[1]);
        }
        tap(find("payment_btn_topup_normal"));
    }
}
