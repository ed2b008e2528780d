// Stand-in for the SaturnBilling SDK (not in this project): no payment is made; orders answer unpaid unless a test sets the code.
package net.saturngame.saturnbilling.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {

	/** The code every order answers with: anything but 1, which is paid. */
	public static final int UNPAID = 0;

	private static final Purchase instance = new Purchase();

	private PurchaseCallBack callBack;
	private int resultCode = UNPAID;

	public static Purchase getInstance() {
		return instance;
	}

	public void init(AppInfo appInfo, Context context, PurchaseCallBack callBack) {
		this.callBack = callBack;
	}

	/** Only a test's own call sets the code that orders answer with. */
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public PurchaseResult order(String payCode, int price, String tag, int type) {
		Log.d("Purchase", "order " + payCode + " price " + price + " tag " + tag + " type " + type + " -> " + resultCode);
		HashMap<String, Object> extras = new HashMap<String, Object>();
		extras.put("payCode", payCode);
		extras.put("price", price);
		extras.put("tag", tag);
		callBack.onBillingFinish(resultCode, extras);
		return new PurchaseResult(resultCode);
	}
}
