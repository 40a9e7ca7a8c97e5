/*
 * Stand-in for Google Drive's Metadata (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.j): b() = getTitle, a() = getDriveId.
 */
package com.google.android.gms.drive;

public class j {
    private final e_2 file;

    j(e_2 file) {
        this.file = file;
    }

    public String b() {
        return file.title;
    }

    public DriveId a() {
        return new DriveId(file);
    }
}
