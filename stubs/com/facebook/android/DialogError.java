package com.facebook.android;

/**
 * Stand-in for an error of the Facebook dialog itself.
 */
public class DialogError extends Exception {
	public DialogError(String message) {
		super(message);
	}
}
