/*
 * Stand-in for Google Play services' ResultCallbacks (obfuscated com.google.android.gms.common.api.k):
 * b(R) = onSuccess, a(Status) = onFailure.
 */
package com.google.android.gms.common.api;

public abstract class k<R> {
    public abstract void b(R result);

    public abstract void a(Status status);
}
