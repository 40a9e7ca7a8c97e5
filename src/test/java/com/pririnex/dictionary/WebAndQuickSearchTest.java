/*
 * Tests the screens that lead to web pages, overlay windows and other activities. Each test
 * launches MainActivity through AppLauncher and reaches a feature through the drawer or a result
 * row. Robolectric records activities and services as started instead of running them, so each
 * test builds the next activity or service itself from the recorded intent. Web views are checked
 * through ShadowWebView, which records loaded URLs and back and reload calls without fetching
 * anything.
 */
package com.pririnex.dictionary;

import static com.pririnex.dictionary.AppLauncher.idleUntil;
import static com.pririnex.dictionary.AppLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.activities.MiniActivity;
import com.pririnex.dictionary.activities.SearchByImageActivity;
import com.pririnex.dictionary.activities.TranslateActivity;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.fragments.WordFragment;
import com.pririnex.dictionary.services.SearchHeadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.List;

/** Magazines, the search head and its mini window, web translate and search by image, from the start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebAndQuickSearchTest {

    @Test
    public void magazinesMarkPaidOnesAndOpenFreeOnesInTheReader() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity activity = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(activity, R.id.read_magazine);
        RecyclerView list = activity.findViewById(R.id.recycleView);
        // Waits for all six rows and for the second row's thumbnail drawable, so the list is fully
        // bound before its texts are read.
        idleUntil(() -> list.getChildCount() == 6 && ((ImageView) list.getChildAt(1).findViewById(R.id.thumbnail)).getDrawable() != null);
        String shown = texts(list);
        assertTrue(shown, shown.contains("NHK News Web Easy\n") && shown.contains("NHK News\n"));
        assertTrue(shown, shown.contains("Asahi Shimbun (PRO)") && shown.contains("Mainichi Shimbun (PRO)"));

        // Row 4 is a paid entry, so tapping it shows the upgrade dialog instead of opening the
        // reader.
        list.getChildAt(4).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.magazine_upgrade_dialog_message), message.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // Row 3 is a free entry, and the expected URL shows the reader loading it wrapped in
        // another address.
        list.getChildAt(3).performClick();
        idleUntil(() -> activity.findViewById(R.id.webView) != null);
        WebView page = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf(page);
        assertEquals("http://trans.hiragana.jp/ruby/https://www3.nhk.or.jp/news/", web.getLastLoadedUrl());
        // ShadowWebView keeps no history on its own, so each load is pushed by hand; two entries
        // give the back button a page to return to.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        // The client's link handler is called directly, as a tapped link would call it, and its
        // loaded URL becomes the second history entry.
        web.getWebViewClient().shouldOverrideUrlLoading(page, "https://www3.nhk.or.jp/news/html/1.html");
        web.pushEntryToHistory(web.getLastLoadedUrl());
        activity.findViewById(R.id.backButton).performClick();
        activity.findViewById(R.id.refreshButton).performClick();
        // Exactly one goBack and one reload must have been recorded by the two toolbar buttons.
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getReloadInvocations());

        // a page that has its own furigana loads as it is
        activity.onBackPressed();
        // Back returns to the list, and the list is looked up again because the earlier view
        // reference may be stale.
        idleUntil(() -> activity.findViewById(R.id.recycleView) != null);
        ((RecyclerView) activity.findViewById(R.id.recycleView)).getChildAt(1).performClick();
        idleUntil(() -> activity.findViewById(R.id.webView) != null);
        assertEquals("https://www3.nhk.or.jp/news/easy/", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void searchHeadAsksForTheOverlayThenLooksUpCopiedText() throws Exception {
        MainActivity activity = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(activity, R.id.quick_search);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.draw_overlay_request),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // button1 is the dialog's positive button, and it must start the system overlay settings
        // for this package.
        prompt.findViewById(android.R.id.button1).performClick();
        // A condition that is already true makes idleUntil run the main looper once and return.
        idleUntil(() -> true);
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", settings.getAction());
        assertEquals("package:com.pririnex.dictionary", settings.getDataString());

        // With overlays allowed, the same drawer item starts the search head service instead of
        // showing the prompt.
        ShadowSettings.setCanDrawOverlays(true);
        AppLauncher.tapDrawerItem(activity, R.id.quick_search);
        Intent start = shadowOf(activity).getNextStartedService();
        // The service is built from the recorded intent, and startCommand runs its onStartCommand;
        // it must then be in the foreground with an ongoing notification.
        ServiceController<SearchHeadService> service = Robolectric.buildService(SearchHeadService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        ShadowWindowManagerImpl overlay = Shadow.extract(service.get().getSystemService(Context.WINDOW_SERVICE));
        List<View> windows = overlay.getViews();
        // The window added last to the window manager is taken to be the head bubble.
        View bubble = windows.get(windows.size() - 1);

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "日本語の長い文章です"));
        // A long copied sentence starts no activity, while the short word below opens the mini
        // window with that word as search_query.
        assertNull(shadowOf(activity).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "日本"));
        Intent mini = shadowOf(activity).getNextStartedActivity();
        assertEquals("日本", mini.getStringExtra("search_query"));
        ActivityController<MiniActivity> window = Robolectric.buildActivity(MiniActivity.class, mini).setup();

        // After the long press, the newest overlay window is clicked, and that click must stop the
        // service.
        bubble.performLongClick();
        windows = overlay.getViews();
        windows.get(windows.size() - 1).performClick();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // Destroying the service must finish the mini window that was opened from it.
        idleUntil(() -> window.get().isFinishing());
    }

    @Test
    public void miniWindowResultAndOpenAppLeadIntoTheApp() throws Exception {
        ActivityController<MainActivity> main = AppLauncher.launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniActivity.class).putExtra("search_query", "nihon");
        ActivityController<MiniActivity> window = Robolectric.buildActivity(MiniActivity.class, intent).setup();
        MiniActivity mini = window.get();
        RecyclerView results = mini.findViewById(R.id.javi_recycle_view);
        // The romaji query fills the Japanese-Vietnamese list, and the wait ends once a row is
        // bound.
        idleUntil(() -> results.getChildCount() > 0);
        results.getChildAt(0).performClick();
        Intent open = shadowOf(mini).getNextStartedActivity();
        // A tapped result asks for MainActivity with action qs_word_click; passing that intent to
        // the running activity through newIntent opens the word screen.
        assertEquals("qs_word_click", open.getAction());
        main.newIntent(open);
        idleUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof WordFragment);
        assertTrue(texts(main.get().findViewById(R.id.container_frame)).contains("Nhật Bản"));

        mini.findViewById(R.id.buttonLaunchApp).performClick();
        Intent app = shadowOf(mini).getNextStartedActivity();
        assertEquals("qs_query", app.getAction());
        // The launch-app button's intent carries action qs_query. Launching it through AppLauncher
        // starts MainActivity as a fresh process would, and it shows the search result.
        MainActivity searched = AppLauncher.launch(app).get();
        idleUntil(() -> texts(searched.findViewById(R.id.container_frame)).contains("tiếng Nhật"));

        window.destroy();
        // Built without a search_query extra, the reopened window must still fill its list.
        ActivityController<MiniActivity> reopened = Robolectric.buildActivity(MiniActivity.class).setup();
        RecyclerView again = reopened.get().findViewById(R.id.javi_recycle_view);
        idleUntil(() -> again.getChildCount() > 0);
        // a search submitted in the window is kept when the window comes back
        SearchView box = reopened.get().findViewById(R.id.searchView);
        box.setQuery("taberu", true);
        // Running the lifecycle from pause through resume must keep the submitted query in the
        // box.
        reopened.pause().stop().restart().start().resume();
        assertEquals("taberu", box.getQuery().toString());
    }

    @Test
    public void translateLoadsTheChosenEngineAndShowsTheErrorOffline() throws Exception {
        MainActivity activity = AppLauncher.launch().get();
        AppLauncher.tapDrawerItem(activity, R.id.translate);
        TranslateActivity translate = Robolectric.buildActivity(TranslateActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView page = translate.findViewById(R.id.translateWebView);
        assertEquals("https://translate.google.com/#view=home&op=translate&sl=ja&tl=vi", shadowOf(page).getLastLoadedUrl());
        // The engine spinner sits in the toolbar menu, which is filled only after setup, so the
        // test waits for the menu first.
        idleUntil(() -> ((Toolbar) translate.findViewById(R.id.toolbar)).getMenu().size() > 0);
        ConnectivityManager connectivity = (ConnectivityManager) translate.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the activity see the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Fires the page-finished callbacks as if the load had succeeded, so the activity's
        // connectivity check runs while offline.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        Spinner engines = (Spinner) ((Toolbar) translate.findViewById(R.id.toolbar)).getMenu().findItem(R.id.select_translate_engine).getActionView();
        // Selecting the second engine must load that engine's page, and the error layout must stay
        // visible while offline.
        engines.setSelection(1);
        idleUntil(() -> shadowOf(page).getLastLoadedUrl().startsWith("http://www.bing.com/translator"));

        assertEquals(View.VISIBLE, translate.findViewById(R.id.errorLayout).getVisibility());
        // With the network restored, the refresh button must reload the page exactly once.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        translate.findViewById(R.id.refreshButton).performClick();
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void wordDetailOpensTheImageSearchForTheWord() throws Exception {
        MainActivity activity = AppLauncher.launch().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container_frame);
        // The search bar takes focus before the text is set, as with a user's tap, and the romaji
        // results appear in the Japanese-Vietnamese list.
        home.getSearchView().setSearchFocused(true);
        home.getSearchView().setSearchText("nihon");
        // The click happens inside the wait, so it runs as soon as a row exists. performClick
        // returns true only when a click listener ran, and that ends the wait.
        idleUntil(() -> {
            RecyclerView results = activity.findViewById(R.id.javi_recycle_view);
            return results.getChildCount() > 0 && results.getChildAt(0).performClick();
        });
        idleUntil(() -> activity.findViewById(R.id.searchByImageText) != null);
        activity.findViewById(R.id.searchByImageText).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SearchByImageActivity images = Robolectric.buildActivity(SearchByImageActivity.class, intent).setup().get();
        // The expected query is the word shown on the detail screen, encoded with Uri.encode, not
        // the romaji that was typed.
        assertEquals("https://www.google.com/search?tbm=isch&q=" + Uri.encode("日本"),
                shadowOf((WebView) images.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
