package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library's service: hands the push service's registration and
 * message intents to the app's callbacks.
 */
public abstract class GCMBaseIntentService extends IntentService {
	protected GCMBaseIntentService(String... senderIds) {
		super("GCMIntentService");
	}

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	@Override
	protected void onHandleIntent(Intent intent) {
		Context context = getApplicationContext();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
			onMessage(context, intent);
		} else if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
			// Each error goes to onError at once here, while the GCM library retries a
			// registration that failed because the service was unavailable.
			if (intent.getStringExtra("error") != null)
				onError(context, intent.getStringExtra("error"));
			else if (intent.getStringExtra("unregistered") != null)
				onUnregistered(context, intent.getStringExtra("unregistered"));
			else
				onRegistered(context, intent.getStringExtra("registration_id"));
		}
	}
}
