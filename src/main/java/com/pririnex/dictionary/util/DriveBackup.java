/*
 * Uploads a local file to Google Drive as one of two backups, SAFE or NORMAL, reusing the file
 * already there when one matches. backup lists resources, then sends a NORMAL match through
 * createNormalBackup, a SAFE match straight to uploadContents, and creates a new file through
 * createBackupFile when nothing matches. Each request stamps a per-mode static time, and the
 * asynchronous steps check isLatestBackup so a newer request of the same mode takes over from
 * older ones. Outcomes go to the optional BackupCallback, mostly with null messages.
 */
package com.pririnex.dictionary.util;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.DriveId;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DriveBackup {
    /**
     * Set per request; it picks which backup name is searched and which timestamp isLatestBackup
     * compares.
     */
    private BackupMode mode;
    private com.google.android.gms.common.api.f_2 apiClient;
    private long lastBackupTime;
    /**
     * Static so that, across all instances, a newer request of the same mode supersedes older
     * ones; SAFE and NORMAL requests never supersede each other.
     */
    private static long lastNormalBackupTime;
    private static long lastSafeBackupTime;
    private BackupCallback callback;
    private File backupFile;

    public enum BackupMode {
        SAFE, NORMAL
    }

    public interface BackupCallback {
        void onSuccess(String successMessage);
        void onFailure(String errorMessage);
    }

    private DriveBackup() {
    }

    /**
     * The only way to build an instance; callback may be null, and every notification below checks
     * for that.
     */
    public static DriveBackup create(
            com.google.android.gms.common.api.f_2 apiClient,
            File backupFile,
            BackupCallback callback) {
        DriveBackup backup = new DriveBackup();
        backup.apiClient = apiClient;
        backup.backupFile = backupFile;
        backup.callback = callback;
        return backup;
    }

    // Only the most recent request of the current mode may finish the backup.
    private boolean isLatestBackup() {
        // Example: NORMAL request A stamps 1000, then request B stamps 1005; A's later callbacks
        // compare 1000 with 1005 and stop, while B's match and continue.
        if (mode == BackupMode.SAFE) {
            return lastBackupTime == lastSafeBackupTime;
        } else {
            return lastBackupTime == lastNormalBackupTime;
        }
    }

    private void uploadContents(final com.google.android.gms.drive.e_2 driveFile) {
        // 536870912: open the file for writing only
        driveFile.a(apiClient, 536870912, null)
                .a(new com.google.android.gms.common.api.k<com.google.android.gms.drive.c_2.a_2>() {
                    @Override
                    public void b(com.google.android.gms.drive.c_2.a_2 driveContentsResult) {
                        // When f().l() is false the method reports onFailure(null) and stops
                        // before the local file is opened.
                        if (!driveContentsResult.f().l()) {
                            if (callback != null) {
                                callback.onFailure(null);
                            }
                            return;
                        }

                        try {
                            OutputStream driveOutput = driveContentsResult.i().b();
                            InputStream localInput = new FileInputStream(backupFile);
                            // Copies the whole local file in 2048-byte chunks until read returns
                            // -1 at end of file.
                            byte[] buffer = new byte[2048];
                            int length;

                            while ((length = localInput.read(buffer)) >= 0) {
                                driveOutput.write(buffer, 0, length);
                            }

                            driveOutput.flush();
                            driveOutput.close();
                            localInput.close();

                            // Checked again after the copy, since a newer request of the same mode
                            // may have started while the data was written; only the latest request
                            // calls a(apiClient, null) on the contents, and onSuccess then fires
                            // only when the returned Status's l() is true.
                            if (isLatestBackup()) {
                                driveContentsResult.i().a(apiClient, null)
                                        .a(new com.google.android.gms.common.api.k<Status>() {
                                            @Override
                                            public void b(Status status) {
                                                if (status.l()) {
                                                    if (callback != null) {
                                                        callback.onSuccess(null);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void a(Status status) {
                                                if (callback != null) {
                                                    callback.onFailure(null);
                                                }
                                            }
                                        });
                            } else {
                                // A superseded request calls a(apiClient) on the contents instead
                                // and still reports onSuccess, so its callback cannot tell that a
                                // newer request does the final write.
                                driveContentsResult.i().a(apiClient);
                                if (callback != null) {
                                    callback.onSuccess(null);
                                }
                            }
                        } catch (IOException e) {
                            // An IOException from opening, reading or writing is logged to
                            // Crashlytics and reported as onFailure(null).
                            CrashReporter.logException(e);
                            if (callback != null) {
                                callback.onFailure(null);
                            }
                        }
                    }

                    @Override
                    public void a(Status status) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                    }
                });
    }

    /**
     * Stamps the request time before any asynchronous work, so the later steps can detect that
     * they have been superseded; the per-mode static stamp is shared with other instances.
     */
    public void backup(final BackupMode backupMode) {
        this.mode = backupMode;
        lastBackupTime = System.currentTimeMillis();
        if (backupMode == BackupMode.SAFE) {
            lastSafeBackupTime = lastBackupTime;
        } else {
            lastNormalBackupTime = lastBackupTime;
        }

        com.google.android.gms.drive.b_2.e.a(apiClient)
                .a(apiClient)
                .a(new com.google.android.gms.common.api.k<com.google.android.gms.drive.c_2.b_2>() {
                    @Override
                    public void b(com.google.android.gms.drive.c_2.b_2 metadataBufferResult) {
                        // Both flags are reassigned on each pass, and the loop stops at the first
                        // entry whose b() equals the current mode's name, the same string
                        // createBackupFile sets; driveId stays null if none matches.
                        boolean existSafe = false;
                        boolean existNormal = false;

                        DriveId driveId = null;
                        for (com.google.android.gms.drive.j driveResource : metadataBufferResult.g()) {
                            existSafe = mode == BackupMode.SAFE && driveResource.b().equals("safe_backup");
                            existNormal = mode == BackupMode.NORMAL && driveResource.b().equals("normal_backup");

                            if (existSafe || existNormal) {
                                driveId = driveResource.a();
                                break;
                            }
                        }

                        // A superseded request stops here without any callback. Otherwise a NORMAL
                        // match goes through createNormalBackup first, a SAFE match uploads
                        // directly, and when nothing matches a file is created first.
                        if (isLatestBackup()) {
                            if (driveId != null) {
                                if (mode == BackupMode.NORMAL) {
                                    createNormalBackup(driveId.j());
                                } else {
                                    uploadContents(driveId.j());
                                }
                            } else {
                                createBackupFile();
                            }
                        }

                        // Runs on every path through this handler, superseded ones included, after
                        // the loop is done with metadataBufferResult.
                        metadataBufferResult.a();
                    }

                    @Override
                    public void a(Status status) {
                        if (callback != null) {
                            // Only this listing failure passes a message, status.k(); every later
                            // failure passes null.
                            callback.onFailure(status.k());
                        }
                    }
                });
    }

    /**
     * Builds a change set with "application/octet-stream", the string "normal_backup" and the
     * current time in milliseconds as text, applies it with driveFile.a, then uploads only if this
     * is still the latest request.
     */
    private void createNormalBackup(final com.google.android.gms.drive.e_2 driveFile) {
        com.google.android.gms.drive.l.a_2 changeSet = new com.google.android.gms.drive.l.a_2();
        changeSet.b("application/octet-stream");
        changeSet.c("normal_backup");
        changeSet.a("" + System.currentTimeMillis());

        driveFile.a(apiClient, changeSet.a())
                .a(new com.google.android.gms.common.api.k<com.google.android.gms.drive.h.a_2>() {
                    @Override
                    public void b(com.google.android.gms.drive.h.a_2 driveFolderResult) {
                        if (!driveFolderResult.f().l()) {
                            if (callback != null) {
                                callback.onFailure(null);
                            }
                            return;
                        }

                        if (isLatestBackup()) {
                            uploadContents(driveFile);
                        }
                    }

                    @Override
                    public void a(Status status) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                    }
                });
    }

    /**
     * SAFE files get only the type and the "safe_backup" string, while NORMAL files also get the
     * current-millis text, matching createNormalBackup.
     */
    private void createBackupFile() {
        com.google.android.gms.drive.l.a_2 changeSet = new com.google.android.gms.drive.l.a_2();
        changeSet.b("application/octet-stream");

        if(mode == BackupMode.SAFE) {
            changeSet.c("safe_backup");
        } else {
            changeSet.c("normal_backup");
            changeSet.a("" + System.currentTimeMillis());
        }

        com.google.android.gms.drive.b_2.e.a(apiClient)
                .a(apiClient, changeSet.a(), null)
                .a(new com.google.android.gms.common.api.k<com.google.android.gms.drive.f_2.a_2>() {
                    @Override
                    public void b(com.google.android.gms.drive.f_2.a_2 driveFileResult) {
                        if (!driveFileResult.f().l()) {
                            if (callback != null) {
                                callback.onFailure(null);
                            }
                            return;
                        }

                        // The new file's contents are uploaded only if no newer request of this
                        // mode began during creation; otherwise no callback fires.
                        if (isLatestBackup()) {
                            uploadContents(driveFileResult.h());
                        }
                    }

                    @Override
                    public void a(Status status) {
                        if (callback != null) {
                            callback.onFailure(null);
                        }
                    }
                });
    }
}
