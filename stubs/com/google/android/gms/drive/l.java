/*
 * Stand-in for Google Drive's MetadataChangeSet and its Builder (legacy play-services-drive API,
 * obfuscated com.google.android.gms.drive.l and l.a): b() = setMimeType, c() = setTitle,
 * a(String) = setDescription, a() = build. A field left unset leaves the file's value as it is.
 */
package com.google.android.gms.drive;

public class l {
    private final String title;
    private final String mimeType;
    private final String description;

    private l(String title, String mimeType, String description) {
        this.title = title;
        this.mimeType = mimeType;
        this.description = description;
    }

    void applyTo(e_2 file) {
        if (title != null) file.title = title;
        if (mimeType != null) file.mimeType = mimeType;
        if (description != null) file.description = description;
    }

    public static class a_2 {
        private String title;
        private String mimeType;
        private String description;

        public a_2 b(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public a_2 c(String title) {
            this.title = title;
            return this;
        }

        public a_2 a(String description) {
            this.description = description;
            return this;
        }

        public l a() {
            return new l(title, mimeType, description);
        }
    }
}
