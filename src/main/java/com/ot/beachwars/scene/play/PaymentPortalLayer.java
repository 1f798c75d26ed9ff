/*
 * Shows a payment choice popup with a close button, a title, two clickable rows for SMS and card
 * top-up, and a tip line at the bottom. It builds on BasePopupDialog: every child goes into the
 * inherited mDialogHolder, and each handler calls the inherited hide() before handing control to
 * another PlayScene layer. The close button returns to the shop layer, the SMS row opens the
 * payment dialog and the card row opens the card selection layer. Each row is an inner Group
 * pairing an icon with wrapped rate text, and the DeviceHelper.SmsCallback methods have empty
 * bodies.
 */
package com.ot.beachwars.scene.play;

import base.AssetHelper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.DeviceHelper;
import com.ot.beachwars.helper.UserData;

public class PaymentPortalLayer extends BasePopupDialog implements
		DeviceHelper.SmsCallback
{

	public PaymentPortalLayer(PlayScene scene)
	{
		super(scene);
		// The size is set first because every position below is computed from mDialogHolder's
		// width and height.
		setDialogSize(500, 360);

		ImageButton btn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_btn_close_normal")),
				new TextureRegionDrawable(AssetHelper.getRegion("payment_btn_close_pressed")));
		// Shrunk to 60% of the region size; positioning after the resize keeps its top-right
		// corner 5 units in from the holder's top-right corner.
		btn.setSize(btn.getWidth() * 0.6f, btn.getHeight() * 0.6f);
		btn.setPosition(mDialogHolder.getWidth() - 5,
				mDialogHolder.getHeight() - 5, Align.topRight);
		mDialogHolder.addActor(btn);

		btn.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				hide();
				mScene.getShopUILayer().show();
			}
		});

		Label titleLb = new Label("N\u1ea1p Xu - C\u00e0y th\u01b0\u1edfng 24h",
				AssetHelper.getLabelStyle("title.otf"));
		mDialogHolder.addActor(titleLb);
		// The title takes the close button's vertical centre, so both sit on one line along the
		// top.
		titleLb.setPosition(mDialogHolder.getWidth() / 2, btn.getY(Align.center),
				Align.center);

		Table t = new Table();
		mDialogHolder.addActor(t);

		Row arow = new Row(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_sms")), UserData.SMSRATEINFO);
		t.add(arow).spaceBottom(10).row();
		arow.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				// Where SMS is unsupported a toast says so, and the dialog offers code entry instead.
				hide();

				if (!BeachWars.getGame().getDeviceHelper().isSupportSms())
				{
					mScene.showToast("Thi\u1ebft b\u1ecb c\u1ee7a b\u1ea1n kh\u00f4ng h\u1ed7 tr\u1ee3 g\u1eedi tin nh\u1eafn. Ha\u0303y na\u0323p ti\u00ea\u0300n b\u0103\u0300ng the\u0309 ca\u0300o ho\u0103\u0323c Ki\u00ea\u0301m xu");
				}
				// Reached in both branches; in the unsupported case the toast is shown first.
				mScene.getPaymentDialog().show();

			}
		});

		Row arow1 = new Row(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_card")), UserData.CARDRATEINFO);
		t.add(arow1).spaceBottom(10).row();
		arow1.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				super.clicked(event, x, y);
				hide();

				mScene.getCardPaymentSelectionLayer().show();

			}
		});
		t.pack();

		// Placed after pack() so the centring uses the two rows' final stacked size.
		t.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2,
				Align.center);

		//tip
		Label tipLb = new Label("N\u1ea1p Xu xong, \u1ea4n C\u1eadp Nh\u1eadt Xu \u0111\u1ec3 c\u1eadp nh\u1eadt s\u1ed1 Xu v\u1eeba n\u1ea1p.",
				AssetHelper.getLabelStyle("tip.otf"));
		mDialogHolder.addActor(tipLb);

		// Align.bottom | Align.center anchors the label's bottom edge 5 units above the holder's
		// bottom, centred horizontally.
		tipLb.setPosition(mDialogHolder.getWidth() / 2, 5, Align.bottom | Align.center);
	}

	/**
	 * Clickable row: a background image sized to a packed table holding an icon at 60% of its size
	 * and a label wrapped at 300 units. The Group takes the same size, so the outer table lays it
	 * out by that size.
	 */
	private class Row extends Group
	{
		Row(TextureRegionDrawable icon, String content)
		{
			Image img = new Image(AssetHelper.getRegion("payment_input_bg"));

			addActor(img);

			Table t = new Table();
			t.pad(5);
			addActor(t);

			Image iconImg = new Image(icon);
			t.add(iconImg).size(iconImg.getWidth() * 0.6f,
					iconImg.getHeight() * 0.6f);

			Label lb = new Label(content, AssetHelper.getLabelStyle("tip.otf"));
			lb.getStyle().fontColor = Color.BLUE;
			// Wrapping relies on the fixed 300-unit cell width set on the next line to decide
			// where the text breaks.
			lb.setWrap(true);
			t.add(lb).width(300).spaceLeft(10);

			t.pack();
			// The background is sized only after pack(), when the table's final size, including
			// padding, is known.
			img.setSize(t.getWidth(), t.getHeight());

			setSize(t.getWidth(), t.getHeight());
		}
	}

	@Override
	public void sendOk()
	{
	}

	@Override
	public void sendCanceled()
	{
	}
}
