/*
 * Main drawer screen of the dictionary app: it swaps DataFragments in one container and keeps each
 * on the back stack under a tag, with currentTag naming the top entry. When the bundled data is
 * not current, onCreate first extracts the outdated database files on a BackgroundTask behind a
 * setup dialog; the home fragment opens only once that work finishes and the activity is resumed.
 * Launch intents, navigation drawer choices and the callbacks from hosted fragments all end up in
 * showFragment, which reuses a matching top fragment or commits a new back-stack entry. The back
 * key, refresh and process-text handling pop entries by name and then recolor the status bar from
 * the new tag.
 */
package com.pririnex.dictionary.activities;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog.Builder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.messaging.FirebaseMessaging;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.async.BackgroundTask;
import com.pririnex.dictionary.dialogs.InitDialog;
import com.pririnex.dictionary.dialogs.RateDialog;
import com.pririnex.dictionary.fragments.DataFragment;
import com.pririnex.dictionary.fragments.FlashCardViewFragment;
import com.pririnex.dictionary.fragments.FuriganaWebViewFragment;
import com.pririnex.dictionary.fragments.HistoryFragment;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.fragments.KanjiFragment;
import com.pririnex.dictionary.fragments.ListFlashCardFragment;
import com.pririnex.dictionary.fragments.MagazineListFragment;
import com.pririnex.dictionary.fragments.TagFragment;
import com.pririnex.dictionary.fragments.TagListFragment;
import com.pririnex.dictionary.fragments.WordFragment;
import com.pririnex.dictionary.listeners.PositionTextListener;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.listeners.TextListener;
import com.pririnex.dictionary.models.MagazineItem;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.services.SearchHeadService;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;
import com.pririnex.dictionary.util.AppSettings;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.DriveBackup;
import com.pririnex.dictionary.util.NotificationDialog;
import com.pririnex.dictionary.util.OcrEngine;
import com.pririnex.dictionary.util.PremiumBilling;
import com.pririnex.dictionary.util.SpeechManager;
import com.pririnex.dictionary.util.UpgradeDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Hosts every content fragment and takes their callbacks through the listener interfaces it
 * implements. It also receives purchase-state changes so the drawer menu can follow them.
 */
