// Stand-in for the SaturnBilling SDK's app info (the SDK is not in this project).
package net.saturngame.saturnbilling.api;

public class AppInfo {

	public AppInfo(String appId, String appKey) {
	}
}
