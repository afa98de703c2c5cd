/*
 * Hosts a page-based app inside an Activity's WebView and gives it device details, a local file
 * directory, ads and notifications. The constructor reads device identifiers, builds the directory
 * CardPath under the app's external files folder, and starts a location client held by the
 * Application. init() must run before LoadFileHtml or loadurl, because it creates the Handler, the
 * spinner and the WebView setup those methods use. loadAd must run before getadw, getadh or
 * setadwh, since those read mAdView. The static helpers measure views and reposition them through
 * RelativeLayout margins.
 */
package com.prinovex.w1001;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobads.AdView;

import java.io.File;

public class mywebview {
	static String mymodel = "";
	public static String mySid;
	public static String myUid;
	public static int screenlx = 2; 
	public static String gps_lat="";
	public static String gps_lon="";
	public static int inver=10;
	/**
	 * Package name with "com.prinovex." removed, e.g. "com.prinovex.w1001" becomes "w1001"; it is
	 * used as the last folder of CardPath.
	 */
	public static String packagename="";
	public Activity mActivity;
	 private NotificationManager myNotiManager;
	ProgressDialog pd;	
	WebView wv;
	/**
	 * Object exposed to page scripts as "bean"; init points its wv field back at this instance.
	 */
	public bean b;
	/**
	 * Created in init; message what 0 shows the spinner, 1 hides it, and loadurl posts its work
	 * through it.
	 */
	Handler handler;
	/**
	 * After the constructor this is <external files dir>/prinovex/<packagename>.
	 */
	public String CardPath;
	
	public AdView mAdView;

