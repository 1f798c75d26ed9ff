/*
 * Registers and logs in a new user, then seeds the server with one coin-change record for another
 * user and gives the session a token containing characters that need escaping. Opening the
 * top-transactions layer from the menu must list that user, label and amount. Closing it must
 * detach the layer and bring the main table's alpha back to 1.
 */
package com.ot.beachwars.scene.home;

import static com.ot.beachwars.HeadlessGame.field;
import static com.ot.beachwars.HeadlessGame.find;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.server;
import static com.ot.beachwars.HeadlessGame.shows;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.ot.beachwars.HeadlessGame;
import com.ot.beachwars.helper.UserData;

import org.junit.Test;

import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopTransUserLayerTest {
    @Test
    public void theMenusTopTransButtonListsTheStoredCoinChangesByUserAndCloseReturns() throws IOException {
        HeadlessGame.startAtHome();
        // Opening and closing the stream is enough to send the registration request.
        new URL("http://game.example:8586/mGame_Web/game/onRegister?username=ivy&password=secret1")
                .openStream().close();
        HomeScene home = (HomeScene) screen();
        Object login = field(HomeScene.class, home, "mLoginLayer");
        // Typed straight into the LoginLayer's fields, which are read by reflection.
        HeadlessGame.type((Actor) field(LoginLayer.class, login, "mAccountInputTf"), "ivy");
        HeadlessGame.type((Actor) field(LoginLayer.class, login, "mPasswordInputTf"), "secret1");
        tap(find("btn-login"));
        until(() -> shows("btn-translog"), 10);
        frames(40);
        // The map is user to label to amount; wrapping Map.of in a HashMap gives the server a
        // mutable entry.
        server.transactions.put("zed", new HashMap<>(Map.of("Nạp xu", 4)));
        // A token as a server may give it, with characters that a query must escape.
        server.accounts.get("ivy").token = UserData.tokenkey = "q+Z/8w==";

        tap("btn-translog");
        until(() -> showsText("zed"), 10);
        // containsAll checks only that each text is present, not its order.
        assertTrue(HeadlessGame.texts().containsAll(List.of("zed", "Nạp xu", "4")));
        tap("btn-close");
        assertNull(((Actor) field(HomeScene.class, home, "mTopTransUserLayer")).getStage());
        assertEquals(1, ((Actor) field(HomeScene.class, home, "mMainFuncHolderTable")).getColor().a, 0.01);
    }
}
