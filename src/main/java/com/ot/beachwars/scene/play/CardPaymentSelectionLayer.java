/*
 * Builds a popup that offers three prepaid-card options and routes the player between payment
 * screens. Each Row is a Group whose background image is stretched to the size of its packed inner
 * table, and whose user object holds its caption. Clicking a row hides this popup, copies that
 * caption into the scene's card payment dialog as its title, and shows that dialog. The close
 * button hides this popup and brings back the scene's payment portal layer, so the flow needs the
 * scene to expose both of these dialogs.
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

public class CardPaymentSelectionLayer extends BasePopupDialog {

	public CardPaymentSelectionLayer(PlayScene scene) {
		super(scene);

		// Set before the layout below, because every child is placed relative to mDialogHolder's
		// width and height.
		setDialogSize(400, 260);

		ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_btn_close_normal")),
				new TextureRegionDrawable(AssetHelper
						.getRegion("payment_btn_close_pressed")));
		closeBtn.setSize(closeBtn.getWidth() * 0.6f, closeBtn.getHeight()
				* 0.6f);
		// Anchors the button's top-right corner 5 units inside the holder's top-right corner; the
		// title then reuses this button's vertical center, so the two sit on one line.
		closeBtn.setPosition(mDialogHolder.getWidth() - 5,
				mDialogHolder.getHeight() - 5, Align.topRight);
		mDialogHolder.addActor(closeBtn);
		closeBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				mScene.getPaymentPortalLayer().show();
			}
		});

		Label titleLb = new Label("Nạp Xu qua thẻ cào",
				AssetHelper.getLabelStyle("title.otf"));
		mDialogHolder.addActor(titleLb);
		titleLb.setPosition(mDialogHolder.getWidth() / 2, closeBtn.getY(Align.center),
				Align.center);

		Table rowTable = new Table();
		mDialogHolder.addActor(rowTable);

		Row vinaRow = new Row(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_vina")), "Nạp qua thẻ Vinaphone");
		rowTable.add(vinaRow).spaceBottom(10).row();
		vinaRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				// getListenerActor is the row this listener is attached to, and its user object is
				// the caption Row stored, so the dialog's title matches the text shown on the
				// clicked row.
				mScene.getCardPaymentDialog().setTitle(
						(String) event.getListenerActor().getUserObject());
				mScene.getCardPaymentDialog().show();
			}
		});

		Row mobiRow = new Row(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_mobi")), "Nạp qua thẻ Mobifone");
		rowTable.add(mobiRow).spaceBottom(10).row();
		mobiRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				mScene.getCardPaymentDialog().setTitle(
						(String) event.getListenerActor().getUserObject());
				mScene.getCardPaymentDialog().show();
			}
		});

		Row viettelRow = new Row(new TextureRegionDrawable(
				AssetHelper.getRegion("payment_viettel")), "Nạp qua thẻ Viettel");
		// The last row gets no spaceBottom or row() because nothing follows it in the table.
		rowTable.add(viettelRow);
		viettelRow.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				hide();
				mScene.getCardPaymentDialog().setTitle(
						(String) event.getListenerActor().getUserObject());
				mScene.getCardPaymentDialog().show();
			}
		});

		// Packed before positioning so the table has its preferred size when Align.center centers
		// it in the holder.
		rowTable.pack();
		rowTable.setPosition(mDialogHolder.getWidth() / 2,
				mDialogHolder.getHeight() / 2, Align.center);

		Label tipLb = new Label("Nhấp đề lựa chọn các loại thẻ.",
				AssetHelper.getLabelStyle("tip.otf"));
		mDialogHolder.addActor(tipLb);
		// The center-bottom anchor at y=5 keeps the tip just above the holder's lower edge.
		tipLb.setPosition(mDialogHolder.getWidth() / 2, 5, Align.center | Align.bottom);
	}

	/**
	 * A clickable row made of a background image with a table on top holding a 60%-scaled icon and
	 * a wrapping caption.
	 */
	private class Row extends Group {
		Row(TextureRegionDrawable icon, String content) {
			Image img = new Image(
					AssetHelper.getRegion("payment_input_bg"));
			addActor(img);

			Table t = new Table();
			t.pad(5);
			addActor(t);

			Image iconImg = new Image(icon);
			t.add(iconImg).size(iconImg.getWidth() * 0.6f,
					iconImg.getHeight() * 0.6f);

			Label lb = new Label(content, AssetHelper
					.getLabelStyle("tip.otf"));
			lb.getStyle().fontColor = Color.BLUE;
			lb.setWrap(true);
			// The caption cell is a fixed 200 units wide with wrapping on, so a long caption
			// breaks onto more lines instead of widening the row.
			t.add(lb).width(200).spaceLeft(10);
			t.pack();

			// A Group has no preferred size of its own, so rowTable sizes its cell from the width
			// and height set here; the background also grows to cover the table.
			img.setSize(t.getWidth(), t.getHeight());
			setSize(t.getWidth(), t.getHeight());

			// The click listeners read this back as the title for the card payment dialog.
			setUserObject(content);
		}
	}
}
