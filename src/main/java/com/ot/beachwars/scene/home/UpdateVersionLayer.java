/*
 * Shows a dialog telling the player that a newer version is available. Its single button hides the
 * dialog, calls BeachWars.adsHandler.gotoUpdate and then asks the application to exit. The message
 * sits in a table inside a scroll pane that scrolls only vertically. The layer keeps no state
 * beyond its actors and makes no network calls.
 */
package com.ot.beachwars.scene.home;

import base.AssetHelper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;

public class UpdateVersionLayer extends Group {

    private HomeScene mScene;
    private Group mDialogHolder;
    private Table mUserListTb;
    private ScrollPane mScrollPane;

    public UpdateVersionLayer(final HomeScene scene) {
        mScene = scene;
        setSize(mScene.getUIWidth(), mScene.getUIHeight());
        // dialog holder
        mDialogHolder = new Group();
        mDialogHolder.setSize(556, 390);
        // Centres the 556x390 dialog in the UI area, the same frame size the transactions dialog
        // uses.
        mDialogHolder.setPosition(mScene.getUIWidth() / 2f, mScene.getUIHeight() / 2f, Align.center);
        addActor(mDialogHolder);

        // background
        Image bgImg = new Image(AssetHelper.getRegion("frame-big2"));
        mDialogHolder.addActor(bgImg);

        Label lMsg = new Label("Cập nhật",AssetHelper.getLabelStyle("content.otf"));
        lMsg.setAlignment(Align.center);
        lMsg.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() - 20, Align.center);
        mDialogHolder.addActor(lMsg);

        ImageButton btn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-dongy")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-dongy-hover")));
        mDialogHolder.addActor(btn);
        btn.setPosition(mDialogHolder.getWidth() / 2, 45, Align.center);
        btn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The dialog is hidden and the update action started before Gdx.app.exit, which
                // ends the application once the current frame finishes.
                mScene.hideUpdateVersion();
                BeachWars.adsHandler.gotoUpdate();
                Gdx.app.exit();
            }
        });

        mUserListTb = new Table();

        String huongdan = "Đã có phiên bản Bảo Vệ Biển Đảo mới, với vô số chức năng hấp dẫn, giải thưởng cực cao, Hãy cập nhật ngay !";
        Label lMsg1 = new Label(huongdan, AssetHelper.getLabelStyle("content.otf"));
        lMsg1.setAlignment(Align.left);
        lMsg1.setWrap(true);
        // The 500-wide cell together with wrapping makes the long sentence break into several
        // lines instead of widening the table.
        mUserListTb.add(lMsg1).width(500).align(Align.left);

        ScrollPane scrollPane = new ScrollPane(mUserListTb);

        scrollPane.setSize(520, 250);
        // The x offset is in the dialog's local coordinates but is derived from the UI width. For
        // an 800-wide UI it is 400 - 278 - 100 = 22, and the top-left corner sits at y = 390 - 50
        // = 340.
        scrollPane.setPosition(mScene.getUIWidth() / 2f - mDialogHolder.getWidth() / 2 - 100, mDialogHolder.getHeight() - 50, Align.topLeft);
        mDialogHolder.addActor(scrollPane);
        mScrollPane = scrollPane;

        // Only vertical scrolling is allowed, so text taller than 250 units scrolls up and down.
        mScrollPane.setScrollingDisabled(true, false);
        mScrollPane.setSmoothScrolling(true);
        mScrollPane.setScrollbarsOnTop(true);
        mScrollPane.setVisible(true);

    }

    public Group getDialogHolder(){
        return mDialogHolder;
    }

}
