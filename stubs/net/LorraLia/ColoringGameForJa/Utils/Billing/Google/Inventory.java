package net.LorraLia.ColoringGameForJa.Utils.Billing.Google;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the owned items; nothing is ever owned here.
 */
public class Inventory {
	private Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}
}
