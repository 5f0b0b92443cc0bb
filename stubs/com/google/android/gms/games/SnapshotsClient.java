// Stand-in for Play Games' SnapshotsClient: saved games are kept by name as files in the app's
// own storage (files/snapshots/<name>); one device, so there are never conflicts.
package com.google.android.gms.games;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class SnapshotsClient {
    private final File dir;

    SnapshotsClient(Context context) {
        dir = new File(context.getFilesDir(), "snapshots");
    }

    /**
     * conflictPolicy is ignored here and the result is never a conflict, unlike the library, which
     * applies the policy and can report a conflict.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        File file = new File(dir, name);
        if (!file.exists()) {
            if (!createIfNotFound) {
                return Task.failure(new FileNotFoundException("No snapshot named " + name));
            }
            try {
                dir.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                return Task.failure(e);
            }
        }
        Log.i("SnapshotsClient", "open " + name + ": " + file.length() + " bytes");
        return Task.success(new DataOrConflict<>(new Snapshot(file)));
    }

    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return Task.success(new DataOrConflict<>(snapshot));
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Task.success(null);
    }

    /**
     * The metadata change is dropped here; the library saves it with the snapshot.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        try {
            snapshot.commit();
        } catch (IOException e) {
            return Task.failure(e);
        }
        return Task.success(snapshot.getMetadata());
    }

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return null;
        }
    }

    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
