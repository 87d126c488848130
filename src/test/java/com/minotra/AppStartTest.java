/*
 * Checks what a plain start leaves behind: the activity's content holds the app's one drawing
 * surface, the first screen has built UI elements, and 100 ms of frames bring
 * MotionHandler.FrameInterval to 16.
 */
package com.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.minotra.misc.MotionHandler;
import com.minotra.misc.Storage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestBase {

    @Test
    public void startBuildsFirstScreenAndRunsFrameLoop() {
        ViewGroup content = start().findViewById(android.R.id.content);
        // assertSame requires the very object kept in Storage.surf, not just an equal view.
        assertSame(Storage.surf, content.getChildAt(0));
        assertFalse(Storage.scr.get(0).UI.isEmpty());
        // each frame that finishes early shortens the interval, down to 16 ms
        assertEquals(16, MotionHandler.FrameInterval);
    }
}
