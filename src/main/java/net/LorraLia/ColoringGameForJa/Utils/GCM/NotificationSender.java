/*
 * Turns a push message into a status-bar notification. It is posted only for GCMType.NOTICE, and
 * tapping it starts SplashActivity in a new task. Each notice replaces the one before it because
 * the notification id is the type.
 */
package net.LorraLia.ColoringGameForJa.Utils.GCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import net.LorraLia.ColoringGameForJa.Activitys.SplashActivity;
import net.LorraLia.ColoringGameForJa.Datas.ColorGameServer.Data.GCM.GCMType;
import net.LorraLia.ColoringGameForJa.R;

/**
 * Turns a push message into a status-bar notification that opens the game.
 */
public class NotificationSender {
	public static void notification(Context context, int type, String message) {
		// Any other type is dropped silently; nothing is posted for it.
		if (type == GCMType.NOTICE) {
			Intent intent = new Intent(context, SplashActivity.class);
			// The context may not be an activity, and starting an activity from such a context
			// needs NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			Notification notification = new Notification.Builder(context)
					.setSmallIcon(R.drawable.img_color_red)
					.setContentTitle(context.getString(R.string.app_name))
					.setContentText(message)
					.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
					.setAutoCancel(true)
					.build();
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(type, notification);
		}
	}
}
