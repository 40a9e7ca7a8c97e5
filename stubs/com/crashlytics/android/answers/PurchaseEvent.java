/*
 * Stand-in for Fabric Answers' PurchaseEvent: the app logs it without details.
 */
package com.crashlytics.android.answers;

public class PurchaseEvent {
}
