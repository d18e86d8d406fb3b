// Stand-in for the Adjust SDK's LogLevel (only the level the app sets).
package com.adjust.sdk;

public enum LogLevel {
    WARN
}
