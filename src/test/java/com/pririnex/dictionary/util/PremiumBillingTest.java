/*
 * Tests the premium upgrade offered in the navigation drawer. The static d_2.paidSku, either
 * PREMIUM or null, decides whether the purchase ends paid. upgradeFromDrawer taps the item, checks
 * the offer text, accepts it and returns the dialog that follows. Without a paid SKU the upgrade
 * item and the ad stay. With one, set during the flow or before launch, both are hidden and a paid
 * magazine opens. Each test clears the SKU and the singleton when it ends.
 */
package com.pririnex.dictionary.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.d_2;
import com.pririnex.dictionary.AppLauncher;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.fragments.FuriganaWebViewFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;

/** J30: the premium upgrade from the drawer, through PremiumBilling to the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PremiumBillingTest {
    /**
     * Product id put in d_2.paidSku to make the purchase end paid.
     */
    private static final String PREMIUM = "com.pririnex.dictionary.premium";

    // The billing singleton outlives a test; the next test's Application starts a fresh one.
    @After
    public void forgetPurchase() throws ReflectiveOperationException {
        // Clearing the SKU keeps one test's purchase from showing up as owned at the next launch.
        d_2.paidSku = null;
        Field instance = PremiumBilling.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the static instance field by reflection, so this test's object and its purchase
        // state do not carry into the next test.
        instance.set(null, null);
    }

    private static AlertDialog upgradeFromDrawer(MainActivity main) {
        AppLauncher.tapDrawerItem(main, R.id.upgrade_pro);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.upgrade_dialog_message), message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so the purchase result, and the dialog it shows, arrive before the
        // latest dialog is read.
        shadowOf(getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework id of an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean upgradeShown(MainActivity main) {
        NavigationView nav = main.findViewById(R.id.navigation_view);
        return nav.getMenu().findItem(R.id.upgrade_pro).isVisible();
    }

    private static boolean adShown(MainActivity main) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return main.findViewById(R.id.adView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void purchaseEndsUnpaid() throws Exception {
        MainActivity main = AppLauncher.launch().get();
        AlertDialog result = upgradeFromDrawer(main);
        AppLauncher.picture(main, new File("target/pictures/home-with-banner.png"));
        AppLauncher.picture(result.getWindow().getDecorView(), new File("target/pictures/upgrade-failed.png"));

        assertEquals(main.getString(R.string.upgrade_failed_dialog_message), message(result));
        assertFalse(PremiumBilling.getInstance().isPurchased());
        assertTrue(upgradeShown(main));
        assertTrue(adShown(main));
    }

    @Test
    public void paidPurchaseHidesUpgradeAndAdsAndOpensPaidMagazines() throws Exception {
        MainActivity main = AppLauncher.launch().get();
        // Set after launch, so the startup check finds nothing and the paid state must come from
        // the purchase flow itself.
        d_2.paidSku = PREMIUM;
        AlertDialog result = upgradeFromDrawer(main);

        AppLauncher.picture(result.getWindow().getDecorView(), new File("target/pictures/upgrade-completed.png"));
        assertEquals(main.getString(R.string.upgrade_completed_dialog_message), message(result));
        assertFalse(upgradeShown(main));
        assertFalse(adShown(main));

        result.dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        AppLauncher.tapDrawerItem(main, R.id.read_magazine);
        // Waits until the recycleView id holds a RecyclerView with at least one row, because the
        // list fills in later.
        AppLauncher.idleUntil(() -> main.findViewById(R.id.recycleView) instanceof RecyclerView
                && ((RecyclerView) main.findViewById(R.id.recycleView)).getChildCount() > 0);
        RecyclerView list = main.findViewById(R.id.recycleView);
        View paid = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps the last row whose text begins with the Asahi Shimbun title; if no row
            // matches, paid stays null.
            if (AppLauncher.texts(list.getChildAt(i)).startsWith("Asahi Shimbun\n")) {
                paid = list.getChildAt(i);
            }
        }
        paid.performClick();
        // The magazine counts as opened once the container frame holds a FuriganaWebViewFragment.
        AppLauncher.idleUntil(() -> main.getSupportFragmentManager()
                .findFragmentById(R.id.container_frame) instanceof FuriganaWebViewFragment);
        AppLauncher.picture(main, new File("target/pictures/paid-magazine.png"));
    }

    @Test
    public void purchaseOwnedAtStartIsFound() {
        // Set before launch, so the purchase is already owned when the app starts.
        d_2.paidSku = PREMIUM;
        MainActivity main = AppLauncher.launch().get();

        assertTrue(PremiumBilling.getInstance().isPurchased());
        assertFalse(upgradeShown(main));
        assertFalse(adShown(main));
    }
}
