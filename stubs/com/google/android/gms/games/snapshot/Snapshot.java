// Stand-in for Play Games' Snapshot: one saved game, backed by a file.
package com.google.android.gms.games.snapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Snapshot {
    private final File file;
    private final SnapshotContents contents;

    public Snapshot(File file) {
        this.file = file;
        this.contents = new SnapshotContents(file);
    }

    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata(file.lastModified());
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }

    /**
     * Writes the bytes given to the contents since opening into the file.
     */
    public void commit() throws IOException {
        if (contents.written != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(contents.written);
            }
        }
    }
}
