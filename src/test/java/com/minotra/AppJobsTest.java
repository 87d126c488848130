/*
 * Drives the started app through taps, touch exploration, the back key, a speech result and the
 * gesture service. It checks what the screen draws, what accessibility announces, which intents
 * start and which gestures are accepted. Each test calls AppTestBase.start after the @Before step
 * has saved a mmol/L profile, so the app opens on its tabbed main screen rather than InitScreen.
 * Points are screen fractions: the tabs sit at y 0.07, with x 0.17, 0.5 and 0.83 as the centres of
 * the three thirds of the width.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;

import com.minotra.accessibility.GestureService;
import com.minotra.usbdevice.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest extends AppTestBase {

    @Before
    public void profile() throws Exception {
        saveProfile("mmol/L");
    }

    @Test
    public void tabsSwitchViews() {
        start();
        // 0.83 is the centre of the right third, where the reminder tab is.
        tap(0.83f, 0.07f);
        assertTrue(drawnTexts().contains("Add Reminder"));
        tap(0.5f, 0.07f);
        List<String> drawn = drawnTexts();
        assertTrue(drawn.contains("Average Values"));
        // The reminder text is gone, so switching tabs replaces the view instead of drawing over
        // it.
        assertFalse(drawn.contains("Add Reminder"));
        tap(0.17f, 0.07f);
        assertTrue(drawnTexts().contains("before meal"));
    }

    @Test
    public void touchExplorationAnnouncesElements() {
        start();
        // With touch exploration on, each hover below produces an announcement.
        enableTalkBack(true);
        explore(0.17f, 0.07f);
        explore(0.5f, 0.07f);
        explore(0.83f, 0.07f);
        tap(0.83f, 0.07f);
        explore(0.35f, 0.30f);
        explore(0.067f, 0.41f);
        explore(0.5f, 0.48f); // Add Reminder says nothing while no weekday is chosen
        tap(0.067f, 0.41f);
        explore(0.5f, 0.48f);
        tap(0.35f, 0.30f); // an arrow pressed says the new time
        // The list is compared in order. The three tab hovers come first, and tapping the tab adds
        // nothing. Then come the hour arrow and the Sunday button on hover, the Sunday tap, and
        // Add Reminder once a day is chosen. Last comes the time after the arrow tap, so eight
        // entries in all.
        assertEquals(Arrays.asList("Stranica za merenje", "Stranica za istoriju", "Stranica za podsetnik",
                "Dodaj 1 sat", "Aktiviraj podsetnik za nedelju", "Podsetnik je aktiviran za nedelju", "Dodaj podsetnik", "1 sat, 0 minuta"),
                announcements());
    }

    @Test
    public void backLeavesForHomeScreen() {
        MainActivity activity = start();
        // A full press, down then up, is dispatched straight to the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back press is judged by the intent it starts; if nothing started, home would be null
        // and the next line would throw.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void voiceRecognitionStartsWhenAvailableAndHandsBackWords() {
        MainActivity activity = start();
        activity.enableVoiceRecognition();
        // No recognition service is registered yet, so enableVoiceRecognition starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        ComponentName recognizer = new ComponentName("com.example.speech", "com.example.speech.Recognizer");
        // A service answering RecognitionService.SERVICE_INTERFACE is what makes recognition count
        // as available on the second call.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(recognizer);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        activity.enableVoiceRecognition();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.getAction());

        // A recognizer result carries its words as a string list under EXTRA_RESULTS.
        Intent words = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("izmeri", "secer")));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, words);
        // The words come back joined, each followed by one space, and are logged under tag VT: two
        // words give "izmeri secer " with a trailing space.
        assertEquals("izmeri secer ", ShadowLog.getLogsForTag("VT").get(0).msg);
    }

    @Test
    public void gestureServiceTakesItsThreeSwipes() {
        // setupService creates the service and runs its onCreate before the gestures are sent.
        GestureService service = Robolectric.setupService(GestureService.class);
        assertTrue(service.onGesture(AccessibilityService.GESTURE_SWIPE_DOWN_AND_LEFT));
        assertTrue(service.onGesture(AccessibilityService.GESTURE_SWIPE_DOWN_AND_RIGHT));
        assertTrue(service.onGesture(AccessibilityService.GESTURE_SWIPE_LEFT_AND_RIGHT));
        // onGesture returns true only for the three combined swipes; a plain swipe up is refused.
        assertFalse(service.onGesture(AccessibilityService.GESTURE_SWIPE_UP));
    }
}
