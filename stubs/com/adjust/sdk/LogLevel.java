// Stand-in for the Adjust SDK (adjust-android is not served by Maven Central): the log level the app sets.
package com.adjust.sdk;

public enum LogLevel {
    /**
     * Only VERBOSE exists here, while Adjust also has quieter levels.
     */
    VERBOSE
}
