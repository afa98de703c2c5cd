/*
 * Entry screen that works out the distribution channel, then right away opens PrinovexWeb and
 * finishes. It forwards a non-empty "filehtml" extra, reports resume and pause to the analytics
 * agent, and turns landscape back to portrait.
 */
package com.prinovex.w1001;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class splashScreen extends Activity {
	public static String channel;
	 @Override
	    public void onCreate(final Bundle icicle) {
	        super.onCreate(icicle);
			// The channel is set before it is read back, so the static field holds the name found
			// in the APK or the default.
			AnalyticsConfig.setChannel(getChannel()); 
	        channel=AnalyticsConfig.getChannel(this);
			Log.d("AdView", "file Channel:"+channel);
	        getWindow().setFormat(PixelFormat.RGBA_8888);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DITHER);
	        
	        setContentView(R.layout.splashscreen);
	        final String filehtml=getIntent().getStringExtra("filehtml");
	        
			// A delay of 0 still runs after onCreate returns, once the splash layout is set.
			new Handler().postDelayed(new Runnable(){
				public void run() {
					Intent mainIntent = new Intent(splashScreen.this, PrinovexWeb.class);
					if(filehtml!=null&&!filehtml.equals("")){
						mainIntent.putExtra("filehtml", filehtml);
					}
					splashScreen.this.startActivity(mainIntent);
					splashScreen.this.finish();
				}
			}, 0);            
	        
	    }		   
	  @Override
	    public void onResume() {					
	        super.onResume();
	        MobclickAgent.onResume(this);
	    }
	  @Override
	    public void onPause() {	    	
	        super.onPause();
	        MobclickAgent.onPause(this);
	   }	
	  
	  
	  /**
	   * Scans the APK's zip entries, and the first name containing "META-INF/channel_" wins, e.g.
	   * "META-INF/channel_store1" gives "store1". With no match, an empty suffix or an I/O error,
	   * the result is "prinovex".
	   */
	  public String getChannel() {
	        String channel = null;
			ApplicationInfo appinfo = getApplicationInfo();
            String sourceDir = appinfo.sourceDir;
            ZipFile zipfile = null;
             try {
                 zipfile = new ZipFile(sourceDir);
                 Enumeration<?> entries = zipfile.entries();
                 while(entries.hasMoreElements()) {
                     ZipEntry entry = ((ZipEntry)entries.nextElement());
                     String entryName = entry.getName();
                     if (entryName.contains("META-INF/channel_")) {
                         channel = entryName.replace("META-INF/channel_", "");
                         break;
                     }
                 }
             } catch (IOException e) {
                 e.printStackTrace();
             } finally {
                 // The zip file is closed whether or not the scan threw; a failure to close is
                 // only logged.
                 if (zipfile != null) {
             try {
                         zipfile.close();
                     } catch (IOException e) {
                         e.printStackTrace();
                     }        
                 }
             }
          if (channel == null || channel.length() <= 0) {
              channel = "prinovex";
          }
          return channel;
	    }	
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
			super.onConfigurationChanged(newConfig);
			Log.d("bean", "sreen is:"+newConfig.orientation);
			// Whenever landscape is reported, portrait is requested at once, which keeps the
			// screen upright.
			if( newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ){
				
			        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);				 
			}
	    }	  
}
