package com.google.android.gcm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the GCM client library: sends the register and unregister requests to the
 * device's push service, which answers the app's GCMIntentService.
 */
public class GCMRegistrar {
	public static final String PUSH_PACKAGE = "com.google.android.gsf";

	public static void register(Context context, String... senderIds) {
		Intent intent = request(context, "com.google.android.c2dm.intent.REGISTER");
		intent.putExtra("sender", String.join(",", senderIds));
		context.startService(intent);
	}

	public static void unregister(Context context) {
		context.startService(request(context, "com.google.android.c2dm.intent.UNREGISTER"));
	}

	private static Intent request(Context context, String action) {
		Intent intent = new Intent(action);
		intent.setPackage(PUSH_PACKAGE);
		intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		return intent;
	}
}
