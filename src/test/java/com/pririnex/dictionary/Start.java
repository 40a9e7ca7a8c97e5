/*
 * Runs the app once with downloads pointed at the local server, prints the visible texts of the
 * whole window and writes a PNG of it under target/start. NATIVE graphics mode lets View.draw put
 * real pixels into the bitmap.
 */
package com.pririnex.dictionary;

import com.pririnex.dictionary.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The start command: launches the app under Robolectric, prints its screen and saves a picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        AppLauncher.useLocalDownloads();
        MainActivity activity = AppLauncher.launch().get();
        System.out.println(AppLauncher.texts(activity.getWindow().getDecorView()));
        // The path is relative, so the PNG goes under the working directory the test runs in.
        File picture = new File("target/start/screen.png");
        AppLauncher.picture(activity, picture);
        System.out.println("Picture: " + picture.getAbsolutePath());
    }
}
