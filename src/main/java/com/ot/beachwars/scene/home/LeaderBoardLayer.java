/*
 * Builds a modal leaderboard dialog with a title, a close button, a fixed header row, a vertically
 * scrolling table of player rows and a hidden red error label. requestData sends a GET carrying
 * the stored username, token key and game code, and the layer itself receives the reply through
 * handleHttpResponse, failed or cancelled on the network thread. A successful reply's data.item
 * array is parsed into RowData objects, which are passed to the render thread; there they replace
 * mUserDataList and updateList rebuilds the rows. The non-200, non-array, failed and cancelled
 * paths all go through showError, which hides the table and shows the message in its place.
 * mRequesting blocks a second request until one of the three callbacks clears it.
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
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.helper.Asset;
import com.ot.beachwars.helper.UserData;
import com.ot.beachwars.helper.Utils;

public class LeaderBoardLayer extends Group implements Net.HttpResponseListener {
    private HomeScene mScene;
    private Group mDialogHolder;
    
    private Row mHeaderRow;
    private Table mUserListTb;
    private ScrollPane mScrollPane;
    
    /**
     * Written only inside runnables posted to the render thread, where it is cleared and refilled
     * from each successful reply; updateList reads it to build the rows.
     */
    private Array<RowData> mUserDataList = new Array<RowData>();
    /**
     * Set to true by requestData and reset to false at the start of each of the three listener
     * callbacks; while it is true, further requestData calls do nothing.
     */
    private boolean mRequesting = false;
    
    private Table mErrorHolderTb;
    private Label mErrorLb;
	public LeaderBoardLayer(HomeScene scene) {
		 mScene = scene;
	        setSize(mScene.getUIWidth(), mScene.getUIHeight());
	    
	        mDialogHolder = new Group();
	        // The dialog has a fixed 556x390 size and is centred on the UI; the children below are
	        // placed relative to it, so the title lands centred at (278, 370).
	        mDialogHolder.setSize(556, 390);
	        mDialogHolder.setPosition(mScene.getUIWidth()/2, mScene.getUIHeight()/2, Align.center);
	        addActor(mDialogHolder);
	        
	        Image bgImg = new Image(AssetHelper.getRegion("frame-big2"));
	        mDialogHolder.addActor(bgImg);
	        
	        Image titleImg = new Image(AssetHelper.getRegion("title-leader"));
	        titleImg.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight() - 20, Align.center);
	        mDialogHolder.addActor(titleImg);
	        
	        ImageButton closeBtn = new ImageButton(new TextureRegionDrawable(AssetHelper.getRegion("btn-close")), new TextureRegionDrawable(AssetHelper.getRegion("btn-close-hover")));
	        mDialogHolder.addActor(closeBtn);
	        closeBtn.setPosition(mDialogHolder.getWidth()/2, 45, Align.center);
	        closeBtn.addListener(new ClickListener() {
	            @Override
	            public void clicked(InputEvent event, float x, float y) {
	                super.clicked(event, x, y);
	                
	                mScene.hideLeader();
	            }
	        });
	        
	        // The header uses the String constructor with an empty first column, so its column
	        // widths (10, 100, 120, 120, 50) line up with the numbered rows below.
	        Row headerRow = new Row("", "Player", "XU", "Point", "Level");
	        headerRow.pack();
	        mHeaderRow = headerRow;
	        mDialogHolder.addActor(mHeaderRow);
	        // The header's top edge sits 10 below titleImg's bottom edge, which is known here
	        // because the title was already positioned.
	        mHeaderRow.setPosition(mDialogHolder.getWidth()/2, titleImg.getY() - 10, Align.top | Align.center);
	        
	        mUserListTb = new Table();
	        
	        ScrollPane scrollPane = new ScrollPane(mUserListTb);
	        scrollPane.setSize(530, 210);
	        mDialogHolder.addActor(scrollPane);
	        // The 530x210 viewport hangs 5 below the header's bottom edge, so the header row must
	        // be packed and placed before this line.
	        scrollPane.setPosition(mDialogHolder.getWidth()/2, mHeaderRow.getY() - 5, Align.top | Align.center);
	        mScrollPane = scrollPane;
	        // Horizontal scrolling is off and vertical scrolling is on, so a long list scrolls
	        // only up and down.
	        mScrollPane.setScrollingDisabled(true, false);
	        mScrollPane.setSmoothScrolling(true);
	        mScrollPane.setScrollbarsOnTop(true);
	        
	        mErrorHolderTb = new Table();
	        mDialogHolder.addActor(mErrorHolderTb);
	        // This placeholder text is never shown, because showError replaces it before it makes
	        // the table visible.
	        mErrorLb = new Label("This is error label, appear only when we have trouble during get data from server", AssetHelper.getLabelStyle("content.otf"));
	        mErrorLb.setWrap(true);
	        mErrorLb.setWidth(400);
	        mErrorHolderTb.add(mErrorLb).width(400);
	        mErrorHolderTb.pack();
	        mErrorHolderTb.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()/2 + 20, Align.center);
	        mErrorLb.setColor(Color.RED);
	        mErrorHolderTb.setVisible(false);
	        
	        // The interstitial ad call is deferred to the next frame on the render thread instead
	        // of running inside the constructor.
	        Gdx.app.postRunnable(new Runnable() {
				
				@Override
				public void run() {
					BeachWars.adsHandler.showInterstitialAds(true);
				}
			});
	    }
	
	public Group getDialogHolder() {
        return mDialogHolder;
    }
	
	 /**
	  * Hides the header, error and list while the request is in flight, so the dialog shows only
	  * its frame until a callback posts a result; username and token key are URL-encoded, and the
	  * game code is appended as it is.
	  */
	 public void requestData() {
		 
		 if(!mRequesting){
			 mRequesting = true;
			 mHeaderRow.setVisible(false);
			 mErrorHolderTb.setVisible(false);
			 mScrollPane.setVisible(false);
			 Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
			 request.setUrl("http://game.example:8586/mGame_Web/"+"game/topuser" +"?username="+LoginLayer.encodeParam(UserData.username) +"&tokenkey="+LoginLayer.encodeParam(UserData.tokenkey)+ "&gamecode="+UserData.gamecode);
			 Gdx.net.sendHttpRequest(request, this);
		 }
		 
	 }
	
	 // Called from the network thread; the actors change on the render thread.
	 private void showError(final String content) {
		 // The label text can change length, so the table is re-packed and re-centred each time;
		 // after pack its size matches the new wrapped height.
		 Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
	        mHeaderRow.setVisible(false);
	        mScrollPane.setVisible(false);
	        
	        mErrorHolderTb.setVisible(true);
	        mErrorLb.setText(content);
	        mErrorHolderTb.pack();
	        mErrorHolderTb.setPosition(mDialogHolder.getWidth()/2, mDialogHolder.getHeight()/2 + 20, Align.center);
			}
		 });
	    }
	    
	   

	    /**
	     * A plain holder for one leaderboard entry, filled on the network thread and read by
	     * updateList.
	     */
	    class RowData {
	        String name;
	        long coin;
	        long point;
	        int levelgame;
	    }
	 /**
	  * One table line of five labels with fixed column widths, used both for the header and for
	  * each ranked player.
	  */
	 class Row extends Table {
	       
	        
	        /**
	         * Text-only variant for the header: the first column is centred, the name is
	         * left-aligned and the values are shown exactly as passed.
	         */
	        Row(String order, String name, String coin, String point, String levelgame) {
	            Label orderLb = new Label(order, AssetHelper.getLabelStyle("content.otf"));
	            orderLb.getStyle().fontColor = Asset.color_785919;
	            orderLb.setAlignment(Align.center);
	            add(orderLb).width(10).spaceRight(20).align(Align.center);
	            
	            Label nameLb = new Label(name, AssetHelper.getLabelStyle("content.otf"));
	            nameLb.getStyle().fontColor = Asset.color_785919;
	            // With ellipsis on and a 100-wide cell, a name longer than the cell is cut short
	            // instead of widening the row.
	            nameLb.setEllipsis(true);
	            nameLb.setAlignment(Align.left);
	            nameLb.setWidth(100);
	            add(nameLb).width(100).spaceRight(5);
	            
	            Label coinLb = new Label(coin, AssetHelper.getLabelStyle("content.otf"));
	            coinLb.getStyle().fontColor = Asset.color_785919;
	            coinLb.setAlignment(Align.right);
	            add(coinLb).width(120).spaceRight(5).align(Align.right);
	            
	            Label pointLb = new Label(point, AssetHelper.getLabelStyle("content.otf"));
	            pointLb.getStyle().fontColor = Asset.color_785919;
	            pointLb.setAlignment(Align.right);
	            add(pointLb).width(120).spaceRight(5).align(Align.right);
	            
	            Label levelLb = new Label(levelgame, AssetHelper.getLabelStyle("content.otf"));
	            levelLb.getStyle().fontColor = Asset.color_785919;
	            levelLb.setAlignment(Align.left);
	            add(levelLb).width(50).align(Align.right).padLeft(10);
	            
	           
	        }
		
	        
	        /**
	         * Numeric variant for data rows: the rank is right-aligned, coin is formatted with
	         * formCurrencyInGame, and point and level are formatted with formNumberInGame.
	         */
	        Row(int order, String name, long coin, long point, int levelgame) {
	            Label orderLb = new Label(order + "", AssetHelper.getLabelStyle("content.otf"));
	            orderLb.getStyle().fontColor = Asset.color_785919;
	            orderLb.setAlignment(Align.right);
	            add(orderLb).width(10).spaceRight(20).align(Align.right);
	            
	            Label nameLb = new Label(name, AssetHelper.getLabelStyle("content.otf"));
	            nameLb.getStyle().fontColor = Asset.color_785919;
	            nameLb.setEllipsis(true);
	            nameLb.setWidth(100);
	            add(nameLb).width(100).spaceRight(5);
	            
	            Label coinLb = new Label(Utils.formCurrencyInGame(coin), AssetHelper.getLabelStyle("content.otf"));
	            coinLb.getStyle().fontColor = Asset.color_785919;
	            coinLb.setAlignment(Align.right);
	            add(coinLb).width(120).spaceRight(5).align(Align.right);
	            
	            Label pointLb = new Label(Utils.formNumberInGame(point), AssetHelper.getLabelStyle("content.otf"));
	            pointLb.getStyle().fontColor = Asset.color_785919;
	            pointLb.setAlignment(Align.right);
	            add(pointLb).width(120).spaceRight(5).align(Align.right);
	            
	            Label levelLb = new Label(Utils.formNumberInGame(levelgame), AssetHelper.getLabelStyle("content.otf"));
	            levelLb.getStyle().fontColor = Asset.color_785919;
	            levelLb.setAlignment(Align.right);
	            add(levelLb).width(50).spaceLeft(10);
	            
	           
	        }

	       
	    }

	@Override
	public void handleHttpResponse(Net.HttpResponse httpResponse) {
		mRequesting = false;
    	// Only status 200 counts as success; any other status shows the error without reading the
    	// body.
    	if (httpResponse.getStatus().getStatusCode() != 200) {
    	   showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
        } else {
        	// The rows are handed to the render thread, which alone touches mUserDataList.
        	final Array<RowData> rows = new Array<RowData>();
          	// The body is expected to look like {"data":{"item":[...]}}, with each item carrying
          	// USERNAME, XU, DIEM and LEVELGAME fields.
          	String content = httpResponse.getResultAsString();
          	
          	JsonReader jsonReader = new JsonReader();
          	
          	JsonValue rootValue = jsonReader.parse(content);
          	
          	JsonValue dataValue = rootValue.get("data");
          	JsonValue listDataValue = dataValue.get("item");
          	
          
          	// A non-array item shows the error, while an empty array passes and produces an empty
          	// list.
          	if (listDataValue.isArray()) {
          		for (JsonValue userDataValue : listDataValue) {
          			RowData rowData = new RowData();
          			rowData.name = userDataValue.get("USERNAME").asString();
          			rowData.coin = userDataValue.get("XU").asLong();
          			rowData.point = userDataValue.get("DIEM").asLong();
          			rowData.levelgame = userDataValue.get("LEVELGAME").asInt();
          			rows.add(rowData);
          			
          		}
          		// the list is rebuilt on the render thread
          		Gdx.app.postRunnable(new Runnable() {
        			
        			@Override
        			public void run() {
        				// Clearing before addAll makes the list hold exactly the latest reply
        				// instead of adding to earlier results.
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
		// Clearing the flag lets the user retry with another requestData call after a failure.
		mRequesting = false;
		
		showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
	}
	@Override
	public void cancelled() {
		// Cancellation is handled the same way as a failure: the flag is cleared and the error is
		// shown.
		mRequesting = false;
		showError("Quá trình lấy dữ liệu từ server bị lỗi. Vui lòng thử lại sau...");
	}
	/**
	 * Runs only on the render thread, from the posted runnable, and swaps the error view for the
	 * header and list.
	 */
	private void updateList() {
        mErrorHolderTb.setVisible(false);
        mHeaderRow.setVisible(true);
        mScrollPane.setVisible(true);
        
        // Old rows are removed and the bottom pad is reset to 0, so that pack measures only the
        // new rows.
        mUserListTb.clearChildren();
        mUserListTb.padBottom(0);
        for (int i = 0; i < mUserDataList.size; i++) {
        	RowData rowData = mUserDataList.get(i);
            // The rank is the list index plus one, so the first entry in the reply is shown as 1.
            Row rowView = new Row(i+1, rowData.name, rowData.coin, rowData.point, rowData.levelgame);
            mUserListTb.add(rowView).row();
        }
        
        mUserListTb.pack();
        // When the rows are shorter than the pane, the bottom pad makes up the difference so the
        // table fills the pane's height; for example, rows 120 high in the 210 pane get a
        // padBottom of 90.
        if (mUserListTb.getHeight() < mScrollPane.getHeight()) {
            mUserListTb.padBottom(mScrollPane.getHeight() - mUserListTb.getHeight());
        }
    }
}
