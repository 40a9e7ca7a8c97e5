/*
 * Stand-in for Google Play services' Status: l() = isSuccess (status code 0), k() = getStatusMessage.
 */
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public boolean l() {
        return statusCode == 0;
    }

    public String k() {
        return statusMessage;
    }
}
