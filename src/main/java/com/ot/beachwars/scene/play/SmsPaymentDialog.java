/*
 * Popup that offers an SMS coin top-up; its message and OK button art depend on whether the device
 * can send SMS and on the current xu balance. OK on an SMS-capable device hides the popup and
 * reopens the shop; otherwise it goes through sendOk to the code input dialog. Cancel returns to
 * the payment portal. As a DeviceHelper.SmsCallback, sendOk opens code entry and sendCanceled does
 * nothing.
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
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.DeviceHelper;
import com.ot.beachwars.helper.UserData;

public class SmsPaymentDialog extends BasePopupDialog implements DeviceHelper.SmsCallback{

    public SmsPaymentDialog(final PlayScene scene) {
        super(scene);

        setDialogSize(400, 200);

        Table contentTable = new Table();
        mDialogHolder.addActor(contentTable);

        // Chosen in order: the low-balance text by default, replaced when xu >= 5000, and replaced
        // again when SMS is unsupported, so with 6000 xu on a device without SMS the unsupported
        // text wins.
        String contentStr = "Số Xu bạn còn quá thấp. Đang khuyến mại cực hấp dẫn. NẠP NGAY " + UserData.SMSRATEINFO + " ?";
        if(UserData.xu >= 5000L){
            contentStr = "Đang khuyến mại cực hấp dẫn. NẠP NGAY " + UserData.SMSRATEINFO + " ?";
        }
        if( !BeachWars.getGame().getDeviceHelper().isSupportSms() ){
            contentStr = "Thiết bị của bạn không hỗ trợ gửi tin nhắn. Vui lòng lựa chọn phương thức nạp Xu khác";
        }

        Label contentLb = new Label(contentStr, AssetHelper.getLabelStyle("tip.otf"));
        // Wrapping needs a fixed width; the cell width matches it so the text breaks within the
        // 400-wide dialog.
        contentLb.setWrap(true);
        contentLb.setWidth(350);

        contentTable.add(contentLb).width(350);
        contentTable.pack();
        // Raised 40 units above center to leave room for the buttons placed at y = 50.
        contentTable.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()/2 + 40, Align.center);


        Table buttonTable = new Table();
        mDialogHolder.addActor(buttonTable);

        ImageButton okBtn;

        // The button art follows the same SMS check as the message.
        if( BeachWars.getGame().getDeviceHelper().isSupportSms() ){
            okBtn = new ImageButton(
                    new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_ok_normal")),
                    new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_ok_pressed"))
            );
        }else{
            okBtn = new ImageButton(
                    new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_code_normal")),
                    new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_code_pressed"))
            );
        }
        // The cell size scales the button to 60% of its region size.
        buttonTable.add(okBtn).spaceRight(20).size(okBtn.getWidth() * 0.6f, okBtn.getHeight() * 0.6f);
        okBtn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // SMS support is checked again at click time rather than reusing the value from
                // construction.
                if( BeachWars.getGame().getDeviceHelper().isSupportSms() ){
                    hide();
                    mScene.getShopUILayer().show();
                }else{
                    sendOk();
                }
            }

        });

        ImageButton cancelBtn = new ImageButton(
                new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_cancel_normal")),
                new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_cancel_pressed"))
        );
        buttonTable.add(cancelBtn).size(cancelBtn.getWidth() * 0.6f, cancelBtn.getHeight() * 0.6f);
        cancelBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                hide();
                mScene.getPaymentPortalLayer().show();
            }
        });

        buttonTable.pack();
        buttonTable.setPosition(mDialogHolder.getWidth() / 2, 50, Align.center);

    }

    /**
     * Also reached directly from the OK button when the device cannot send SMS.
     */
    @Override
    public void sendOk() {
        hide();
        mScene.getCodeInputDialog().show();
    }

    @Override
    public void sendCanceled() {

    }
}