	public mywebview(Activity mMainActivity) {
		mActivity = mMainActivity;
		CardPath=mActivity.getExternalFilesDir(null).getPath()+"/prinovex";
		// If any call here throws, the exception is dropped, the later assignments are skipped and
		// those fields keep their earlier values.
		try {
			imei = ((TelephonyManager) mActivity
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			imsi = ((TelephonyManager) mActivity
					.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			mtype = Build.MODEL;
			mymodel = Build.MODEL;
			
			packagename=mActivity.getPackageName();
			packagename=packagename.replace("com.prinovex.", "");
		} catch (Exception e) {
		}
		// The parent folder is made first because mkdir creates only the last path segment, so the
		// per-package mkdir below needs it to exist.
		File rootDir = new File(CardPath);
		 if (!rootDir.exists()) {
			 
			 rootDir.mkdir();
		 }
		 if(packagename=="")packagename="error";
		 // E.g. ".../files/prinovex" plus "w1001" gives ".../files/prinovex/w1001".
		 CardPath=CardPath+"/"+packagename;
		 rootDir = new File(CardPath);
		 if (!rootDir.exists()) {
			 rootDir.mkdir();
		 }
		 
			myNotiManager = (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
		if (imei == "")
			imei = "null";
		if (imsi == "")
			imsi = "null";
		if (mtype == "")
			mtype = "null";
        // The Application must be the Location type holding mLocationClient, or this cast throws;
        // the client is configured and then started once here.
        LocationClient mLocClient = ((Location)mActivity.getApplication()).mLocationClient;
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);//设置是否使用gps
		option.setCoorType("bd09ll");
		option.setServiceName("com.baidu.location.service_v2.9");
		option.setPoiExtraInfo(false);
		option.setScanSpan(0);
		option.setPriority(2);
		option.disableCache(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
		}


/**
 * Needs loadAd to have run first; the result is the size the ad asks for with no limits, not its
 * size on screen.
 */
public int getadw(){
	return getWidth(mAdView);
}
public int getadh(){
	return getHeight(mAdView);
}

/**
 * Moves the ad view so its left and top margins become x and y.
 */
public void setadwh(int x,int y){
	 setLayout(mAdView,x,y);	
}

	/**
	 * lx picks the corner: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. Any other value
	 * builds the AdView but adds nothing to the screen, and each call adds a new overlay layout.
	 */
	public void loadAd(int lx) {
		// 创建广告View
		mAdView = new AdView(mActivity);
		RelativeLayout parentLayout = new RelativeLayout(mActivity);
		parentLayout.setBackgroundColor(Color.TRANSPARENT);

		if (lx == 3) {
			RelativeLayout.LayoutParams adViewLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 居左显示
			parentLayout.addView(mAdView, adViewLP);

			// 添加一个RelativeLayout布局到设置View，该RelativeLayout放置广告栏
			mActivity.addContentView(parentLayout, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}

		if (lx == 4) {
			RelativeLayout.LayoutParams adViewLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // 居右显示
			parentLayout.addView(mAdView, adViewLP);

			// 添加一个RelativeLayout布局到设置View，该RelativeLayout放置广告栏
			mActivity.addContentView(parentLayout, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}

		if (lx == 1) {

			RelativeLayout.LayoutParams adViewLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT); // 居左显示
			parentLayout.addView(mAdView, adViewLP);

			// 添加一个RelativeLayout布局到设置View，该RelativeLayout放置广告栏
			mActivity.addContentView(parentLayout, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}

		if (lx == 2) {
			RelativeLayout.LayoutParams adViewLP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewLP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); // 居右显示
			parentLayout.addView(mAdView, adViewLP);

			// 添加一个RelativeLayout布局到设置View，该RelativeLayout放置广告栏
			mActivity.addContentView(parentLayout, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		}

	}
	/**
	 * Call after the content holding R.id.wv is set, since the WebView is looked up by id here.
	 */
	public void init() {
        b = new bean();
        b.wv=this;
        pd = new ProgressDialog(mActivity);  
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
        //设置ProgressDialog内容  
        pd.setMessage("数据载入中，请稍候！");  
     
        // The Handler binds to the looper of the thread calling init, so the spinner and loadurl
        // work run on that thread.
        handler = new Handler(){  
          public void handleMessage(Message msg) {  
        	  if(!Thread.currentThread().isInterrupted()){
        		switch(msg.what){  
                case 0:  
                	pd.show();  
                  break;  
                case 1:  
                	pd.hide();  
                  break;  
                }  
        	  }
             super.handleMessage(msg);  
          }     
        }; 
		wv = mActivity.findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach the bridge object's exposed methods through the global name "bean".
		wv.addJavascriptInterface(b, "bean");
		wv.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
		 
		//开启DOM storage功能
        wv.getSettings().setDomStorageEnabled(true); 
       
      // 1024*1024*8 = 8,388,608 bytes of app cache.
      wv.getSettings().setAppCacheMaxSize(1024*1024*8);
      String appCachePath = mActivity.getApplicationContext().getCacheDir().getAbsolutePath();          
      wv.getSettings().setAppCachePath(appCachePath);
      wv.getSettings().setAllowFileAccess(true);
      wv.getSettings().setAppCacheEnabled(true);		
		
	     // file: links load inside this WebView through loadurl; any other scheme goes to an
	     // outside app via ACTION_VIEW. Returning true stops the WebView from loading the URL
	     // itself.
	     wv.setWebViewClient(new WebViewClient() {
	            @Override
	            public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            	if (url.startsWith("file:"))
	            		loadurl(view, url);
	            	else
	            		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	                return true;
	            }
	        });
	     
		 wv.setWebChromeClient( new WebChromeClient() {  
	          });   
		 	    
		     // The suffix ";fabcApp" lets page scripts and servers tell this app's WebView apart
		     // from a browser.
		     String ua=wv.getSettings().getUserAgentString();
		     wv.getSettings().setUserAgentString(ua+";fabcApp");	

	}
	/**
	 * A copy of the index page in CardPath wins over the one bundled in assets; with no such file
	 * the asset URL is used.
	 */
	public void LoadFileHtml(){
		String sindex=CardPath+"/"+Keys.HtmlIndex;
		File indexFile = new File(sindex);
		if (!indexFile.exists()) {
			loadurl(wv, "file:///android_asset/"+Keys.HtmlIndex);
		}else{
			loadurl(wv, "file:///"+sindex);
		}
	}
	
	 
	/**
	 * Bridge calls from JavaScript come on a background thread, so loadUrl is posted to the
	 * handler's thread instead of called directly.
	 */
	public void loadurl(final WebView view, final String url) {
		handler.post(new Runnable() {
			public void run() {
				view.loadUrl(url);
			}
		});
	}	
    /**
     * Tapping opens PrinovexWeb with the "URL" and "id" extras. Lights and sound are always set,
     * and vibration only when type is exactly "S20". Using id 0 makes each notice replace the one
     * before, and FLAG_UPDATE_CURRENT puts the new extras into the existing pending intent.
     */
    public void setNotiType(String text, String contentUrl, String type ,String id) {
    	
        Intent notifyIntent = new Intent(mActivity, PrinovexWeb.class);//跳转界面
        notifyIntent.putExtra("URL", contentUrl);
        notifyIntent.putExtra("id", id);
		PendingIntent appIntent = PendingIntent.getActivity(mActivity, 0,
				notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification myNoti = new Notification();// 新建状态提示栏通知类的对象
		myNoti.icon = R.drawable.ic_launcher;// 默认的icon
		myNoti.tickerText = text;// 提示
		myNoti.defaults = Notification.DEFAULT_LIGHTS;
		myNoti.defaults |= Notification.DEFAULT_SOUND;
		if(type.compareTo("S20")==0)
			myNoti.defaults |= Notification.DEFAULT_VIBRATE;
		myNoti.setLatestEventInfo(mActivity, "猜车游戏", text,
				appIntent);
		myNotiManager.notify(0, myNoti);// 可以设置标识用于更新等

    }	
    

	/**
	 * Field initializers run before the constructor body, so these start as "" even though they
	 * are declared below it.
	 */
	String imei = "";
	String imsi = "";
	String mtype = "";
	   /**
   * 获取控件的宽度
   * 
   * @param view
   * @return
   */
    public static int getWidth(View view) {  
        // UNSPECIFIED specs let the view report the size it wants; measuring here replaces its
        // previous measured size.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        view.measure(w, h);  
        return (view.getMeasuredWidth());  
    }  
    /**
     * 获取控件的高度
     * 
     * @param view
     * @return
     */
    public static int getHeight(View view) {  
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);  
        view.measure(w, h);  
        return (view.getMeasuredHeight());  
    }   

	
/**
 * 设置控件的X坐标布局属性
 * 
 * @param view
 * @param X
 */
public static void setLayoutX(View view, int X) {

	// The view must already have layout params and sit in a RelativeLayout, since RelativeLayout
	// params replace the old ones.
	MarginLayoutParams margin = new MarginLayoutParams(view.getLayoutParams());
	margin.setMargins(X, margin.topMargin, X + margin.width, margin.bottomMargin);
	RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(margin);
	view.setLayoutParams(layoutParams ) ;
}

/**
 * 设置控件的Y坐标布局属性
 * 
 * @param view
 * @param Y
 */
public static void setLayoutY(View view, int Y) {

	MarginLayoutParams margin = new MarginLayoutParams(view.getLayoutParams());
	margin.setMargins(margin.leftMargin, Y, margin.rightMargin, Y + margin.height);
	RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(margin);
	view.setLayoutParams(layoutParams);
}
public static void setLayout(View view, int X, int Y) {

	MarginLayoutParams margin = new MarginLayoutParams(view.getLayoutParams());
	// E.g. X=10, Y=20, width 300 and height 50 give margins left 10, top 20, right 310, bottom 70.
	margin.setMargins(X, Y, margin.width + X, margin.height + Y);
	RelativeLayout.LayoutParams layoutParams  = new RelativeLayout.LayoutParams(margin);
	view.setLayoutParams(layoutParams);
}


}
