/*
 * Covers the first-start screen. With no stored profile the app opens InitScreen, and typing a
 * name and surname then tapping through saves .profile and moves to MainScreen. A restart from
 * cleared static state reads the saved unit back. A truncated stored file also leads to
 * InitScreen, and touch exploration announces the start button and both fields.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.minotra.misc.MemoryHandler;
import com.minotra.misc.Storage;
import com.minotra.screens.InitScreen;
import com.minotra.screens.MainScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InitScreenTest extends AppTestBase {

    private void type(String text) {
        // Turns the text into the key events a virtual keyboard would send and dispatches them to
        // the activity, so they reach the field tapped just before.
        for (KeyEvent e : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()))
            controller.get().dispatchKeyEvent(e);
        frames(50);
    }

    @Test
    public void firstStartAsksForProfileAndSavesIt() throws Exception {
        start();
        assertTrue(screen() instanceof InitScreen);

        tap(0.5f, 0.08f);
        type("Ana");
        tap(0.5f, 0.18f);
        type("Petrovic");
        // This tap on the right of the third row leads to mg/dL being saved, as checked below; the
        // tap after it starts the app.
        tap(0.8f, 0.29f);
        tap(0.5f, 0.46f);

        assertTrue(screen() instanceof MainScreen);
        JSONObject profile = new JSONObject(MemoryHandler.read_internal(".profile"));
        assertEquals("Ana", profile.getString("name"));
        assertEquals("Petrovic", profile.getString("surname"));
        assertEquals("mg/dL", profile.getString("unit"));

        // Ending the activity and clearing static state makes the second start behave like a new
        // process that knows only the saved files.
        controller.pause().stop().destroy();
        resetStaticState();
        start();
        assertTrue(screen() instanceof MainScreen);
        assertEquals("mg/dL", Storage.getUnitType());
    }

    @Test
    public void unreadableStoredFileStartsAsFirstStart() throws Exception {
        saveProfile("mmol/L");
        // The history file is cut off mid-object; even with a valid profile the app falls back to
        // the first-start screen.
        writeFile(".history", "[{\"value\":5.0,");
        start();
        assertTrue(screen() instanceof InitScreen);
    }

    @Test
    public void touchExplorationAnnouncesStartButtonAndFields() {
        start();
        enableTalkBack(true);
        explore(0.5f, 0.46f);
        explore(0.5f, 0.08f);
        explore(0.5f, 0.18f);
        assertEquals(Arrays.asList("Start button", "Name input field.", "Lastname input field."), announcements());
    }
}
