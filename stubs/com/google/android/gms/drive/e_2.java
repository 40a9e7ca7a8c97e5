/*
 * Stand-in for Google Drive's DriveFile (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.e), a file of the in-memory app folder: a(client, mode, listener) =
 * open, a(client, changes) = updateMetadata.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;

public class e_2 implements h {
    String title;
    String mimeType;
    String description;
    byte[] contents = new byte[0];

    e_2() {
    }

    public PendingResult<c_2.a_2> a(com.google.android.gms.common.api.f_2 client, int mode, Object listener) {
        return new PendingResult<>(new c_2.a_2(new d_2(this)));
    }

    public PendingResult<h.a_2> a(com.google.android.gms.common.api.f_2 client, l changes) {
        changes.applyTo(this);
        return new PendingResult<>(new h.a_2());
    }
}
