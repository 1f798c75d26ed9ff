/*
 * Shows a dialog listing recent transactions for the logged-in user, fetched from a game server
 * over HTTP. requestData hides the header, list and error panel and sends a GET request. The
 * response reaches handleHttpResponse, failed or cancelled on the network thread. Each of these
 * clears mRequesting and then posts work to the render thread through Gdx.app.postRunnable. That
 * work either shows the error panel through showError, or copies the parsed rows into
 * mUserDataList and rebuilds the table in updateList. Row lays out one four-column line and is
 * used both for the header and for each entry.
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
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;

public class TopTransUserLayer extends Group implements Net.HttpResponseListener {

    private HomeScene mScene;
    private Group mDialogHolder;
    private Table mUserListTb;
    private ScrollPane mScrollPane;
    private Table mErrorHolderTb;
    private Label mErrorLb;
    private Row mHeaderRow;
    /**
     * Only changed inside runnables posted to the render thread, so updateList, which also runs
     * there, reads a list that is not being filled at the same time.
     */
    private Array<RowData> mUserDataList = new Array<RowData>();
    /**
     * Set in requestData and cleared at the start of each of the three listener callbacks, so a
     * second requestData while a response is pending does nothing.
     */
    private boolean mRequesting = false;

    public TopTransUserLayer(final HomeScene scene) {
        mScene = scene;
        setSize(mScene.getUIWidth(), mScene.getUIHeight());
        // dialog holder
        mDialogHolder = new Group();
        mDialogHolder.setSize(556, 390);
        // Centres the 556x390 dialog in the UI area; with an 800x480 UI its centre is at (400,
        // 240).
        mDialogHolder.setPosition(mScene.getUIWidth() / 2f, mScene.getUIHeight() / 2f, Align.center);
        addActor(mDialogHolder);

        // background
        Image bgImg = new Image(AssetHelper.getRegion("frame-big2"));
        mDialogHolder.addActor(bgImg);

        Image titleImg = new Image(AssetHelper.getRegion("title-toptrans"));
        titleImg.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() - 20, Align.center);
        mDialogHolder.addActor(titleImg);

        ImageButton btn = new ImageButton(
                new TextureRegionDrawable(AssetHelper.getRegion("btn-close")),
                new TextureRegionDrawable(AssetHelper.getRegion("btn-close-hover")));
        mDialogHolder.addActor(btn);
        btn.setPosition(mDialogHolder.getWidth() / 2, 45, Align.center);
        btn.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                mScene.hideTopTrans();
            }
        });
        // Uses the String constructor, so the first column is an empty centred cell rather than a
        // right-aligned index as in data rows.
        Row headerRow = new Row("" ,"Tên ","Giao dịch","Thời gian");
        // Packed before positioning so the top alignment and the later getY() use the header's
        // real height.
        headerRow.pack();
        mHeaderRow = headerRow;
        mDialogHolder.addActor(mHeaderRow);
        mHeaderRow.setPosition(mDialogHolder.getWidth() / 2, titleImg.getY() - 10, Align.top | Align.center);

        mUserListTb = new Table();
        ScrollPane scrollPane = new ScrollPane(mUserListTb);
        scrollPane.setSize(550, 210);
        mDialogHolder.addActor(scrollPane);
        // After top alignment, the header's getY() is its bottom edge, so the list starts 5 units
        // below the header.
        scrollPane.setPosition(mDialogHolder.getWidth() / 2, mHeaderRow.getY() - 5, Align.top | Align.center);
        mScrollPane = scrollPane;

        // Only vertical scrolling is allowed; rows wider than 550 are not scrolled sideways.
        mScrollPane.setScrollingDisabled(true, false);
        mScrollPane.setSmoothScrolling(true);
        mScrollPane.setScrollbarsOnTop(true);

        mErrorHolderTb = new Table();
        mDialogHolder.addActor(mErrorHolderTb);
        // Placeholder text; showError replaces it before the panel is ever made visible.
        mErrorLb = new Label("This is error label, appear only when we have trouble during get data from server", AssetHelper.getLabelStyle("content.otf"));
        mErrorLb.setWrap(true);
        mErrorLb.setWidth(400);
        mErrorHolderTb.add(mErrorLb).width(400);
        mErrorHolderTb.pack();
        mErrorHolderTb.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2 + 20, Align.center);
        mErrorLb.setColor(Color.RED);
        mErrorHolderTb.setVisible(false);
    }

    public Group getDialogHolder(){
        return mDialogHolder;
    }

    /**
     * All three content areas stay hidden until a callback shows either the list or the error. The
     * username and token are passed through LoginLayer.encodeParam, while the game code is
     * appended as it is.
     */
    public void requestData() {
        if (!mRequesting) {
            mRequesting = true;
            mHeaderRow.setVisible(false);
            mErrorHolderTb.setVisible(false);
            mScrollPane.setVisible(false);

            Net.HttpRequest request = new Net.HttpRequest("GET");
            String url = "http://game-server.example:8586/mGame_Web/game/toptrans?username=" + LoginLayer.encodeParam(UserData.username)+"&tokenkey=" + LoginLayer.encodeParam(UserData.tokenkey) +"&gamecode=" + UserData.gamecode;

            request.setUrl(url);

            // Returns at once; the result comes back through this object's listener methods.
            Gdx.net.sendHttpRequest(request, this);
        }
    }

    // Called from the network thread; the actors change on the render thread.
    private void showError(final String content) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                mHeaderRow.setVisible(false);
                mScrollPane.setVisible(false);
                mErrorHolderTb.setVisible(true);
                mErrorLb.setText(content);
                // Repacked and recentred because the new text can wrap into a different number of
                // lines within the 400-wide cell.
                mErrorHolderTb.pack();
                mErrorHolderTb.setPosition(mDialogHolder.getWidth() / 2, mDialogHolder.getHeight() / 2 + 20, Align.center);
            }
        });
    }

    private void updateList() {
        mErrorHolderTb.setVisible(false);
        mHeaderRow.setVisible(true);
        mScrollPane.setVisible(true);

        // The bottom padding is reset before packing so that padding from the previous fill is not
        // counted in the new height.
        mUserListTb.clearChildren();
        mUserListTb.padBottom(0);
        for (int i=0; i<mUserDataList.size; i++) {
            RowData adata = mUserDataList.get(i);
            // The displayed index starts at 1, so item 0 shows as "1".
            Row arow = new Row(i + 1, adata.name, adata.reason, adata.time);
            mUserListTb.add(arow).row();
        }
        mUserListTb.pack();

        // if the height is less than the scroll pane, just fill the height by adding padding to the bottom
        if (mUserListTb.getHeight() < mScrollPane.getHeight()) {
            mUserListTb.padBottom(mScrollPane.getHeight() - mUserListTb.getHeight());
        }
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        // Cleared before the response is examined, so another request can be sent whichever branch
        // follows.
        mRequesting = false;

        // Any status other than exactly 200 is treated as a failure, including other 2xx codes.
        if (httpResponse.getStatus().getStatusCode() != 200) {
            showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
        } else {
            // The rows are handed to the render thread, which alone touches mUserDataList.
            final Array<RowData> rows = new Array<RowData>();

            String content = httpResponse.getResultAsString();
            JsonValue value = new JsonReader().parse(content).get("data").get("item");

            // The rows are expected under data.item. A non-array value there shows the error,
            // while an empty array shows an empty, padded list.
            if (value.isArray()) {
                for (JsonValue item : value) {
                    RowData data = new RowData();
                    data.name = item.get("USERNAME").asString();
                    data.reason = item.get("TRANS_REASON").asString();
                    data.time = item.get("TRANS_TIMES").asString();

                    rows.add(data);
                }
                // The rows are parsed on the network thread, and the list is swapped and rebuilt
                // on the render thread.
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        mUserDataList.clear();
                        mUserDataList.addAll(rows);
                        updateList();
                    }
                });
            } else {
                showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
            }
        }
    }

    @Override
    public void failed(Throwable t) {
        mRequesting = false;
        showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
    }

    @Override
    public void cancelled() {
        // A cancelled request is reported like a failure, and mRequesting is released so the user
        // can retry.
        mRequesting = false;
        showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
    }

    /**
     * Holds the three string fields read from each JSON item: USERNAME, TRANS_REASON and
     * TRANS_TIMES.
     */
    class RowData {
        String name, reason, time;
    }

    /**
     * Each line has four fixed-width cells of 10, 100, 200 and 120 units, so header and data
     * columns line up as long as both constructors keep these widths.
     */
    class Row extends Table {
        Row(String order, String name, String reason, String time) {
            Label lb = new Label(order, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.center);
            add(lb).width(10).spaceRight(20).align(Align.center);

            lb = new Label(name, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setEllipsis(true);
            lb.setAlignment(Align.left);
            lb.setWidth(100);
            lb.setWrap(true);
            add(lb).width(100).spaceRight(5);

            lb = new Label(reason, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.right);
            lb.setWrap(true);
            add(lb).width(200).spaceRight(5).align(Align.right);
            lb = new Label(time, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.right);
            lb.setWrap(true);
            add(lb).width(120).spaceRight(5).align(Align.right);
        }

        /**
         * Used for data rows: the index is right-aligned in its 10-wide cell and the name keeps
         * the label's default alignment.
         */
        Row(int order, String name, String reason, String time) {
            Label lb = new Label(order+"", AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.right);
            add(lb).width(10).spaceRight(20).align(Align.right);

            lb = new Label(name, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setEllipsis(true);
            lb.setWidth(100);
            lb.setWrap(true);
            add(lb).width(100).spaceRight(5);

            lb = new Label(reason, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.right);
            lb.setWrap(true);
            add(lb).width(200).spaceRight(5).align(Align.right);

            lb = new Label(time, AssetHelper.getLabelStyle("content.otf"));
            lb.getStyle().fontColor = Asset.color_785919;
            lb.setAlignment(Align.right);
            lb.setWrap(true);
            add(lb).width(120).spaceRight(5).align(Align.right);

        }
    }

}
