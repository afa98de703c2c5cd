// Stand-in for Baidu location's LocationClientOption (the SDK is not served here): holds the options that are set.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	String serviceName;
	boolean poiExtraInfo;
	int scanSpan;
	int priority;
	boolean cacheDisabled;

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	public void setCoorType(String type) {
		coorType = type;
	}

	public void setServiceName(String name) {
		serviceName = name;
	}

	public void setPoiExtraInfo(boolean extra) {
		poiExtraInfo = extra;
	}

	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setPriority(int value) {
		priority = value;
	}

	public void disableCache(boolean disable) {
		cacheDisabled = disable;
	}
}
