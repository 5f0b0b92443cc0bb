// Stand-in for Play Games' SnapshotMetadataChange: the progress value saved with a snapshot
// (the stand-in keeps only the bytes).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadataChange {
    private final long progressValue;

    private SnapshotMetadataChange(long progressValue) {
        this.progressValue = progressValue;
    }

    public static class Builder {
        private long progressValue;

        public Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(progressValue);
        }
    }
}