public class MainActivity extends TrackedActivity implements ResultListener, TextListener, PositionTextListener,
        MagazineListFragment.OnMagazineListFragmentInteractionListener, PremiumBilling.PurchaseStateListener {

    /**
     * Bound by ButterKnife.bind in onCreate; it is null before that call.
     */
    @BindView(R.id.drawer_layout) DrawerLayout mDrawer;
    @BindView(R.id.navigation_view) NavigationView mNavigationView;

    /**
     * Request codes for startActivityForResult; onActivityResult acts only on RC_SETTINGS and
     * RC_REQUEST.
     */
    private static final int RC_REQUEST = 1235;
    private static final int RC_SETTINGS = 1234;
    private static final int RC_FEEDBACK = 1237;
    private static final int RC_HELP = 1236;
    /**
     * Compared with the stored "log_ver" preference to decide whether the change log is shown.
     */
    private static final String DATA_VERSION = "1.21.0";

    /**
     * Fragment tag prefixes. HOME, WORD and KANJI get the back-stack size appended in
     * makeFragmentTag, for example "word2"; the other tags are used as they are, so only one entry
     * of each kind is looked up.
     */
    private static final String HISTORY = "history";
    private static final String TAG = "tag";
    private static final String TAG_LIST = "list_tag";
    private static final String FLASH_CARD_VIEW = "flash_card_view";
    private static final String LIST_FLASH_CARD = "list_flash_card";
    private static final String FURIGANA_WEBVIEW = "furigana_webview_fragment";
    private static final String MAGAZINE_LIST = "magazine_list";
    private static final String GRAMMAR = "grammar";
    private static final String KANJI = "kanji";
    private static final String WORD = "word";
    private static final String HOME = "home";

    /**
     * Time of the last back press that showed the exit toast, or 0 when no second press is
     * pending.
     */
    private long lastBackPressTime;
    /**
     * Name of the back-stack entry on top, for example "home0"; showFragment, the pop helpers and
     * updateStatusBarColor all read and update it.
     */
    private String currentTag;
    /**
     * Tags of the latest home, flash-card list and tag-list entries, used by the drawer to pop
     * back to an existing entry rather than adding a new one.
     */
    private String homeTag;
    private String flashCardTag;
    private String tagListTag;
    /**
     * One-shot flag: set by the drawer before showFragment so the next transaction fades, then
     * cleared by showFragment.
     */
    private boolean fadeTransition;
    /**
     * Set in onResume and cleared in onPause; back presses, refresh and dialog release are ignored
     * or deferred while it is false.
     */
    private boolean isResumed;
    /**
     * False only while runDatabaseSetup's background work is running, so onResume knows whether
     * the setup dialog can be released.
     */
    private boolean dataReady = true;

    private int statusBarColor;
    private int wordStatusBarColor;
    private int exampleStatusBarColor;

    private FragmentManager fragmentManager;
    private InitDialog progressDialog;
    private GoogleApiClient apiClient;
    /**
     * Kept from the drawer header so a successful sync can show the sync time.
     */
    private TextView lastSyncTimeView;
    /**
     * Number of delayed retries made by handleProcessText while the back stack is still empty.
     */
    private int retryCount;

    @Override
    public DrawerLayout getDrawerLayout() {
        return mDrawer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Settings returning result code 1111 restarts this activity: CLEAR_TOP brings a fresh
        // MainActivity to the top, and finish closes this one.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RC_SETTINGS:
                if (resultCode == 1111) {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case RC_REQUEST:
                if (resultCode == RESULT_OK) {
                    apiClient.a();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While paused, back presses do nothing. Otherwise the open drawer closes first; then one
        // back-stack entry is popped; and only at the last entry does the exit logic run.
        if (!isResumed) return;
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        } else {
            if (fragmentManager.getBackStackEntryCount() > 1) {
                returnToPreviousFragment();
            } else {
                handleBackPress();
            }
        }
    }

    /**
     * When the bundled data is current, the home screen opens at once and the launch action is
     * handled. Otherwise setup runs first, and the home screen opens once the setup
     * dialog is released.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated drawer layout
        // uses it.
        setTheme(R.style.AppTheme_DrawerTheme);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        statusBarColor = ContextCompat.getColor(this, R.color.colorPrimaryDark);
        wordStatusBarColor = ContextCompat.getColor(this, R.color.wordPrimaryDark);
        exampleStatusBarColor = ContextCompat.getColor(this, R.color.examplePrimaryDark);

        // The back stack is cleared before any fragment is shown, so a recreated activity does not
        // start on top of restored entries.
        initFragmentManager();
        setupNavigationHeader(mNavigationView);

        // Registered here and removed in onDestroy.
        PremiumBilling.getInstance().addStateListener(this);

        if (AppSettings.isDataUpToDate()) {
            // A non-null savedInstanceState means the activity is being recreated, which lets
            // openInitialFragment fall back to the saved query.
            openInitialFragment(savedInstanceState != null);

            final Intent intent = getIntent();
            String action = null;
            if (intent != null) {
                action = intent.getAction();
            }

            if (action != null) {
                handleIntentAction(intent);
            }
        } else {
            runDatabaseSetup();
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the shared OCR and speech singletons along with this activity.
        OcrEngine.getInstance().end();
        SpeechManager.getInstance().shutdown();
        PremiumBilling.getInstance().removeStateListener(this);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Below Jelly Bean the cache is cleared on low memory; onTrimMemory does it from Jelly
        // Bean on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            clearMemoryCache();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running activity goes through the same action handling as a
        // launch intent.
        handleIntentAction(intent);
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // If setup finished while the activity was paused, its dialog is still showing; it is
        // released here once the activity is resumed.
        if (dataReady && progressDialog != null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            releaseProgressDialog();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Read on every start, so a change made in settings applies when the user comes back.
        boolean screenOn = AppPreferences.getBoolean("screen_on", false);
        if (screenOn) {
            keepScreenOn();
        } else {
            clearKeepScreenOn();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The stored sync time is epoch milliseconds as a string, written by startSync's success
        // callback.
        final long lastSyncTime = Long.valueOf(AppSettings.getLastSyncTime());
        // 3600000 ms is one hour. For example, a sync stored at t and a stop at t plus 61 minutes
        // passes the check, while a stop at t plus 59 minutes does not.
        final boolean isPeriodExpired = System.currentTimeMillis() - lastSyncTime > 3600000L;
        if (apiClient != null && apiClient.c() && AppSettings.isUserDataDownloaded() && isPeriodExpired) {
            startSync();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }
        // Clears at TRIM_MEMORY_RUNNING_LOW through RUNNING_CRITICAL and at MODERATE through
        // COMPLETE; RUNNING_MODERATE, UI_HIDDEN and BACKGROUND leave the cache alone.
        if ((TRIM_MEMORY_RUNNING_LOW <= level && level <= TRIM_MEMORY_RUNNING_CRITICAL)
                || (TRIM_MEMORY_MODERATE <= level && level <= TRIM_MEMORY_COMPLETE)) {
            clearMemoryCache();
        }
    }

    @Override
    public void onRefresh() {
        if (!isResumed) return;
        // Pops back to the first entry and keeps it (flag 0). For example, with "home0", "word1"
        // and "word2" on the stack, only "home0" remains, and it is told its index is now 1.
        currentTag = fragmentManager.getBackStackEntryAt(0).getName();
        fragmentManager.popBackStack(currentTag, 0);
        updateStatusBarColor();
        final DataFragment fragment = (DataFragment) fragmentManager.findFragmentByTag(currentTag);
        fragment.onIndexChanged(1);
    }

    @Override
    public void onRemove(int tag) {
        // The int is passed to the tag fragment as its data; the drawer's favorite item calls this
        // with 1.
        showFragment(TAG, tag);
    }

    @Override
    public void onWordSelected(Word word, String type) {
        // History is written in the background before the type is set on the word, and the history
        // row takes the type from the argument.
        saveWordHistory(word, type);
        word.setDictType(type);
        showFragment(WORD, word);
    }

    @Override
    public void onItemAction(int id, String dictType) {
        // Each dictionary type is resolved to a model by its own lookup and then shown. Kanji goes
        // to the kanji screen, and every other type goes to the word screen; an unmatched type
        // does nothing.
        switch (dictType) {
            case "japanese":
                onWordSelected(WordQueries.findWordById(id), "japanese");
                break;
            case "vietnamese":
                onWordSelected(DictionaryQueries.findEntry(id), "vietnamese");
                break;
            case KANJI:
                onKanjiSelected(KanjiQueries.getKanjiById(id));
                break;
            case "jpn-eng":
                onWordSelected(WordRepository.findWord(id), "jpn-eng");
                break;
            case GRAMMAR:
                onWordSelected(GrammarRepository.loadGrammar(id), GRAMMAR);
                break;
        }
    }

    @Override
    public void onKanjiSelected(Kanji kanji) {
        saveKanjiHistory(kanji);
        showFragment(KANJI, kanji);
    }

    @Override
    public void onItemSelected(int id, int type, String name) {
        FlashCardViewFragment.FlashCardInfo flashCardInfo = new FlashCardViewFragment.FlashCardInfo();
        flashCardInfo.listId = id;
        flashCardInfo.listType = type;
        flashCardInfo.title = name;
        showFragment(FLASH_CARD_VIEW, flashCardInfo);
    }

    @Override
    public void onTextSubmit(String query) {
        showFragment(HOME, query);
    }

    @Override
    public void onMagazineSelected(MagazineItem item) {
        final PremiumBilling premium = PremiumBilling.getInstance();
        // Non-free items need a purchase; the positive button leads to the upgrade dialog. Free or
        // purchased items still need the floating search service running before the reader opens.
        if (!premium.isPurchased() && !item.getFree()) {
            final Builder dialogBuilder = new Builder(this);
            dialogBuilder.setMessage(R.string.magazine_upgrade_dialog_message);
            dialogBuilder.setNegativeButton(R.string.button_later, null);
            dialogBuilder.setPositiveButton(R.string.button_next, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new UpgradeDialog(MainActivity.this).showUpgradeDialog();
                }
            });
            dialogBuilder.create().show();
        } else {
            final boolean isBubbleShowing = startSearchHeadService(R.string.draw_overlay_request_magazine);
            if (!isBubbleShowing) return;
            showFragment(FURIGANA_WEBVIEW, item);
        }
    }

    @Override
    public void onStateChanged(PremiumBilling.PurchaseState state) {
        final Menu navMenu = mNavigationView.getMenu();
        final MenuItem upgrade = navMenu.findItem(R.id.upgrade_pro);
        // The upgrade entry is hidden only in the PURCHASED state and shown in any other state.
        final boolean isPurchased = state == PremiumBilling.PurchaseState.PURCHASED;
        upgrade.setVisible(!isPurchased);
    }

    private void returnToPreviousFragment() {
        try {
            // Index count - 2 is the entry that comes on top after the pop. For example, with
            // three entries it is index 1, which becomes currentTag.
            final int previousIndex = fragmentManager.getBackStackEntryCount() - 2;
            String previous = fragmentManager.getBackStackEntryAt(previousIndex).getName();
            fragmentManager.popBackStack();
            currentTag = previous;
            updateStatusBarColor();
        } catch (Exception e) {
            CrashReporter.logException(e);
            finish();
        }
    }

    private void openFeedback() {
        final Intent intentFeedback = new Intent(this, FeedbackActivity.class);
        startActivityForResultAndCloseDrawer(intentFeedback, RC_FEEDBACK);
    }

    private void openHelp() {
        final Intent intentHelp = new Intent(this, HelpActivity.class);
        startActivityForResultAndCloseDrawer(intentHelp, RC_HELP);
    }

    private void openSettings() {
        final Intent intent = new Intent(this, SettingActivity.class);
        startActivityForResultAndCloseDrawer(intent, RC_SETTINGS);
    }

    private void openTranslate() {
        final Intent translateIntent = new Intent(MainActivity.this, TranslateActivity.class);
        launchActivityAndCloseDrawer(translateIntent);
    }

    private void startSync() {
        final NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The "Default" argument is the notification channel id; the fixed id 4321 lets both
        // callbacks cancel the same notification.
        final NotificationCompat.Builder notification = new NotificationCompat.Builder(this, "Default");
        notification.setContentTitle(this.getString(R.string.app_name));
        notification.setContentText(getString(R.string.syncing));
        notification.setSmallIcon(R.drawable.ic_sync);
        // Max and progress of 0 with indeterminate true gives an indeterminate progress bar while
        // the backup runs.
        notification.setProgress(0, 0, true);
        nManager.notify(4321, notification.build());
        // The user database is exported to a file that is uploaded and then deleted whether the
        // backup fails or succeeds.
        final File fileExport = AppHelper.exportUserDatabase(getApplicationContext());
        final DriveBackup drive = DriveBackup.create(apiClient, fileExport, new DriveBackup.BackupCallback() {
            @Override
            public void onFailure(String errorStatus) {
                nManager.cancel(4321);
                fileExport.delete();
            }

            @Override
            public void onSuccess(String id) {
                nManager.cancel(4321);
                final long current = System.currentTimeMillis();
                // Stored as a millisecond string, the form onStop parses back with Long.valueOf.
                AppSettings.setLastSyncTime(String.valueOf(current));
                final Date date = new Date(current);
                // Locale.UK keeps the digits and format fixed, for example "15:45 21/06", whatever
                // the device locale.
                final SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM", Locale.UK);
                lastSyncTimeView.setText(sdf.format(date));
                fileExport.delete();
            }
        });
        drive.backup(DriveBackup.BackupMode.NORMAL);
    }

    private void clearMemoryCache() {
        // OCR is ended only while resumed; a paused activity keeps its engine.
        if (isResumed) {
            OcrEngine.getInstance().end();
        }
    }

    private void updateStatusBarColor() {
        // Colors are chosen by tag prefix, so numbered tags like "word3" or "kanji1" get the word
        // color. A null tag, or any tag not matched below, gets the default primary-dark color.
        if (currentTag == null) {
            mDrawer.setStatusBarBackgroundColor(statusBarColor);
            return;
        }
        if (currentTag.startsWith("example")) {
            mDrawer.setStatusBarBackgroundColor(exampleStatusBarColor);
        } else if (currentTag.startsWith(WORD) || currentTag.startsWith(KANJI)) {
            mDrawer.setStatusBarBackgroundColor(wordStatusBarColor);
        } else if (currentTag.startsWith(LIST_FLASH_CARD) || currentTag.startsWith(FLASH_CARD_VIEW)) {
            mDrawer.setStatusBarBackground(R.color.flash_card_primary_dark);
        } else {
            mDrawer.setStatusBarBackgroundColor(statusBarColor);
        }
    }

    private void handleNotification(Intent intent) {
        final NotificationDialog nDialog = new NotificationDialog(this);
        nDialog.showNotification(intent);
    }


    @TargetApi(Build.VERSION_CODES.M)
    private void handleProcessText(final Intent intent) {
        // Text from another app is only handled once a fragment exists. Deeper stacks are first
        // popped back to the first entry; then the text is given to that fragment and it switches
        // to index 2.
        final int backStackSize = fragmentManager.getBackStackEntryCount();
        if (backStackSize > 0) {
            if (backStackSize > 1) {
                currentTag = fragmentManager.getBackStackEntryAt(0).getName();
                fragmentManager.popBackStack(currentTag, 0);
                updateStatusBarColor();
            }

            final String searchText = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT).toString();
            final DataFragment fragment = (DataFragment) fragmentManager.findFragmentByTag(currentTag);
            fragment.setData(searchText);
            fragment.onIndexChanged(2);

            // The counter is reset on success so the next process-text intent gets its full set of
            // retries.
            retryCount = 0;
            return;
        }

        // Retry later while the back stack is still empty.
        if (retryCount < 10) {
            final Handler intentHandler = new Handler();
            intentHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleProcessText(intent);
                }
            }, 500L);
            retryCount++;
        }
    }

    private void launchActivityAndCloseDrawer(Intent intent) {
        startActivity(intent);
        closeDrawer();
    }

    private void startActivityForResultAndCloseDrawer(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        closeDrawer();
    }

    private void showChangeLog() {
        final String key = "log_ver";
        // A fresh install reads "1.0", which differs from DATA_VERSION, so the log shows on first
        // launch. Storing DATA_VERSION afterwards keeps it from showing again until the constant
        // changes.
        final String currentVersion = AppPreferences.getString(key, "1.0");
        if (!currentVersion.equals(DATA_VERSION)) {
            final Builder logDialog = new Builder(this);
            logDialog.setTitle(getString(R.string.change_log_title));
            logDialog.setMessage(R.string.change_log);
            logDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Do nothing.
                }
            });
            logDialog.create().show();
            AppPreferences.putString(key, DATA_VERSION);
        }
    }

    private void promptRateApp() {
        // Counts calls up to 60, and the dialog appears when 60 is read. "Later" or cancel store
        // 10, so the dialog returns after 50 more launches. Rating stores 70, which matches
        // neither branch, so the prompt never returns.
        int rateCount = AppPreferences.getInt("rate_count", 0);
        if (rateCount < 60) {
            rateCount++;
            AppPreferences.putInt("rate_count", rateCount);
        } else if (rateCount == 60) {
            final Builder rateDialog = new RateDialog(this);
            rateDialog.setNegativeButton(R.string.button_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setRateCount(false);
                }
            });
            rateDialog.setPositiveButton(R.string.rate_dialog_rate_now, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setRateCount(true);
                    openMarketPage();
                }
            });
            rateDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    setRateCount(false);
                }
            });
            rateDialog.show();
        }
    }

    private void initFragmentManager() {
        fragmentManager = getSupportFragmentManager();
        try {
            // Pops up to and including the first entry, immediately, which empties the whole back
            // stack. If that fails, the error is logged and the activity is recreated.
            if (fragmentManager.getBackStackEntryCount() > 0) {
                final FragmentManager.BackStackEntry backEntry = fragmentManager.getBackStackEntryAt(0);
                fragmentManager.popBackStackImmediate(backEntry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
            recreate();
        }
    }

    private void closeDrawer() {
        if (mDrawer.isDrawerOpen(Gravity.START)) {
            mDrawer.closeDrawer(Gravity.START);
        }
    }

    // Dismisses the setup dialog and opens the home screen; finishes if dismissing fails.
    private void releaseProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            CrashReporter.logException(e);
            finish();
            return;
        }
        // Cleared so onResume does not release the dialog a second time; the home fragment then
        // opens as on a normal launch, without restoring a query.
        progressDialog = null;
        openInitialFragment(false);
    }

    private void scheduleDelayedInit() {
        final Handler delayedCallback = new Handler();
        // Runs five seconds after the home screen opens, keeping this setup off the first frames.
        delayedCallback.postDelayed(new Runnable() {
            @Override
            public void run() {
                FirebaseMessaging.getInstance().a("all");
                // Volume keys control the music stream.
                setVolumeControlStream(AudioManager.STREAM_MUSIC);
                // Speech is started here with a null second argument, and onDestroy shuts it down.
                SpeechManager.getInstance().initialize(MainActivity.this, null);
            }
        }, 5000L);
    }

    private void clearKeepScreenOn() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void openMarketPage() {
        final String appURL = "market://details?id=com.pririnex.dictionary";
        AppHelper.openStoreLink(this, appURL);
    }

    private void handleBackPress() {
        final String keyBackPressEnabled = "back_press_enabled";
        // When the preference is on, a single press exits without the confirm toast.
        final boolean backPressEnabled = AppPreferences.getBoolean(keyBackPressEnabled, false);
        if (backPressEnabled) {
            finish();
            return;
        }

        // A second press within two seconds exits.
        long currentTime = System.currentTimeMillis();
        // The first press, or one more than 2000 ms after the last, only shows the toast. For
        // example, presses at 0 s and 1.5 s exit, while presses at 0 s and 3 s show the toast
        // twice.
        if (lastBackPressTime == 0
                || currentTime - lastBackPressTime > 2000L) {
            Toast.makeText(this, R.string.back_press_exit_confirm, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        finish();
        // Reset so a later launch of the same instance needs two presses again.
        lastBackPressTime = 0;
    }

    private void runDatabaseSetup() {
        progressDialog = new InitDialog();
        progressDialog.show(getSupportFragmentManager(), null);
        // Marks setup as running and locks the orientation, so setup is not interrupted by a
        // rotation; both are undone when the dialog is released.
        dataReady = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        new BackgroundTask() {
            @Override
            protected void runInBackground() {
                final ArrayList<String> paths = new ArrayList<>();
                // Only database files whose AppSettings check reports them outdated are extracted.
                // DBFlow is initialized after extraction, followed by the indexes and the stored
                // data versions.
                if (AppSettings.isJvOutdated()) {
                    paths.add("jpn_vie.db");
                }

                if (AppSettings.isVjOutdated()) {
                    paths.add("vie_jpn.db");
                }

                if (AppSettings.isKanjiOutdated()) {
                    paths.add("kanji.db");
                }

                if (AppSettings.isGrammarOutdated()) {
                    paths.add("grammar.db");
                }
                AppHelper.getInstance(getApplicationContext()).extractDatabases(paths);
                FlowManager.init(getApplicationContext());
                AppHelper.createDatabaseIndexes();
                AppSettings.setDataVersions();
            }

            @Override
            protected void onSuccess() {
                dataReady = true;
                // If setup ends while the activity is paused, release waits for onResume, which
                // sees dataReady true and a non-null progressDialog.
                if (isResumed) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                    releaseProgressDialog();
                }
            }
        }.execute();
    }

    private void handleIntentAction(final Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case Intent.ACTION_MAIN:
                // A main-launch intent opens the notification dialog only when it carries a
                // notification_type extra.
                String notifyType = intent.getStringExtra("notification_type");
                if (notifyType != null) {
                    handleNotification(intent);
                }
                break;
            case "qs_word_click":
                handleItemIntent(intent);
                break;
            case "qs_query":
                final String search = intent.getStringExtra("word_query");
                if (search != null) {
                    showFragment(HOME, search);
                }
                break;
            case Intent.ACTION_PROCESS_TEXT:
                handleProcessText(intent);
                break;
        }
    }

    private void handleItemIntent(Intent intent) {
        // A missing item id defaults to 0 and is passed to onItemAction as is.
        int itemId = intent.getIntExtra("item_id_extra", 0);
        String dictType = intent.getStringExtra("item_type_extra");
        onItemAction(itemId, dictType);
    }

    private boolean startSearchHeadService(int message) {
        // From Android M on, the service starts only if overlay permission is granted; otherwise
        // the permission dialog is shown and false is returned, so callers can stop. Below M it
        // always starts and returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                showOverlayPermissionDialog(message);
                return false;
            } else {
                final Intent bubbleIntent = new Intent(this, SearchHeadService.class);
                startService(bubbleIntent);
            }
        } else {
            final Intent bubbleIntent = new Intent(this, SearchHeadService.class);
            startService(bubbleIntent);
        }
        return true;
    }

    private void openInitialFragment(boolean restore) {
        // The launch intent's "word_query" takes priority; the saved "current_query" is used only
        // on recreation.
        String query = getIntent().getStringExtra("word_query");

        // Restore the last query when recreated without a new one.
        if (query == null && restore) {
            query = AppPreferences.getString("current_query", null);
        }
        showFragment(HOME, query);
        // Change log, rate prompt and delayed init run each time the home screen is first opened,
        // which is once per launch or once after setup.
        showChangeLog();
        promptRateApp();
        scheduleDelayedInit();
    }

    private void showOverlayPermissionDialog(int message) {
        final Builder permissionDialog = new Builder(this);
        permissionDialog.setMessage(message);
        permissionDialog.setNegativeButton(R.string.cancel, null);
        permissionDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent settingsIntent;
                Uri packageUri;
                // When AppHelper's device check is true, the vendor permission editor is opened
                // with this package name; otherwise the platform overlay-permission screen for
                // this package opens.
                if (AppHelper.isXiaomiDevice()) {
                    settingsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    settingsIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    settingsIntent.putExtra("extra_pkgname", getPackageName());
                    startActivity(settingsIntent);
                } else {
                    packageUri = Uri.parse("package:" + getPackageName());
                    settingsIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", packageUri);
                    startActivity(settingsIntent);
                }
            }
        });
        permissionDialog.create().show();
    }

    private void setRateCount(boolean rated) {
        // 70 stops the rate prompt for good, and 10 brings it back after 50 more counted launches
        // (see promptRateApp).
        int rateCount = rated ? 70 : 10;
        AppPreferences.putInt("rate_count", rateCount);
    }

    private void setupNavigationHeader(NavigationView navigationView) {
        // The drawer header is the action view of the "account" menu item, not the NavigationView
        // header.
        View header = navigationView.getMenu().findItem(R.id.account).getActionView();
        TextView signInStatus = header.findViewById(R.id.sign_in_status);
        ImageView signInSignOut = header.findViewById(R.id.sign_in_sign_out);
        lastSyncTimeView = header.findViewById(R.id.last_sync_time);
        // Tapping the account area only shows a fixed message dialog with an OK button.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Builder unsupportedDriveDialog = new Builder(MainActivity.this);
                unsupportedDriveDialog.setMessage("Chức năng đồng bộ tạm thời gặp trục trặc. Nhóm phát triển sẽ khắc phục trong thời gian sớm nhất.");
                unsupportedDriveDialog.setPositiveButton(R.string.ok, null);
                unsupportedDriveDialog.create().show();
            }
        });
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                onDrawerItemSelected(menuItem);
                // Returning true marks the tapped item as the selected drawer item.
                return true;
            }
        });
    }

    private void setCurrentTag(String tag) {
        currentTag = tag;
        // Pops everything above the named entry and keeps the entry itself, then recolors the
        // status bar for it.
        fragmentManager.popBackStack(tag, 0);
        updateStatusBarColor();
    }

    private void saveWordHistory(Word word, String type) {
        // A null word, for example from a failed lookup, skips history writing.
        if (word == null) return;

        new BackgroundTask() {
            @Override
            protected void runInBackground() {
                final History history = new History();
                history.setWord(word.getWord());
                history.setReading(word.getHiragana());
                history.setMeaning(word.getRawMeaning());
                history.setFk(word.getWordId());
                history.setType(type);
                history.setDate(Calendar.getInstance().getTime());
                // Existing history entries with the same fk and type are deleted before c() is
                // called on the new entry.
                History.deleteByFkAndType(word.getWordId(), history.getType());
                history.c();
            }
        }.execute();
    }

    private void onDrawerItemSelected(MenuItem menuItem) {
        // Starts as currentTag, so a menu id not handled below calls showFragment with the current
        // tag, and that returns at once. Cases set tag to null when they have already acted
        // themselves.
        String tag = currentTag;
        final int id = menuItem.getItemId();
        switch (id) {
            case R.id.search:
                fadeTransition = false;
                // Pops back to the home entry recorded by showFragment, not creating a new one.
                setCurrentTag(homeTag);
                tag = null;
                break;
            case R.id.history:
                fadeTransition = true;
                tag = HISTORY;
                break;
            case R.id.tag:
                // The tag list and the flash-card list are popped back to when their entry still
                // exists; otherwise they are opened fresh with a fade.
                if (tagListTag == null || fragmentManager.findFragmentByTag(tagListTag) == null) {
                    fadeTransition = true;
                    tag = TAG_LIST;
                } else {
                    setCurrentTag(tagListTag);
                    tag = null;
                }
                break;
            case R.id.favorite:
                fadeTransition = true;
                // Favorites reuse the tag screen with data 1, through onRemove.
                onRemove(1);
                tag = null;
                break;
            case R.id.flashcard:
                if (flashCardTag == null || fragmentManager.findFragmentByTag(flashCardTag) == null) {
                    fadeTransition = true;
                    tag = LIST_FLASH_CARD;
                } else {
                    setCurrentTag(flashCardTag);
                    tag = null;
                }
                break;
            case R.id.read_magazine:
                fadeTransition = true;
                tag = MAGAZINE_LIST;
                break;
            case R.id.quick_search:
                // The overlay request message differs by device check; on success the floating
                // search service starts without changing the screen.
                final int overlayRequest = AppHelper.isXiaomiDevice()
                        ? R.string.draw_overlay_request_xiami : R.string.draw_overlay_request;
                startSearchHeadService(overlayRequest);
                tag = null;
                break;
            case R.id.translate:
                openTranslate();
                tag = null;
                break;
            case R.id.upgrade_pro:
                new UpgradeDialog(this).showUpgradeDialog();
                tag = null;
                break;
            case R.id.settings:
                openSettings();
                tag = null;
                break;
            case R.id.help:
                openHelp();
                tag = null;
                break;
            case R.id.feedback:
                openFeedback();
                tag = null;
                break;
            case R.id.review_app:
                setRateCount(true);
                openMarketPage();
                tag = null;
                break;
        }
        if (tag != null) {
            showFragment(tag, null);
        }
        // The drawer is closed for every item, including ones that opened another activity.
        mDrawer.closeDrawer(Gravity.START);
    }

    private void saveKanjiHistory(Kanji kanji) {
        if (kanji == null) return;

        new BackgroundTask() {
            @Override
            protected void runInBackground() {
                final History history = new History();
                history.setWord(kanji.getKanji());
                // The kanji's meaning is stored in the reading field and its kun reading in the
                // meaning field, with type "kanji".
                history.setReading(kanji.getMeaning());
                history.setMeaning(kanji.getKunReading());
                history.setFk(kanji.getId());
                history.setType(KANJI);
                history.setDate(Calendar.getInstance().getTime());
                History.deleteByFkAndType(kanji.getId(), history.getType());
                history.c();
            }
        }.execute();
    }

    private void showFragment(final String tag, Object argument) {
        // Prefix match on the top tag. For example, with "word2" on top, another WORD request only
        // passes the new data to that fragment, and no entry is added. A null argument leaves the
        // fragment unchanged.
        if (currentTag != null && currentTag.startsWith(tag)) {
            if (argument != null) {
                DataFragment fragment = (DataFragment) fragmentManager.findFragmentByTag(currentTag);
                if (fragment != null) {
                    fragment.setData(argument);
                }
            }
            return;
        }

        // The current stack size becomes the numeric suffix, so the first home entry is "home0"
        // and a word opened above it is "word1".
        final int backStackSize = fragmentManager.getBackStackEntryCount();
        DataFragment dataFragment;
        switch (tag) {
            case HOME:
                dataFragment = new HomeFragment();
                currentTag = makeFragmentTag(tag, backStackSize);
                break;
            case WORD:
                dataFragment = new WordFragment();
                currentTag = makeFragmentTag(tag, backStackSize);
                break;
            case KANJI:
                dataFragment = new KanjiFragment();
                currentTag = makeFragmentTag(tag, backStackSize);
                break;
            case HISTORY:
                // Single-tag screens reuse a fragment still held by the manager under that tag,
                // and create one only if none is found.
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new HistoryFragment();
                }
                currentTag = tag;
                break;
            case TAG_LIST:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new TagListFragment();
                }
                currentTag = tag;
                tagListTag = currentTag;
                break;
            case TAG:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new TagFragment();
                }
                currentTag = tag;
                break;
            case LIST_FLASH_CARD:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new ListFlashCardFragment();
                }
                currentTag = tag;
                flashCardTag = currentTag;
                break;
            case FLASH_CARD_VIEW:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new FlashCardViewFragment();
                }
                currentTag = tag;
                break;
            case FURIGANA_WEBVIEW:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new FuriganaWebViewFragment();
                }
                currentTag = tag;
                break;
            case MAGAZINE_LIST:
                dataFragment = (DataFragment) fragmentManager.findFragmentByTag(tag);
                if (dataFragment == null) {
                    dataFragment = new MagazineListFragment();
                }
                currentTag = tag;
                break;
            // Unknown tags return before any transaction, leaving currentTag unchanged.
            default:
                return;
        }

        if (argument != null) {
            dataFragment.setData(argument);
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // enter, exit, pop enter, pop exit
        if (backStackSize > 0 && !fadeTransition) {
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
        }
        if (fadeTransition) {
            transaction.setCustomAnimations(R.anim.fade_in, 0, 0, R.anim.fade_out);
            fadeTransition = false;
        }
        transaction.replace(R.id.container_frame, dataFragment, currentTag);
        // The back-stack entry gets the same name as the fragment tag, so the name-based pops and
        // findFragmentByTag(currentTag) reach this fragment.
        transaction.addToBackStack(currentTag);
        transaction.commit();

        // Recorded so the drawer's search item can pop back to the latest home entry.
        if (tag.startsWith(HOME)) {
            homeTag = currentTag;
        }

        updateStatusBarColor();
    }

    /**
     * Plain concatenation; for example, ("kanji", 3) gives "kanji3".
     */
    private String makeFragmentTag(String fragment, int fragmentIndex) {
        return fragment + fragmentIndex;
    }
}
