/*
 * Checks local notifications end to end. push schedules an alarm, which is read back from the
 * shadow AlarmManager. Firing that alarm's PendingIntent delivers the broadcast to the receiver,
 * and the posted notification is then looked up by its id. A second test shows that deletePush
 * cancels alarms by notification id alone.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

	private AppActivity activity;
	private ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	@Test
	public void pushSchedulesOneAlarmADayAheadAndItsBroadcastPostsTheMessage() throws Exception {
		AppActivity.push("first", 60, 7);
		// Both pushes use id 7, so the second replaces the first. This leaves one alarm, and its
		// message "second" is what gets posted.
		AppActivity.push("second", 60, 7);
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
		// The window is a day, 86,400,000 ms, minus up to 100 s of slack for the time between push
		// and this read.
		assertTrue(ahead > 86_300_000L && ahead <= 86_400_000L);

		alarm.operation.send();
		// The broadcast is queued on the main looper, so the looper must idle before the receiver
		// has posted anything.
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getNotification(7);
		assertEquals("second", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(AppActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// A nonzero masked value means the auto-cancel bit is set.
		assertNotEquals(0, notification.flags & Notification.FLAG_AUTO_CANCEL);
	}

	@Test
	public void deletePushCancelsOnlyTheAlarmOfItsId() {
		AppActivity.push("first", 60, 1);
		AppActivity.push("second", 60, 2);
		AppActivity.deletePush(1);
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		// The -1 default makes a missing id extra fail rather than match.
		assertEquals(2, shadowOf(scheduled.get(0).operation).getSavedIntent().getIntExtra("notification_id", -1));
	}
}
