// Stand-in for the Bugtags SDK's options (com.bugtags.library.BugtagsOptions and its Builder).
// It only holds what the app sets; the Bugtags stand-in reports nothing.
package com.bugtags.library;

public class BugtagsOptions {
    boolean trackingLocation;
    boolean trackingCrashLog;
    boolean trackingConsoleLog;
    boolean trackingUserSteps;
    String versionName;
    int versionCode;
    String trackingNetworkURLFilter;

    public static class Builder {
        private final BugtagsOptions options = new BugtagsOptions();

        public Builder trackingLocation(boolean track) {
            options.trackingLocation = track;
            return this;
        }

        public Builder trackingCrashLog(boolean track) {
            options.trackingCrashLog = track;
            return this;
        }

        public Builder trackingConsoleLog(boolean track) {
            options.trackingConsoleLog = track;
            return this;
        }

        public Builder trackingUserSteps(boolean track) {
            options.trackingUserSteps = track;
            return this;
        }

        public Builder versionName(String versionName) {
            options.versionName = versionName;
            return this;
        }

        public Builder versionCode(int versionCode) {
            options.versionCode = versionCode;
            return this;
        }

        public Builder trackingNetworkURLFilter(String filter) {
            options.trackingNetworkURLFilter = filter;
            return this;
        }

        public BugtagsOptions build() {
            return options;
        }
    }
}
