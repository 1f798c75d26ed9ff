/*
 * Runs the BeachWars game inside an Android activity. onCreate builds the game and hands this
 * activity to it as both ad handler and device helper. It then stores the device ID and country in
 * AccountUtil static fields and starts two background tasks. RegUser reports the device to the
 * server. PolicyLoader fetches an ad policy, copies it into AccountUtil, and on the UI thread sets
 * the content view: the game plus one of two kinds of banner. Later calls such as
 * showInterstitialAds branch on the adscode that PolicyLoader stored.
 */
package com.elriria.world.govnt;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.normelix.util.JSONParser;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.normelix.util.AccountUtil;
import com.normelix.util.AdsDialogActivity;
import com.normelix.util.AdsUtils;
import com.ot.beachwars.BeachWars;
import com.ot.beachwars.IActivityRequestHandler;
import com.ot.beachwars.helper.DeviceHelper;

import org.json.JSONObject;

/**
 * Acts as both IActivityRequestHandler and DeviceHelper; onCreate passes this same instance to
 * BeachWars for each role.
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler, DeviceHelper {
	
	/**
	 * Created only in PolicyLoader.onPostExecute when the policy's adscode is "admob"; it stays
	 * null otherwise.
	 */
	protected AdView adView;
	/**
	 * Game surface returned by initializeForView; PolicyLoader later gives it new layout params
	 * and places it inside a RelativeLayout with the banner.
	 */
	View gameView;
	private static final String AD_UNIT_ID_BANNER = "YOUR_BANNER_AD_UNIT_ID";
	private static final String AD_UNIT_ID_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	/**
	 * Assigned only in the "admob" branch of PolicyLoader.onPostExecute; showInterstitialAds reads
	 * it on the UI thread.
	 */
	private InterstitialAd interstitialAd;
	
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        BeachWars delegate=new BeachWars();
        // setAdsHandler is called on the class, while setDeviceHelper is set on this game
        // instance.
        BeachWars.setAdsHandler(this);
        delegate.setDeviceHelper(this);
        delegate.showBannerAds();
        // initializeForView returns the game view without making it the content view, so nothing
        // is shown until PolicyLoader calls setContentView.
        gameView=initializeForView(delegate, config);
        // requestWindowFeature must come before any setContentView; here no content has been set
        // yet, so the call is allowed.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		AdsUtils.adsloop=true;		
		// device_id and country_code are stored before the tasks start because RegUser builds its
		// URL from both.
		String androidID = Settings.Secure.getString(this.getContentResolver(),  Settings.Secure.ANDROID_ID); 
		AccountUtil.device_id=androidID;
		// Country of the default locale, such as "US"; it can be empty when the locale names no
		// country.
		String country_code=this.getApplicationContext().getResources().getConfiguration().locale.getCountry();
		AccountUtil.country_code=country_code;
		// execute() on current Android runs both tasks one after the other on the shared serial
		// executor, RegUser first; each onPostExecute runs on the UI thread.
		new RegUser().execute();
		new PolicyLoader().execute();
		new AdsUtils().onLoadAdsPreLoader(this);
    }
    
    /**
     * The show flag is not read; the branch depends only on AccountUtil.adscode. With "admob" a
     * loaded interstitial is shown, otherwise a load is requested so that a later call can show
     * it; any other code shows the AdsDialogActivity ad.
     */
    @Override
    public void showInterstitialAds(boolean show){
    	if("admob".equals(AccountUtil.adscode)){
    		try{
				// Ad objects are used on the UI thread, while the game calls this from its own
				// render thread; the try only covers posting the Runnable, not what run() does.
				this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(interstitialAd.isLoaded()){
								interstitialAd.show();
							}							
							else{
								// Loading shows nothing by itself; the listener's callbacks are
								// empty, so the ad appears only on the next call to this method.
								AdRequest interstitialRequest = new AdRequest.Builder().build();
								interstitialAd.loadAd(interstitialRequest);
							}
						}
					});
			}catch(Exception e){
				
			}
    	}else{
    		AdsDialogActivity.showAds(this.getApplicationContext(),this);
    	}
    }
    
    
    /**
     * Builds a fresh banner bar through AdsUtils and then shows the AdsDialogActivity ad, both on
     * the UI thread.
     */
    public void showadsmbn(){
    	try{
			this.runOnUiThread(new Runnable() {
			        @Override
			        public void run() {
						View vLayout = getLayoutInflater().inflate(R.layout.layout_adsbar, null);
						LinearLayout lo_adsbar=(LinearLayout)vLayout.findViewById(R.id.lo_adsbar);
						AdsUtils adsins = new AdsUtils();
						adsins.updateshowBannerAds(AndroidLauncher.this,lo_adsbar);
						AdsDialogActivity.showAds(AndroidLauncher.this.getApplicationContext(),AndroidLauncher.this);
			        }
			    });
		}catch(Exception e){
			
		}
    }
    
	/**
	 * The banner is placed once by PolicyLoader, so this callback has nothing to do.
	 */
	@Override
	public void showBannerAds(boolean show) {}

	@Override
	public void onExitApp() {
		this.finish();		
	}

	@Override
	public long nowMoney() {
		// Returns the balance cached in AccountUtil; no request is made here.
		return AccountUtil.acc_money;
	}

	@Override
	public void subMoney() {	
		
	}

	@Override
	public boolean isSupportSms() {
		// Support for SMS is judged by the telephony feature, so a device without a phone radio
		// reports false.
		return this.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
	}

	@Override
	public void gotoUpdate() {
		Uri uri = Uri.parse("market://details?id="+AccountUtil.game_pack);
		startActivity(new Intent(Intent.ACTION_VIEW, uri));		
	}

	@Override
	public void gotoFacebook(String urlfanpage, String idfanpage) {
		  try{
			   Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/"+idfanpage));
			   startActivity(intent);
		  }catch(Exception e){
			   //Url Fanpage here
				if(urlfanpage!=null&&urlfanpage.length()>0){
					if(urlfanpage.startsWith("http") || urlfanpage.startsWith("market")){
						Uri uri = Uri.parse(urlfanpage);
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
					}
				} 
		  }
	}
	
	@Override
	public String getDeviceID() {
		return AccountUtil.device_id;
	}	
	
	@Override
	public String getDeviceId_2() {
		// Returns a fixed label rather than a per-device value; the real ID comes from
		// getDeviceID.
		return "Android-android_id";
	}	
	
	/**
	 * Shows a modal message whose only way out is the OK button, because back presses and outside
	 * touches are disabled. It must run on the UI thread because it creates and shows a Dialog.
	 */
	public void showConfirmDialog(String strMessage){
		final Dialog dialog = new Dialog(AndroidLauncher.this);
    	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	        
    	dialog.setContentView(R.layout.dialog_thongbao);
    	
    	//TEXT MESSAGE
    	TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
    	tv_message.setText(strMessage);
    	
    	//BUTTON OK
    	Button btn_taive = (Button) dialog.findViewById(R.id.btn_caidat);
		// The layout's button is relabelled "OK" and only dismisses the dialog.
		btn_taive.setText("OK");
		
    	btn_taive.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {										
				dialog.cancel();
			}
		});     	 	       
    	dialog.setCancelable(false);
    	dialog.setCanceledOnTouchOutside(false);
    	dialog.show();		
		
	}
	
    /**
     * Fetches the policy off the UI thread and applies it in onPostExecute. The json field carries
     * the result between the two methods and stays null if the fetch throws.
     */
    private class PolicyLoader extends AsyncTask<Void, Void, Void> {    	
    	JSONObject json;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();      
        }
        @Override
        protected Void doInBackground(Void... params) {
            String url_policy="/mbn/loadpolicy?poli=p01&gameinfo="+AccountUtil.app_code;
            // formatUrl joins the policy prefix with this relative path; app_code tells the server
            // which game is asking.
            String nowurl=AccountUtil.formatUrl(AccountUtil.urlprefix_policy,url_policy);
            JSONParser jParser = new JSONParser();
            try {                
				json=jParser.getJSONFromUrl(AndroidLauncher.this.getApplicationContext(),nowurl);
			} catch (Exception e) {
				e.printStackTrace();
			}        
    		return null;
        }     
        @Override
        protected void onPostExecute(Void result) {                 
        	
        	// When json is null, the policy fields keep their earlier values and no error dialog
        	// appears, but the banner layout below is still built.
        	if (json!=null) {                
                 try{                	
                	// getJSONObject throws if "policy" is absent, and each getString throws on a
                	// missing key, sending control to the error dialog. For example, if
                	// "adsappname" is missing, the three fields assigned before it keep their new
                	// values and the rest keep the old ones.
                	JSONObject data=json.getJSONObject("policy");
             		if(data!=null&&data.length()>0){             			
             			AccountUtil.allowadsggplay=data.getString("allowadsggplay");                    
             			AccountUtil.allowadsapota=data.getString("allowadsapota");        
             			AccountUtil.dayofweek=data.getString("dayofweek");
             			AccountUtil.adsappgamename=data.getString("adsappname");
             			AccountUtil.adsappgamedesc=data.getString("adsappdesc");
             			AccountUtil.adsappgameurl=data.getString("adsappurl");
             			AccountUtil.adscode=data.getString("adscode");
             		}
                 }catch(Exception e){
                	 e.printStackTrace();
                	// Unlike showConfirmDialog, pressing OK here also finishes the activity; the
                	// layout code below still runs once the dialog is shown.
                	final Dialog dialog = new Dialog(AndroidLauncher.this);
                 	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	        
                 	dialog.setContentView(R.layout.dialog_thongbao);
                 	
                 	//TEXT MESSAGE
                 	TextView tv_message = (TextView) dialog.findViewById(R.id.tv_message);
                 	String strMessage="Kết nối tới server bị lỗi. Hãy kiểm tra 3G/Wifi, thoát ứng dụng và chạy lại";
                 	tv_message.setText(strMessage);
                 	
                 	//BUTTON OK
                 	Button btn_taive = (Button) dialog.findViewById(R.id.btn_caidat);
            		btn_taive.setText("OK");
            		
                 	btn_taive.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {										
            				dialog.cancel();
            				AndroidLauncher.this.finish();		
            			}
            		});     	 	       
                 	dialog.setCancelable(false);
                 	dialog.setCanceledOnTouchOutside(false);
                 	dialog.show();
                 } 
                 
            }
        	
        	// adscode chooses the banner. "admob" puts a SMART_BANNER from the ad library at the
        	// top right over the game; any other value uses the AdsUtils bar instead.
        	if("admob".equals(AccountUtil.adscode)){
        		adView = new AdView(AndroidLauncher.this);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(AD_UNIT_ID_BANNER);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		        params.addRule(RelativeLayout.BELOW, adView.getId());

		        // The game view can be placed in the new layout because it has no parent yet; it
		        // was never set as content.
		        gameView.setLayoutParams(params);

		        RelativeLayout layout = new RelativeLayout(AndroidLauncher.this);
		        RelativeLayout.LayoutParams paramslayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        layout.setLayoutParams(paramslayout);
		        layout.addView(gameView);

		        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        layout.addView(adView, adParams);
		        // Replaces the window content with the game plus banner; this is the first content
		        // view this activity sets.
		        AndroidLauncher.this.setContentView(layout);
		        // The interstitial is created without loading, so the first showInterstitialAds
		        // call only starts the load.
		        interstitialAd = new InterstitialAd(AndroidLauncher.this);
		        interstitialAd.setAdUnitId(AD_UNIT_ID_INTERSTITIAL);
		        interstitialAd.setAdListener(new AdListener() {
	                @Override
	                public void onAdLoaded() {
	                }
	                @Override
	                public void onAdClosed() {
	                }	                
	            });
        	}
        	else{        		
				// Same arrangement as the admob branch, but with the inflated AdsUtils bar in the
				// top-right slot.
				View vLayout = getLayoutInflater().inflate(R.layout.layout_adsbar, null);
				LinearLayout lo_adsbar=(LinearLayout)vLayout.findViewById(R.id.lo_adsbar);				
				AdsUtils adsins = new AdsUtils();
				adsins.updateshowBannerAds(AndroidLauncher.this,lo_adsbar);				
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		        params.addRule(RelativeLayout.BELOW, vLayout.getId());

		        gameView.setLayoutParams(params);

		        RelativeLayout layout = new RelativeLayout(AndroidLauncher.this);
		        RelativeLayout.LayoutParams paramslayout = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		        layout.setLayoutParams(paramslayout);
		        layout.addView(gameView);

		        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		        layout.addView(vLayout, adParams);
		        AndroidLauncher.this.setContentView(layout);
        	}
        	// Reads the registration ID that C2DMRegistrationReceiver saves under app_code +
        	// "regid", then calls AccountUtil.regis with this activity.
        	SharedPreferences sharedPreferencesKey = getSharedPreferences(AccountUtil.app_code,
					   Context.MODE_PRIVATE);	
	       	sharedPreferencesKey.getString(AccountUtil.app_code+"regid", null);
	       	AccountUtil.regis(AndroidLauncher.this);
        }

    }
    
    /**
     * Sends one GET to the joinapp endpoint with the app code, os=1, device ID, auth and country.
     * The reply is discarded and failures only print a stack trace. Values are joined without
     * escaping, so an empty country gives a URL ending in "country=".
     */
    private class RegUser extends AsyncTask<Void, Void, Void> {   
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            String url_reg=AccountUtil.urlprefix_policy+"/joinapp?appgamecode="+AccountUtil.app_code+"&os=1&deviceid="+AccountUtil.device_id+"&auth="+AccountUtil.auth+"&country="+AccountUtil.country_code;
            JSONParser jParser = new JSONParser();
            try {
            	jParser.getStringFromUrl(AndroidLauncher.this.getApplicationContext(),url_reg);
			} catch (Exception e) {
				e.printStackTrace();
			}                  
    		return null;
        }
        @Override
        protected void onPostExecute(Void result) {
        	
        }
    }

	@Override
	public void showOfferWall(String username) {
		
	}

	@Override
	public String OfferWallStatus() {
		// Returns the offer-wall status cached in AccountUtil.
		return AccountUtil.adsofferwall;
	}

	@Override
	public void showDialogNap() {
		
	}	
	
}
