/*
 * Uses the Playing helper to log in an account at level 3, then enters LevelScene from home twice,
 * leaving once with close and once with back. Each time it checks twelve level buttons, with only
 * the first three enabled and numbered. It then checks that a locked level ignores a tap, and that
 * the first level tap of a run opens CachChoiScene. The btn-cachchoi button must reopen that
 * scene, and tapping its root's first child must return. A later level tap then opens PlayScene
 * showing UserData.level3_desc.
 */
package com.ot.beachwars.scene.level;

import static com.ot.beachwars.HeadlessGame.back;
import static com.ot.beachwars.HeadlessGame.findAll;
import static com.ot.beachwars.HeadlessGame.frames;
import static com.ot.beachwars.HeadlessGame.screen;
import static com.ot.beachwars.HeadlessGame.showsText;
import static com.ot.beachwars.HeadlessGame.stage;
import static com.ot.beachwars.HeadlessGame.tap;
import static com.ot.beachwars.HeadlessGame.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.scene.home.HomeScene;
import com.ot.beachwars.scene.play.PlayScene;
import com.ot.beachwars.scene.play.Playing;

import org.junit.Test;

import java.util.List;

public class LevelSceneTest {
    @Test
    public void startOpensTheLevelsReachedAndTheFirstTapOfARunShowsHowToPlay() {
        // Set before logIn so the level screen starts with three levels open.
        Playing.account().level = 3;
        Playing.logIn();
        // A new run: the how-to-play page is not seen yet.
        CachChoiScene.isbietcachchoi = false;
        // The same checks run for both ways of leaving the level screen.
        for (Runnable leave : new Runnable[]{() -> tap("btn-close"), () -> back()}) {
            tap("btn-start");
            until(() -> screen() instanceof LevelScene, 5);
            List<Actor> levels = findAll("btn-level");
            assertEquals(12, levels.size());
            for (int i = 0; i < 12; i++) {
                // Buttons 0 to 2 are enabled and show the numbers "1" to "3"; buttons 3 to 11 are
                // disabled and show no number.
                assertEquals(i >= 3, ((Button) levels.get(i)).isDisabled());
                assertEquals(i < 3, showsText("" + (i + 1)));
            }
            leave.run();
            until(() -> screen() instanceof HomeScene, 5);
            frames(40);
        }

        tap("btn-start");
        until(() -> screen() instanceof LevelScene, 5);
        // A locked level takes no tap.
        tap(findAll("btn-level").get(3));
        frames(40);
        assertTrue(screen() instanceof LevelScene);
        Playing.tapLevel(0);
        // Checked straight after the tap, with no until.
        assertTrue(screen() instanceof CachChoiScene);
        back();
        until(() -> screen() instanceof LevelScene, 5);
        tap("btn-cachchoi");
        until(() -> screen() instanceof CachChoiScene, 5);
        // The scene is left by tapping the first child of the stage root.
        tap(stage().getRoot().getChildren().first());
        until(() -> screen() instanceof LevelScene, 5);

        // With the how-to-play page already seen in this run, the level tap goes straight to
        // PlayScene.
        Playing.tapLevel(1);
        until(() -> screen() instanceof PlayScene && showsText(UserData.level3_desc), 5);
    }
}
