/*
 * Stand-in for Fabric Answers' CustomEvent: a named event.
 */
package com.crashlytics.android.answers;

public class CustomEvent {
    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
