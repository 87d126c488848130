/*
 * Starts MainActivity through Robolectric's full lifecycle, then drives it by hand. It advances
 * the main looper and draws the surface in Storage.surf onto a bitmap of Storage.width by
 * Storage.height. It sends touch and hover events at points given as fractions of that size and
 * reads announcements back from the shadow accessibility manager. The app keeps screens, surface
 * and globals in static fields that outlive a test in the same JVM, so resetStaticState clears
 * them before each test; it can be called mid-test to mimic a new process. Helpers that use
 * Storage.surf or Storage.width need start() first.
 */
package com.minotra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.minotra.misc.Storage;
import com.minotra.usbdevice.MainActivity;
import com.minotra.usbdevice.TerminalFragment;
import com.minotra.util.TextHandler;
import com.minotra.viewhandler.DisplaySurface;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAccessibilityManager;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the app as Android does and drives it as a user would: taps, frames, TalkBack. */
public abstract class AppTestBase {

    /**
     * Set by start(); subclasses use it to reach the activity or move it through pause, stop and
     * destroy.
     */
    protected ActivityController<MainActivity> controller;

    @Before
    public void resetStaticState() {
        // Static fields live for the whole JVM; without this a test would inherit the previous
        // test's surface and screens.
        Storage.surf = null;
        Storage.scr.clear();
        Storage.global.clear();
        TextHandler.actText = null;
        TerminalFragment.tf = null;
        TerminalFragment.resumed = false;
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // setup alone runs no frames. 100 ms of looper time plus a draw let the frame loop work
        // and any pending screen swap take effect.
        frames(100);
        return controller.get();
    }

    /** Lets the frame loop run and draws the screen, which also carries out a pending screen swap. */
    protected void frames(long millis) {
        // idleFor moves Robolectric's clock by the given time and runs every main-looper task due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        draw();
    }

    /** The app's animations go by the wall clock, which Robolectric does not move. */
    protected void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
        frames(50);
    }

    /**
     * The int casts drop any fraction of the app's width and height.
     */
    private static Bitmap screenBitmap() {
        return Bitmap.createBitmap((int) Storage.width, (int) Storage.height, Bitmap.Config.ARGB_8888);
    }

    protected Bitmap draw() {
        Bitmap bitmap = screenBitmap();
        Storage.surf.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The texts that the screen draws now. */
    protected List<String> drawnTexts() {
        final List<String> texts = new ArrayList<>();
        // This Canvas subclass records each string passed to this drawText overload instead of
        // painting it, so tests match texts rather than pixels.
        Storage.surf.draw(new Canvas(screenBitmap()) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    protected void writeFile(String name, String text) throws IOException {
        try (OutputStream out = context().openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    protected void saveProfile(String unit) throws IOException {
        // The unit is spliced into the JSON as is, so it must contain no quote.
        writeFile(".profile", "{\"name\":\"Ana\",\"surname\":\"Petrovic\",\"unit\":\"" + unit + "\"}");
    }

    /** Runs the main looper until the condition holds, while other threads (the serial reader) work. */
    protected void until(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, before the final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // idle runs what is already queued on the main looper, including work posted from
            // other threads, without moving the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    protected Object screen() {
        // Tests treat the first entry of Storage.scr as the screen now shown.
        return Storage.scr.get(0);
    }

    /** A tap at a point given as fractions of the screen. */
    protected void tap(float fx, float fy) {
        touch(MotionEvent.ACTION_DOWN, fx, fy);
        // Down and up at one point with no move between them; 50 ms of frames then let the app
        // react and redraw.
        touch(MotionEvent.ACTION_UP, fx, fy);
        frames(50);
    }

    protected void touch(int action, float fx, float fy) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to DisplaySurface.HandleTouch, bypassing view dispatch; on a
        // width of 1080, fx 0.5 becomes x 540.
        DisplaySurface.HandleTouch(MotionEvent.obtain(now, now, action, fx * Storage.width, fy * Storage.height, 0));
    }

    protected ShadowAccessibilityManager talkBack() {
        return shadowOf((AccessibilityManager) context().getSystemService(Context.ACCESSIBILITY_SERVICE));
    }

    protected void enableTalkBack(boolean touchExploration) {
        talkBack().setEnabled(true);
        talkBack().setTouchExplorationEnabled(touchExploration);
    }

    protected List<String> announcements() {
        List<String> texts = new ArrayList<>();
        // Only announcement events count, and only the first text of each; other accessibility
        // events are skipped.
        for (AccessibilityEvent e : talkBack().getSentAccessibilityEvents())
            if (e.getEventType() == AccessibilityEvent.TYPE_ANNOUNCEMENT)
                texts.add(e.getText().get(0).toString());
        return texts;
    }

    /** Touch exploration over a point, as TalkBack sends it to the view. */
    protected void explore(float fx, float fy) {
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_ENTER, fx * Storage.width, fy * Storage.height, 0);
        // Both hovers go directly to onHoverEvent and no frames run afterwards, so only what the
        // hover handling sends at once is recorded.
        Storage.surf.onHoverEvent(e);
        e = MotionEvent.obtain(now, now, MotionEvent.ACTION_HOVER_EXIT, fx * Storage.width, fy * Storage.height, 0);
        Storage.surf.onHoverEvent(e);
    }
}
