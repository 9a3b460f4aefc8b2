// Stand-in for the Adjust SDK (adjust-android is not served by Maven Central): an event with its token (nothing is sent).
package com.adjust.sdk;

public class AdjustEvent {
    private final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
