// Stand-in for Baidu location's BDLocationListener (the SDK is not served here).
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
