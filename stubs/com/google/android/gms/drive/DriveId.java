/*
 * Stand-in for Google Drive's DriveId (legacy play-services-drive API): j() = asDriveFile.
 */
package com.google.android.gms.drive;

public class DriveId {
    private final e_2 file;

    DriveId(e_2 file) {
        this.file = file;
    }

    public e_2 j() {
        return file;
    }
}
