package net.LorraLia.ColoringGameForJa.Utils.Billing.Google;

/**
 * Stand-in for a billing result: a response code of 0 is a success.
 */
public class IabResult {
	private int iResponse;
	private String sMessage;

	public IabResult(int response, String message) {
		iResponse = response;
		sMessage = message;
	}

	public boolean isSuccess() {
		return iResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String getMessage() {
		return sMessage;
	}
}
