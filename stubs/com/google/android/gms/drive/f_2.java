/*
 * Stand-in for Google Drive's DriveFolder (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.f), held in memory: a(client) = listChildren,
 * a(client, changes, options) = createFile; a_2 = DriveFileResult (f() status, h() the file).
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final List<e_2> files = new ArrayList<>();

    f_2() {
    }

    public PendingResult<c_2.b_2> a(com.google.android.gms.common.api.f_2 client) {
        List<j> metadata = new ArrayList<>();
        for (e_2 file : files) {
            metadata.add(new j(file));
        }
        return new PendingResult<>(new c_2.b_2(metadata));
    }

    public PendingResult<a_2> a(com.google.android.gms.common.api.f_2 client, l changes, Object options) {
        e_2 file = new e_2();
        changes.applyTo(file);
        files.add(file);
        return new PendingResult<>(new a_2(file));
    }

    public static class a_2 {
        private final e_2 file;

        a_2(e_2 file) {
            this.file = file;
        }

        public Status f() {
            return new Status(0, null);
        }

        public e_2 h() {
            return file;
        }
    }
}
