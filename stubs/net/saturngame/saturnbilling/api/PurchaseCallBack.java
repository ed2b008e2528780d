// Stand-in for the SaturnBilling SDK's callback (the SDK is not in this project).
package net.saturngame.saturnbilling.api;

import java.util.HashMap;

public interface PurchaseCallBack {

	void onBillingFinish(int code, HashMap extras);
}
