// Stand-in for Play Games' SnapshotContents: the bytes of a saved game; what is written is kept
// until the snapshot is committed.
package com.google.android.gms.games.snapshot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SnapshotContents {
    private final File file;
    byte[] written;

    SnapshotContents(File file) {
        this.file = file;
    }

    public byte[] readFully() throws IOException {
        if (written != null) {
            return written.clone();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    public boolean writeBytes(byte[] content) {
        written = content.clone();
        return true;
    }
}
