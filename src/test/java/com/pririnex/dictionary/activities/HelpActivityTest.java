/*
 * Tests the help screen opened from the drawer. A helper makes starts of unresolved activities
 * throw, registers a browser for the web address, launches the main screen, taps the help entry
 * and builds the help activity from the intent that tap started. The first test checks the texts
 * and version shown, and that with no handler for the app link the link button opens the web
 * address. The second registers a handler for the app link first and expects that link instead.
 */
package com.pririnex.dictionary.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J33: the help screen opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class HelpActivityTest {
    private static final String APP_PAGE = "fb://page/000000000000000";
    private static final String WEB_PAGE = "https://www.facebook.com/exampleapp";

    /** Installs an app that opens uri. */
    private static void install(String uri, String packageName) {
        // Registers a handler for an ACTION_VIEW intent on exactly this URI, so resolving that
        // intent finds an activity in packageName.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    private static HelpActivity openHelp() {
        // With this on, starting an activity that nothing resolves throws, which is why the web
        // address handler is installed on every open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        install(WEB_PAGE, "org.example.browser");
        MainActivity main = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(main, R.id.help);
        Intent opened = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HelpActivity.class, opened).setup().get();
    }

    @Test
    public void helpShowsTextsAndVersionAndOpensTheFacebookPage() throws Exception {
        HelpActivity help = openHelp();
        AppLauncher.picture(help, new File("target/pictures/help.png"));
        String texts = AppLauncher.texts(help.getWindow().getDecorView());
        assertTrue(texts.contains(help.getString(R.string.help_dev_info_text)));
        assertTrue(texts.contains(help.getString(R.string.help_opensource_info_text)));
        assertTrue(texts.contains(help.getString(R.string.privacy)));
        // The version text is formatted with the version name the build is expected to carry.
        assertTrue(texts.contains(help.getString(R.string.version, "1.21.0")));

        help.findViewById(R.id.facebook).performClick();
        assertEquals(WEB_PAGE, shadowOf(help).getNextStartedActivity().getDataString());
    }

    @Test
    public void facebookLinkOpensTheAppWhenInstalled() {
        // Installed before openHelp, so both links resolve and the app link is expected to be
        // chosen.
        install(APP_PAGE, "com.facebook.katana");
        HelpActivity help = openHelp();
        help.findViewById(R.id.facebook).performClick();
        assertEquals(APP_PAGE, shadowOf(help).getNextStartedActivity().getDataString());
    }
}
