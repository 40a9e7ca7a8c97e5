package com.pririnex.dictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pririnex.dictionary.activities.MainActivity;
import com.pririnex.dictionary.activities.TrackedActivity;
import com.pririnex.dictionary.fragments.HomeFragment;
import com.pririnex.dictionary.models.history.History;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.AppPreferences;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import example.downloads.DownloadServer;

/** Starts the app as a user does, for the start command and the tests. */
public final class AppLauncher {
    private static String downloadBase;

    private AppLauncher() {
    }

    /** Points the app's download setting at the local download server. */
    public static void useLocalDownloads() throws IOException {
        if (downloadBase == null) {
            downloadBase = DownloadServer.start(0);
        }
        AppPreferences.putString("download_host", downloadBase);
    }

    /** Starts MainActivity from the launcher and lets a first-run setup finish. */
    public static ActivityController<MainActivity> launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        forgetProcess();
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        final MainActivity activity = controller.get();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_frame) instanceof HomeFragment);
        return controller;
    }

    /** Runs the main looper, waiting for background work, until done holds (20 s at most). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A query that hands its rows to a DBFlow async callback. */
    @SuppressWarnings("rawtypes")
    public interface Query {
        void run(b.e.a.a.e.f.d_2 callback);
    }

    /** Writes the app's database of that name with fill, then starts DBFlow on the databases there. */
    public static void database(String name, Consumer<SQLiteDatabase> fill) {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        fill.accept(db);
        db.close();
        FlowManager.init(context);
    }

    /** Runs an async query and waits until the main thread has been handed its rows. */
    public static <T> List<T> rows(Query query) {
        final List<List<T>> delivered = new ArrayList<>();
        query.run(new b.e.a.a.e.f.d_2<List<T>>() {
            @Override
            public void a(List<T> result) {
                delivered.add(result);
            }

            @Override
            public boolean a(b.e.a.a.e.f.b_2<List<T>> request, List<T> result) {
                return true;
            }
        });
        idleUntil(() -> !delivered.isEmpty());
        return delivered.get(0);
    }

    /** The texts of the visible text views under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the drawer item id of MainActivity's navigation view, as a user does. */
    public static void tapDrawerItem(Activity activity, int id) {
        android.support.design.widget.NavigationView nav = activity.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the activity's window into a PNG file. */
    public static void picture(Activity activity, File file) throws IOException {
        picture(activity.getWindow().getDecorView(), file);
    }

    /** Draws a window's root view (a dialog's decor view, say) into a PNG file. */
    public static void picture(View root, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    // A process keeps the first Context AppHelper is given and the started activities; each test
    // is a new process here.
    public static void forgetProcess() {
        try {
            Field instance = AppHelper.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
            Field network = AppHelper.class.getDeclaredField("connectivityManager");
            network.setAccessible(true);
            network.set(null, null);
            Field active = TrackedActivity.class.getDeclaredField("activeContexts");
            active.setAccessible(true);
            ((java.util.List<?>) active.get(null)).clear();
            // A Butter Knife click re-enables clicks from the looper; a test may end before that.
            Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
            // History counts its rows once a process; a new process counts the new database again.
            Field historyRows = History.class.getDeclaredField("cachedCount");
            historyRows.setAccessible(true);
            historyRows.set(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
