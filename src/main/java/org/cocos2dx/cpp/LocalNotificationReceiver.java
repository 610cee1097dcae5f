/*
 * Turns an alarm broadcast into a status-bar notification. It reads the id and message extras,
 * then builds a notification titled with the app name that opens AppActivity when tapped. It posts
 * the notification under that id.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.IslandMystery.R;

public class LocalNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//アラームが来たら通知を出す
		int notificationId = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");

		// Tapping the notification opens the game and removes the notification.
		Intent open = new Intent(context, AppActivity.class);
		PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, open,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.build();

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with an id already showing replaces that notification rather than adding a
		// second one.
		manager.notify(notificationId, notification);
	}
}
