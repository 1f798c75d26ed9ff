/*
 * Shows the outcome of a payment verification in a titled popup with one OK button, and decides
 * which screen follows when OK is pressed. The caller fills it through setContent, which stores
 * the message, an entry constant and a success flag, and then shows it. The click listener hides
 * the dialog and reads those two stored fields. A success leads to the shop layer, while a failure
 * reopens the code input dialog, the card payment selection layer, or the shop for any other entry
 * value.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

/**
 * Showing message result when user try to charging
 */

public class VerifyResponseDialog extends BasePopupDialog {
    /**
     * Entry values passed to setContent; on failure CODE_ENTRY reopens code input and CARD_ENTRY
     * reopens card selection.
     */
    public static final int CODE_ENTRY = 2;
    public static final int CARD_ENTRY = 3;
    private Label mContentLb;
    private Table mContentHolder;
    private int mStartEntry;
    private boolean mSuccess;
    public VerifyResponseDialog(PlayScene scene) {
        super(scene);

        setDialogSize(360f,200f);

        Label btLb = new Label("Thông báo", AssetHelper.getLabelStyle("title.otf"));
        mDialogHolder.addActor(btLb);
        btLb.setPosition(mDialogHolder.getWidth()/2,mDialogHolder.getHeight()-20f,Align.center);


        mContentHolder = new Table();
        mDialogHolder.addActor(mContentHolder);

        mContentLb = new Label("",AssetHelper.getLabelStyle("tip.otf"));
        mContentLb.setWrap(true);
        mContentLb.setAlignment(Align.center);
        mContentLb.setWidth(mDialogHolder.getWidth()-20f);
        // The wrap width is also set on the table cell, so the text wraps at 340 units inside the
        // 360-wide dialog.
        mContentHolder.add(mContentLb).width(mDialogHolder.getWidth()-20f);

        ImageButton okBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_ok_normal")),
                                            new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_ok_pressed")));
        // Scales the button to 60 percent of its region size before centring it 35 units above the
        // dialog bottom.
        okBtn.setSize(okBtn.getWidth()*0.6f,okBtn.getHeight()*0.6f);
        okBtn.setPosition(mDialogHolder.getWidth()/2,35,Align.center);
        mDialogHolder.addActor(okBtn);

        okBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
                if (mSuccess){
                    // Lead to shop UI layer if success
                    mScene.getShopUILayer().show();
                }else {
                    switch (mStartEntry) {
                        case CODE_ENTRY: // Lead to code entry
                            mScene.getCodeInputDialog().show();
                            break;
                        case CARD_ENTRY:// Lead to card entry
                            mScene.getCardPaymentSelectionLayer().show();
                            break;
                        default:// Lead to shopping view
                            mScene.getShopUILayer().show();
                    }
                }
            }
        });
    }

    public void setContent(String content,int startEntry,boolean success){
        mContentLb.setText(content);
        // Packing after the text change resizes the table to the new wrapped height, so
        // re-centring keeps the message 10 units above the dialog middle.
        mContentHolder.pack();
        mContentHolder.setPosition(mDialogHolder.getWidth()/2,mDialogHolder.getHeight()/2+10f,Align.center);
        mStartEntry = startEntry;
        mSuccess = success;
    }


}
