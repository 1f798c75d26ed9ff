/*
 * Fetches ad campaigns from a campaign endpoint and rotates them through a banner view.
 * updateshowBannerAds hands the banner's icon, title, description and container views to an
 * AppGameGetter task, which downloads the campaign JSON off the UI thread. The task turns each
 * item into a string map, drops CPI campaigns whose package is already installed, and then starts
 * the mUpdate runnable. mUpdate shows one ad every interval milliseconds, copies it into the
 * static cur* fields and points the banner's click at that ad.
 */
package com.normelix.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elriria.world.govnt.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdsUtils {
	Activity mContext; 
	CustomImageLoader imageLoader; 
	ArrayList<HashMap<String, String>> list_ads = new ArrayList<HashMap<String, String>>();
	JSONArray datas = null;
	JSONObject json = null;
	int sizeAds =0;
	/**
	 * Delay in milliseconds between rotation steps; 10000 shows a new ad every 10 seconds.
	 */
	public static long interval=10000;
	/**
	 * These cur* fields hold the ad now on screen and are rewritten on each rotation step.
	 */
	public static String curTitleAds ="";
	public static String curDescAds ="";
	public static String curUrlAvatarAds="";
	public static String curUrlBannerAds="";
	public static String curUrlDownloadAds="";
	public static String curPackageAds="";

	public static long adsstarttime = 0;
	public static long adsnowtime = 0;
	public static long adspriodtime = 60*1000; //60s
	public static boolean adsloop = true;
	/**
	 * The view must contain ads_icon, tv_titleads, tv_des and ads_download. The view itself
	 * becomes the click target and is made visible once loading ends. Each call starts a new task
	 * with its own rotation loop.
	 */
	public void updateshowBannerAds(Activity mContextt,   View view) {
		this.mContext = mContextt;
		imageLoader = new CustomImageLoader(mContext);
		ImageView ads_icon =  (ImageView) view.findViewById(R.id.ads_icon);
		TextView tv_title = (TextView) view.findViewById(R.id.tv_titleads);
		TextView tv_desc = (TextView) view.findViewById(R.id.tv_des);
		ImageView ads_download = (ImageView) view.findViewById(R.id.ads_download);
		
		AppGameGetter appins = new AppGameGetter();
		appins.setAds_download(ads_download);
		appins.setLinear_download(view);
		appins.setTv_title(tv_title);
		appins.setTv_desc(tv_desc);
		appins.setAds_icon(ads_icon);
		appins.execute();
	}
	/**
	 * Requests the same campaign endpoint as the banner task, on a background thread.
	 */
	public void onLoadAdsPreLoader(Activity mContextt){
		this.mContext = mContextt;
		AppGamePreCallGetter adsins = new AppGamePreCallGetter();
		adsins.execute();
	}
	public void showDialogAds(){
	}
	 
	private class AppGamePreCallGetter extends AsyncTask<Void, Void, Void> { 
		JSONObject json = null;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		} 
		@Override
		protected Void doInBackground(Void... params) {
        	String url_ads_appgame = "/campains" ;
    		String nowurl = AccountUtil.formatUrl(AccountUtil.urlprefix_ads_appgame, url_ads_appgame);
        	JSONParser jParser = new JSONParser(); 
			try{ 
    	 		json = jParser.getJSONFromUrl(mContext,nowurl); 
            }catch(Exception exx){ 
				exx.printStackTrace();
			} 
			return null;
		}
		@Override
		protected void onPostExecute(Void result) { 
		}
	}
	
	/**
	 * All setters must run before execute(), since onPostExecute and mUpdate read the views they
	 * set.
	 */
	private class AppGameGetter extends AsyncTask<Void, Void, Void> {
		ImageView ads_icon;
		TextView tv_title;
		TextView tv_desc;
		ImageView ads_download;
		JSONArray datas = null;
		JSONObject json = null;
		/**
		 * This list shadows the outer list_ads and is the one mUpdate reads, while sizeAds is the
		 * outer field.
		 */
		ArrayList<HashMap<String, String>> list_ads = new ArrayList<HashMap<String, String>>();
		ListView list_giaitri;
		public ListView getList_giaitri() {
			return list_giaitri;
		}
		public void setList_giaitri(ListView list_giaitri) {
			this.list_giaitri = list_giaitri;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		} 
		@Override
		protected Void doInBackground(Void... params) {
        	String url_ads_appgame = "/campains" ;
    		String nowurl = AccountUtil.formatUrl(AccountUtil.urlprefix_ads_appgame, url_ads_appgame);
        	JSONParser jParser = new JSONParser(); 
			try{ 
    	 		json = jParser.getJSONFromUrl(mContext,nowurl); 
            }catch(Exception exx){ 
				exx.printStackTrace();
			} 
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if(list_ads!=null&&list_ads.size()>0){
				list_ads.clear();
			}
			try {
				if(json!=null){
					// Expected shape is {"data":{"item":[...]}}. getString throws on a missing
					// key, which ends the loop but keeps the items added before it.
					JSONObject data = json.getJSONObject("data");
					datas = data.getJSONArray("item");
			    	for(int i = 0; i < datas.length(); i++){
			    		JSONObject c = datas.getJSONObject(i);
			    		String app_manager_id=c.getString("app_manager_id");
			    		String app_name=c.getString("app_name");
			    		String app_description=c.getString("app_description");
			    		String avatar=c.getString("avatar");
			    		String total_download=c.getString("total_download");
			    		String total_view=c.getString("total_view");
			    		String total_like=c.getString("total_like");
			    		String app_content=c.getString("app_content");
			    		String url_download=c.getString("url_download"); 
			    		String avatar_full=c.getString("avatar_full"); 
			    		String packagename=c.getString("packagename"); 
			    		String campain_type=c.getString("campain_type");
			    		
			    		HashMap<String, String> item_event = new HashMap<String, String>();
			    		item_event.put("app_manager_id", app_manager_id);
			    		item_event.put("app_name", app_name);
			    		item_event.put("app_description", app_description);
			    		item_event.put("avatar", avatar);
			    		item_event.put("total_download", total_download);
			    		item_event.put("total_view", total_view);
			    		item_event.put("total_like", total_like);
			    		item_event.put("app_content", app_content);
			    		item_event.put("url_download", url_download);
			    		item_event.put("avatar_full", avatar_full);
			    		item_event.put("packagename", packagename);
			    		
			    		// CPI campaigns are only shown while the app is not installed yet
			    		if("cpi".equals(campain_type)){
			    			if(!AccountUtil.installedApp(mContext, packagename))
			    				list_ads.add(item_event);
			    		}else{
			    			list_ads.add(item_event);
			    		}
			    	}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// sizeAds must be set before the first run, because mUpdate wraps its index with it.
			// The container is shown even when the list is empty.
			sizeAds = list_ads.size();
			mHandler.post(mUpdate);
			linear_download.setVisibility(View.VISIBLE);
		}
		public JSONArray getDatas() {
			return datas;
		}
		public void setDatas(JSONArray datas) {
			this.datas = datas;
		}
		public JSONObject getJson() {
			return json;
		}
		public void setJson(JSONObject json) {
			this.json = json;
		}
		public ArrayList<HashMap<String, String>> getList_ads() {
			return list_ads;
		}
		public void setList_ads(ArrayList<HashMap<String, String>> list_ads) {
			this.list_ads = list_ads;
		}
		public ImageView getAds_icon() {
			return ads_icon;
		}
		public void setAds_icon(ImageView ads_icon) {
			this.ads_icon = ads_icon;
		}
		public TextView getTv_title() {
			return tv_title;
		}
		public void setTv_title(TextView tv_title) {
			this.tv_title = tv_title;
		}
		public TextView getTv_desc() {
			return tv_desc;
		}
		public void setTv_desc(TextView tv_desc) {
			this.tv_desc = tv_desc;
		}
		public ImageView getAds_download() {
			return ads_download;
		}
		public void setAds_download(ImageView ads_download) {
			this.ads_download = ads_download;
		}
		public Handler getmHandler() {
			return mHandler;
		}
		public void setmHandler(Handler mHandler) {
			this.mHandler = mHandler;
		}
		public Runnable getmUpdate() {
			return mUpdate;
		}
		public void setmUpdate(Runnable mUpdate) {
			this.mUpdate = mUpdate;
		}
		/**
		 * Created with the task, so mUpdate runs on the looper of the thread that built the task.
		 */
		Handler mHandler = new Handler();  
	    int icount = 0;  
	    // Rotates through the loaded ads, one every "interval" milliseconds
		private Runnable mUpdate = new Runnable() {
		    public void run() {  
	    		// The rotation ends with the activity that shows the banner.
	    		if (mContext.isFinishing()) return;
	    		// With 3 ads, icount becomes 3 after showing index 2, and the next run resets it
	    		// to 0.
	    		if(icount>=sizeAds){
	    			icount = 0;
		    	}
	    		if(list_ads!=null&&list_ads.size()>0){
		    		HashMap<String, String> rowitem = list_ads.get(icount);
		    		if(rowitem!=null){
		    			final String url_download=rowitem.get("url_download");
		    			final String packagename=rowitem.get("packagename");
		    			
		    			String name = rowitem.get("app_name");
		    			tv_title.setText(name);
		    			
		    			String strDesc = rowitem.get("app_description");
		    			// A 50-character description becomes its first 40 characters plus "...";
		    			// one of 41 or fewer characters is kept whole.
		    			if(strDesc!=null&&strDesc.length()>41){
		    				strDesc=strDesc.substring(0, 40)+"...";
		    			}
		    			tv_desc.setText(strDesc);
		    			String urlAvatar = rowitem.get("avatar");
		    			imageLoader.DisplayImage(urlAvatar, ads_icon);
		    			String avatar_full = rowitem.get("avatar_full");
		    			
		    			curTitleAds = name;
		    			curDescAds = strDesc;
		    			curUrlAvatarAds = urlAvatar;
		    			curUrlBannerAds = avatar_full;
		    			curUrlDownloadAds = url_download;
		    			curPackageAds = packagename;
		    			
		    			// The listener is replaced on every step, so a click always acts on the ad
		    			// currently shown.
		    			linear_download.setOnClickListener(new View.OnClickListener() {
		    				@Override
		    				public void onClick(View arg0) {
		    					// The package of the ad this listener was set for.
		    					boolean installedapk = AccountUtil.installedApp(mContext, packagename);
		    					// If the app is not installed, a non-empty download link opens
		    					// with ACTION_VIEW; otherwise the installed app is launched.
		    					if(!installedapk){
		    						if(url_download!=null&&!"".equals(url_download)){
		    							Uri uri = Uri.parse(url_download);
		    							mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		    						}
		    					}else{
			    					Intent LaunchIntent = mContext.getPackageManager().getLaunchIntentForPackage(packagename);
			    					mContext.startActivity(LaunchIntent);
		    					}
		    				}
		    			});
		    			// Rescheduling happens only after an ad was shown, so an empty list stops
		    			// the loop.
		    			icount++;
		    			mHandler.postDelayed(this, interval);
		    		}
		    	}
		    }
	    };
	    private View linear_download;
		public View getLinear_download() {
			return linear_download;
		}
		public void setLinear_download(View linear_download) {
			this.linear_download = linear_download;
		}
		public int getIcount() {
			return icount;
		}
		public void setIcount(int icount) {
			this.icount = icount;
		}

	}
	public AdsUtils() {
	}

}
