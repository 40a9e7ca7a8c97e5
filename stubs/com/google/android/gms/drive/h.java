/*
 * Stand-in for Google Drive's DriveResource (legacy play-services-drive API, obfuscated
 * com.google.android.gms.drive.h); a_2 = MetadataResult (f() status).
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Status;

public interface h {
    class a_2 {
        public Status f() {
            return new Status(0, null);
        }
    }
}
