/*
 * Stand-in for Google Drive's DriveContents (legacy play-services-drive API; the code never names
 * it): b() = getOutputStream, a(client, changes) = commit (the written bytes become the file's
 * contents), a(client) = discard.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

public class d_2 {
    private final e_2 file;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    d_2(e_2 file) {
        this.file = file;
    }

    public OutputStream b() {
        return output;
    }

    public PendingResult<Status> a(com.google.android.gms.common.api.f_2 client, l changes) {
        file.contents = output.toByteArray();
        if (changes != null) {
            changes.applyTo(file);
        }
        return new PendingResult<>(new Status(0, null));
    }

    public void a(com.google.android.gms.common.api.f_2 client) {
        output.reset();
    }
}
