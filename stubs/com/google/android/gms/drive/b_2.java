/*
 * Stand-in for Google Drive's Drive (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.b): e = Drive.DriveApi.
 */
package com.google.android.gms.drive;

public final class b_2 {
    public static final c_2 e = new c_2();

    private b_2() {
    }
}
