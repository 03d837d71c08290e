package net.LorraLia.ColoringGameForJa.Utils.Billing.Sam.vo;

/**
 * Stand-in for Samsung's purchase result, kept as the JSON it came in.
 */
public class PurchaseVO {
	private String sJson;

	public PurchaseVO(String json) {
		sJson = json;
	}

	public String getJsonString() {
		return sJson;
	}
}
