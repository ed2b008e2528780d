// Stand-in for the SaturnBilling SDK's order result (the SDK is not in this project).
package net.saturngame.saturnbilling.api;

public class PurchaseResult {

	private final int resultCode;

	PurchaseResult(int resultCode) {
		this.resultCode = resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}
}
