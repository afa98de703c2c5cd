// Stand-in for Baidu location's LocationClientOption (the SDK is not served here): only the GPS choice
// has an effect (LocationClient.start() reads it); the other options are taken and have none here.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
	}

	public void setServiceName(String name) {
	}

	public void setPoiExtraInfo(boolean extra) {
	}

	public void setScanSpan(int span) {
	}

	public void setPriority(int value) {
	}

	public void disableCache(boolean disable) {
	}
}
