/*
 * Stand-in for Google Drive's DriveApi (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.c). The cloud is not reachable here: the app folder is kept in
 * memory for the process. a(client) = getAppFolder; a_2 = DriveContentsResult (f() status,
 * i() contents); b_2 = MetadataBufferResult (g() the metadata, a() = release).
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;

import java.util.List;

public class c_2 {
    private final f_2 appFolder = new f_2();

    c_2() {
    }

    public f_2 a(com.google.android.gms.common.api.f_2 client) {
        return appFolder;
    }

    public static class a_2 {
        private final d_2 contents;

        a_2(d_2 contents) {
            this.contents = contents;
        }

        public Status f() {
            return new Status(0, null);
        }

        public d_2 i() {
            return contents;
        }
    }

    public static class b_2 {
        private final List<j> metadata;

        b_2(List<j> metadata) {
            this.metadata = metadata;
        }

        public Iterable<j> g() {
            return metadata;
        }

        // release: the list holds nothing that needs freeing
        public void a() {
        }
    }
}
