/*
 * Stand-in for Google Play services' GoogleApiClient, under its real name (MainActivity) and as
 * com.google.android.gms.common.api.f_2 (DriveBackup).
 */
package com.google.android.gms.common.api;

public class GoogleApiClient extends f_2 {
}
