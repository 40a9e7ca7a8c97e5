/*
 * Stand-in for Google Play services' PendingResult (the code never names it): the stand-in Drive
 * works on this machine and at once, so the result is ready and a(callbacks) = setResultCallback
 * hands it over straight away.
 */
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void a(k<R> callbacks) {
        callbacks.b(result);
    }
}
