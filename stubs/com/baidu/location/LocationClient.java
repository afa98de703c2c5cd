// Stand-in for Baidu location's LocationClient (the SDK is not served here): start() hands the device's
// last known fix from Android's LocationManager to the listeners (GPS when the option opens it, else network).
package com.baidu.location;

import android.content.Context;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	/**
	 * Reports only the last known fix, at once; Baidu's client locates asynchronously.
	 */
	public void start() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		android.location.Location fix = manager.getLastKnownLocation(
				option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER);
		if (fix == null)
			return;
		BDLocation location = new BDLocation(fix.getLatitude(), fix.getLongitude());
		for (BDLocationListener listener : listeners)
			listener.onReceiveLocation(location);
	}
}
