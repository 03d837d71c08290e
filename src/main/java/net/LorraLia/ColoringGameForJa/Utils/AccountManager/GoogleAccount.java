/*
 * Returns the name of the first com.google account on the device, or null when there is none.
 */
package net.LorraLia.ColoringGameForJa.Utils.AccountManager;

import android.accounts.Account;
import android.accounts.AccountManager;

import net.LorraLia.ColoringGameForJa.Utils.MyApplication;

public class GoogleAccount {

	/**
	 * The accounts are read once, when the object is built, so accounts added later are not seen.
	 */
	private Account[] mAccounts = AccountManager.get(MyApplication.getContext())
			.getAccounts();

	public String getGoogleAccount() {
		for (Account account : mAccounts) {
			if (account.type.equalsIgnoreCase("com.google")) {
				return account.name;
			}
		}
		return null;
	}
}
