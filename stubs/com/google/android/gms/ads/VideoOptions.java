// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): video options for native ads; with no ad ever loaded, the settings are not kept.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        /**
         * Ignored here; the real builder keeps the setting.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public Builder setCustomControlsRequested(boolean customControlsRequested) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
