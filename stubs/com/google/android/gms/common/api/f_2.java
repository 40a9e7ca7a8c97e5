/*
 * Stand-in for Google Play services' GoogleApiClient (obfuscated com.google.android.gms.common.api.f;
 * GoogleApiClient extends it, so one object is both). There is no Play services here: a() = connect
 * marks the client connected to the stand-in Drive app folder (com.google.android.gms.drive).
 */
package com.google.android.gms.common.api;

public class f_2 {
    private boolean connected;

    public void a() {
        connected = true;
    }

    public boolean c() {
        return connected;
    }
}
