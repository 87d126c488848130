package com.minotra;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** The start: runs MainActivity under Robolectric and saves its screen as target/screen.png.
 *  Not part of the test run; README: mvn test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

    @Test
    public void run() throws Exception {
        start();
        // 500 ms lets the first screen settle. The NATIVE graphics mode above makes the PNG hold
        // real pixels.
        frames(500);
        File png = new File("target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
        // This checks only that a file was written, not what it shows.
        assertTrue(png.length() > 0);
    }
}
