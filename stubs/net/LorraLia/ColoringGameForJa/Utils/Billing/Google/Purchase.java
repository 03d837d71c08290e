package net.LorraLia.ColoringGameForJa.Utils.Billing.Google;

/**
 * Stand-in for a purchase record.
 */
public class Purchase {
	private String sSku;
	private String sDeveloperPayload;
	private int iPurchaseState;

	/**
	 * The real class parses these from purchase JSON.
	 */
	public Purchase(String sku, String developerPayload, int purchaseState) {
		sSku = sku;
		sDeveloperPayload = developerPayload;
		iPurchaseState = purchaseState;
	}

	public String getSku() {
		return sSku;
	}

	public String getDeveloperPayload() {
		return sDeveloperPayload;
	}

	public int getPurchaseState() {
		return iPurchaseState;
	}
}
