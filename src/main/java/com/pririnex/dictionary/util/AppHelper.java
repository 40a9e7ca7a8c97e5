/*
 * Provides app setup helpers: finding the Japanese OCR data directory, copying bundled databases
 * out of an asset zip, creating indexes and user tables in four DBFlow databases, checking network
 * and free space, and zipping or unzipping files. The single instance keeps the first Context it
 * is given and caches the OCR data directory in dataPath, which getPath fills on demand through
 * locateTessData. All other members are static and work only from their arguments. The file and
 * zip helpers catch and log their own exceptions, so callers see failure only as a false or null
 * result or a missing output file.
 */
package com.pririnex.dictionary.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.pririnex.dictionary.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class AppHelper {
    private static AppHelper instance;
    /**
     * Holds the directory that contains tessdata/jpn.traineddata, not the file itself; it is null
     * until a lookup succeeds and is set back to null by a failed one.
     */
    private String dataPath;
    /**
     * Shared by all calls and taken from whichever Context reaches isNetworkConnected first.
     */
    private static ConnectivityManager connectivityManager;
    private Context context;

    private AppHelper(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily; the Context from the first call is kept, and contexts passed on
     * later calls are ignored.
     */
    public static AppHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AppHelper(context);
        }
        return instance;
    }

    /**
     * Check network connection
     */
    public static boolean isNetworkConnected(Context context) {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A connection that is still being set up counts as connected; with no active network,
        // getActiveNetworkInfo gives null and the result is false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Get tessdata path, locating it with {@link #locateTessData()} if not yet known
     */
    public String getPath() {
        // Only a null path triggers a lookup, so after a failed search every call searches again,
        // while a found path is reused without checking that the file still exists.
        if (dataPath == null) {
            locateTessData();
        }
        return dataPath;
    }

    /**
     * Locate tessdata/jpn.traineddata, which has already been extracted.
     * Check if file exists or not
     * @return true if exists, otherwise false
     */
    public boolean locateTessData() {
        // Internal storage is tried first; dataPath is assigned before each check because the file
        // path is built from it.
        dataPath = context.getFilesDir().getAbsolutePath();
        File dir = new File(dataPath + "/tessdata/jpn.traineddata");
        if (dir.exists() && dir.isFile()) {
            return true;
        }
        // getExternalFilesDir gives null when external storage is unavailable, and then only the
        // internal location has been tried.
        File externalDir = context.getExternalFilesDir(null);
        if (externalDir != null) {
            dataPath = externalDir.getAbsolutePath();
            dir = new File(dataPath + "/tessdata/jpn.traineddata");
            if (dir.exists() && dir.isFile()) {
                return true;
            }
        }
        // Cleared so getPath returns null rather than the last directory tried.
        dataPath = null;
        return false;
    }

    /**
     * Create database indexes and user tables if they do not exist
     */
    public static void createDatabaseIndexes() {
        // indexes for jpn_vie database
        DatabaseWrapper database = FlowManager.getDatabase("jpn_vie").getWritableDatabase();
        // Each statement uses IF NOT EXISTS, so running this method again leaves existing indexes
        // and tables unchanged.
        database.execSQL("CREATE INDEX IF NOT EXISTS wid_idx ON word_ex (word_id COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS eid_idx ON word_ex (ex_id COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS kid ON relate_word (kanji_id);");
        database.execSQL("CREATE INDEX IF NOT EXISTS wid ON relate_word (word_id);");

        // indexes for vie_jpn database
        database = FlowManager.getDatabase("vie_jpn").getWritableDatabase();
        database.execSQL("CREATE INDEX IF NOT EXISTS origin_idx ON main (origin COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS kana_idx ON main (kana COLLATE BINARY ASC);");
        // Index names only need to be unique within one database, so wid_idx and eid_idx can
        // repeat the jpn_vie names here.
        database.execSQL("CREATE INDEX IF NOT EXISTS wid_idx ON word_ex (word_id COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS eid_idx ON word_ex (ex_id COLLATE BINARY ASC);");

        // indexes for kanji database
        database = FlowManager.getDatabase("kanji").getWritableDatabase();
        database.execSQL("CREATE INDEX IF NOT EXISTS kid ON component_lookup (kanji_id);");
        database.execSQL("CREATE INDEX IF NOT EXISTS rid ON component_lookup (radical_id);");
        database.execSQL("CREATE INDEX IF NOT EXISTS kanji_idx ON kanji_base (kanji COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS hanviet_idx ON kanji_base (hanviet COLLATE BINARY ASC);");
        database.execSQL("CREATE INDEX IF NOT EXISTS code_idx ON kanjivg (kanji COLLATE BINARY ASC);");

        // indexes for user database
        database = FlowManager.getDatabase("user").getWritableDatabase();
        database.execSQL("CREATE INDEX IF NOT EXISTS d_idx ON history (date);");
        database.execSQL("CREATE INDEX IF NOT EXISTS fk_idx ON history (fk);");
        database.execSQL("CREATE INDEX IF NOT EXISTS l_idx ON tag (list_id);");
        database.execSQL("CREATE INDEX IF NOT EXISTS fk_idx ON tag (fk);");
        // learned table
        database.execSQL("CREATE TABLE IF NOT EXISTS learned(id INTEGER PRIMARY KEY, type_id INTEGER, item_id INTEGER);");
        database.execSQL("CREATE INDEX IF NOT EXISTS t_id ON learned(type_id);");
        database.execSQL("CREATE INDEX IF NOT EXISTS i_id ON learned(item_id);");
        // learned_v1
        String version = AppPreferences.getString("learned_ver", "");
        String latest = "learned_v1";
        // This is a plain string comparison. On the first run the stored value is "", which sorts
        // before "learned_v1", so update is true; once "learned_v1" is saved the values compare
        // equal and the step is skipped. Any later marker must sort after the previous one.
        boolean update = version.compareTo(latest) < 0;
        if (update) {
            try {
                // Runs after the learned table is created above; if list_id already exists this
                // throws SQLiteException, which is ignored so the marker is still saved and the
                // step does not repeat.
                database.execSQL("ALTER TABLE learned ADD COLUMN list_id INTEGER;");
            } catch (SQLiteException ignored) {
            }
            AppPreferences.putString("learned_ver", latest);
        }
        // note table
        database.execSQL("CREATE TABLE IF NOT EXISTS note(id INTEGER PRIMARY KEY, note TEXT, type TEXT, originId INTEGER);");
        database.execSQL("CREATE INDEX IF NOT EXISTS no_id ON note(originId);");
    }

    /**
     * Extract entries from databases.zip file
     * @param fileNames database names
     */
    public void extractDatabases(List<String> fileNames) {
        // Targets the databases folder beside the files directory: if getFilesDir() is
        // /data/data/pkg/files, the destination is /data/data/pkg/databases/.
        String destination = context.getFilesDir().getParent() + "/databases/";
        String source = "databases.zip";
        extractEntries(destination, source, fileNames);
    }

    /**
     * Check if device is Xiaomi or not
     */
    public static boolean isXiaomiDevice() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    /**
     * Check if device has enough storage
     * @param context required for obtaining external files directory
     * @param requiredSpace required space
     * @return true if device has enough storage, otherwise false
     */
    public static boolean hasEnoughStorage(Context context, long requiredSpace) {
        File f = context.getExternalFilesDir(null);
        if (f == null) {
            return false;
        }
        // Adds a fixed margin of 2,000,000 bytes and requires strictly more free space than the
        // total: for requiredSpace 50,000,000, the external files volume needs more than
        // 52,000,000 free bytes. With no external storage the result is false.
        return f.getFreeSpace() > requiredSpace + 2000000L;
    }

    /**
     * Extract specified entries (list) inside a zip file
     * @param destination location to store extracted files
     * @param source zip file in assets folder
     * @param list all files that need to extract
     */
    private void extractEntries(String destination, String source, List<String> list) {
        // create extract directory if missing
        File dir = new File(destination);
        if (!dir.exists()) {
            // mkdir creates only the last path segment, so the parent directory must already
            // exist.
            dir.mkdir();
        }
        try {
            // open source zip file
            AssetManager assets = context.getAssets();
            InputStream inputStream = assets.open(source);
            ZipInputStream zis = new ZipInputStream(inputStream);
            // loop through each item
            while (true) {
                ZipEntry entry = zis.getNextEntry();
                if (entry == null) {
                    break;
                }
                String filename = entry.getName();
                // accept only files in list
                if (!entry.isDirectory() && list.contains(filename)) {
                    // Only names that match an entry in list exactly, including any folder prefix
                    // inside the zip, reach this point. An existing file at path is overwritten.
                    String path = destination + filename;
                    // start extract item
                    FileOutputStream fos = new FileOutputStream(path);
                    byte[] buffer = new byte[1024 * 4];
                    int length;
                    // read returns -1 at the end of the current entry, not the end of the whole
                    // zip, so this loop copies a single entry.
                    while ((length = zis.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    zis.closeEntry();
                    fos.close();
                }
                else {
                    CrashReporter.logMessage("Skip " + filename);
                }
            }
            zis.close();
        } catch (IOException e) {
            // An IOException stops extraction at the failing entry; files already written are kept
            // and the error is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; returns
     * null if opening or reading throws.
     */
    public static String readAssetText(Context context, String path) {
        String result = null;
        try {
            InputStream is = context.getAssets().open(path);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");
        }
        catch (IOException e) {
            CrashReporter.logException(e);
        }
        return result;
    }

    /**
     * Does nothing below API 26, where notification channels do not exist; the channel is
     * registered under the id "Default" with its name and description taken from resources.
     */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_name);
            String description = context.getString(R.string.channel_description);
            NotificationChannel channel = new NotificationChannel("Default", name, NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(description);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Returns false when the zip is missing, the destination cannot be created, or any read or
     * write throws; entries keep their zip paths under destDirectory.
     */
    public static boolean unzipDirectory(File zipFile, File destDirectory) {
        if (!zipFile.exists()) return false;
        try {
            if (!destDirectory.exists()) {
                if (!destDirectory.mkdir()) return false;
            }
            FileInputStream inputStream = new FileInputStream(zipFile);
            ZipInputStream zis = new ZipInputStream(inputStream);
            while (true) {
                ZipEntry entry = zis.getNextEntry();
                if (entry == null) {
                    break;
                }
                File newFile = new File(destDirectory.getAbsolutePath() + "/" + entry.getName());
                // skip entries that would be written outside the destination directory
                if (!newFile.getCanonicalPath().startsWith(destDirectory.getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    // mkdir makes one level only, so a file entry needs its parent folder to exist
                    // already or to come from an earlier directory entry.
                    newFile.mkdir();
                }
                else {
                    FileOutputStream fos = new FileOutputStream(newFile);
                    int length;
                    byte[] buffer = new byte[1024 * 4];
                    while ((length = zis.read(buffer, 0, buffer.length)) != -1) {
                        fos.write(buffer, 0, length);
                    }
                    zis.closeEntry();
                    fos.flush();
                    fos.close();
                }
            }
            zis.close();
        }
        catch (IOException e) {
            Crashlytics.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Checking resolveActivity first avoids ActivityNotFoundException when no app can open the
     * URL; the fallback AlertDialog needs a context that can show a dialog, such as an Activity.
     */
    public static void openStoreLink(Context context, String url) {
        Intent store = new Intent(Intent.ACTION_VIEW);
        store.setData(Uri.parse(url));
        if (store.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(store);
        }
        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.no_store_title);
            builder.setMessage(R.string.no_store_msg);
            builder.setPositiveButton("OK", null);
            builder.create().show();
        }
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Puts the database and its journal into one archive named temp followed by the current time
     * in milliseconds; zipFiles leaves out the journal when it does not exist.
     */
    public static File exportUserDatabase(Context context) {
        String destination = context.getFilesDir().getParent() + "/databases/";
        String dbPath = destination + "user.db";
        String journalPath = destination + "user.db-journal";
        String zipPath = destination + "temp" + System.currentTimeMillis() + ".zip";
        zipFiles(new String[]{ dbPath, journalPath}, zipPath);
        return new File(zipPath);
    }
    
    public static void zipFiles(String[] files, String zipPath) {
        try {
            int BUFFER = 2048;
            BufferedInputStream origin = null;
            
            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(fos));
            byte[] data = new byte[BUFFER];
            
            for (String file : files) {
                File f = new File(file);
                if (!f.exists()) {
                    continue;
                }
                FileInputStream fi = new FileInputStream(f);
                origin = new BufferedInputStream(fi, BUFFER);

                // Entries are stored flat under the text after the last '/', so a path ending in
                // databases/user.db becomes user.db.
                ZipEntry entry = new ZipEntry(file.substring(file.lastIndexOf("/") + 1));
                out.putNextEntry(entry);
                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }
                origin.close();
            }

            // Closing the ZipOutputStream writes the zip's central directory and closes the
            // buffered and file streams beneath it.
            out.close();
        } catch(Exception e) {
            CrashReporter.logException(e);
        }
    }
}
