// Stand-in for Play Games' SnapshotMetadata: when a saved game was last changed.
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final long lastModifiedTimestamp;

    SnapshotMetadata(long lastModifiedTimestamp) {
        this.lastModifiedTimestamp = lastModifiedTimestamp;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }
}
