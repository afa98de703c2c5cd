/*
 * An Application subclass that on creation builds one LocationClient and registers a listener that
 * copies each received fix into the static gps_lat and gps_lon of mywebview, as strings such as
 * "31.25".
 */
package com.prinovex.w1001;

import android.app.Application;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

public class Location extends Application {
	public LocationClient mLocationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// Registering the listener delivers nothing by itself: fixes arrive only once something
		// starts this client.
		mLocationClient = new LocationClient(this);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			public void onReceiveLocation(BDLocation location) {
				mywebview.gps_lat = String.valueOf(location.getLatitude());
				mywebview.gps_lon = String.valueOf(location.getLongitude());
			}
		});
	}
}
