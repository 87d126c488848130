/*
 * Drives the reminder tab to set, list and cancel repeating alarms. Results are checked through
 * Robolectric's shadow AlarmManager, the saved .reminder file, drawn texts and posted
 * notifications. The tab has a time row with hour and minute arrows and a row of seven weekday
 * buttons starting at Sunday. Taps are placed by screen fraction, so the positions here must
 * follow that layout. minutesToAlarm recomputes the countdown so the check holds at any time of
 * day.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;

import com.minotra.misc.MemoryHandler;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest extends AppTestBase {

    /**
     * Vertical screen fractions of the time row and the weekday row.
     */
    private static final float TIME_Y = 0.30f, DAYS_Y = 0.41f;

    @Before
    public void reminderTab() throws Exception {
        saveProfile("mmol/L");
        start();
        tap(0.83f, 0.07f);
    }

    private void day(int weekday) {
        // Seven buttons share 94% of the width; weekday 1 is tapped at 0.94 × 1.5 / 7 ≈ 0.20 of
        // the width.
        tap(0.94f * (weekday + 0.5f) / 7, DAYS_Y);
    }

    private void add() {
        tap(0.5f, 0.48f);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
    }

    /** Minutes from now to the next of the weekdays (0 = Sunday) at hours:minutes. */
    private static int minutesToAlarm(int hours, int minutes, int... weekdays) {
        // DAY_OF_WEEK runs from 1 for Sunday, so minus 1 gives the 0-based weekday used here.
        // Stepping a minute at a time from now, with seconds cleared, finds the first match within
        // a week.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        for (int m = 0; ; m++) {
            Calendar t = (Calendar) now.clone();
            t.add(Calendar.MINUTE, m);
            for (int d : weekdays)
                if (t.get(Calendar.DAY_OF_WEEK) - 1 == d && t.get(Calendar.HOUR_OF_DAY) == hours && t.get(Calendar.MINUTE) == minutes)
                    return m;
        }
    }

    @Test
    public void reminderIsSetListedAndCancelled() throws Exception {
        add(); // no weekday chosen
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // With no weekday chosen, Add schedules nothing and writes no file.
        assertFalse(MemoryHandler.exist_internal(".reminder"));

        // Starting from 00:00, the tap and the held press bring the hours to 3. The minus arrow
        // brings them back to 2, and the minutes wrap from 0 down to 59, giving 02:59.
        tap(0.35f, TIME_Y); // hours +1
        touch(MotionEvent.ACTION_DOWN, 0.35f, TIME_Y); // held: +1, then +1 after half a second
        sleep(600);
        touch(MotionEvent.ACTION_UP, 0.35f, TIME_Y);
        tap(0.12f, TIME_Y); // hours -1
        tap(0.6f, TIME_Y); // minutes -1: 59
        // Monday, Wednesday and Friday on, then Friday off again, leaving Monday and Wednesday as
        // the saved JSON shows.
        day(1);
        day(3);
        day(5);
        day(5); // Friday off again
        add();

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // One alarm per reminder, repeating daily; its days travel in the intent and are checked
        // when it fires, as the next test shows.
        assertEquals(1, scheduled.size());
        ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(2, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(59, trigger.get(Calendar.MINUTE));

        JSONObject saved = new JSONArray(MemoryHandler.read_internal(".reminder")).getJSONObject(0);
        // Weekday flags first, then the time and an id of 0 for the first reminder.
        assertEquals("{\"SUN\":false,\"MON\":true,\"TUE\":false,\"WED\":true,\"THU\":false,\"FRI\":false,\"SAT\":false,\"hours\":2,\"minutes\":59,\"id\":0}",
                saved.toString());
        frames(50);
        List<String> drawn = drawnTexts();
        int m = minutesToAlarm(2, 59, 1, 3);
        assertTrue(drawn.contains("02:59"));
        // For example, 1624 minutes away gives "Alarm in 1d 3h 4m"; a zero day or hour part is
        // left out, and the minutes always appear.
        assertTrue(drawn.contains("Alarm in" + (m / 1440 > 0 ? " " + m / 1440 + "d" : "") + (m / 60 % 24 > 0 ? " " + m / 60 % 24 + "h" : "") + " " + m % 60 + "m"));

        // Cancelling empties the saved list, removes the listed time and cancels the alarm's
        // PendingIntent.
        tap(0.88f, 0.62f); // Cancel
        assertEquals("[]", MemoryHandler.read_internal(".reminder"));
        assertFalse(drawnTexts().contains("02:59"));
        assertTrue(shadowOf(alarm.operation).isCanceled());
    }

    @Test
    public void alarmNotifiesOnlyOnItsWeekdays() throws Exception {
        // The 0-based weekday, Sunday 0, which is the index used by day() and the days array in
        // the intent.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        day((today + 1) % 7);
        add();
        // The weekday choice stays after Add, so tapping tomorrow again turns it off and today on;
        // each of the two alarms then covers exactly one day.
        day((today + 1) % 7);
        day(today);
        add();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) // 00:00 has passed today: the first alarm is tomorrow's
            assertTrue(alarm.triggerAtTime > System.currentTimeMillis());
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);

        // Firing only the alarm whose days exclude today must post nothing.
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled)
            if (!shadowOf(alarm.operation).getSavedIntent().getBooleanArrayExtra("days")[today])
                alarm.operation.send();
        frames(50);
        assertEquals(0, shadowOf(notifications).size());

        // Firing the alarm that includes today posts the reminder notification.
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled)
            if (shadowOf(alarm.operation).getSavedIntent().getBooleanArrayExtra("days")[today])
                alarm.operation.send();
        frames(50);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Blood sugar reminder.", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
