// Stand-in for Play Games' GamesClient: there are no Play Games pop-ups to place.
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;

public class GamesClient {
    GamesClient() {
    }

    public Task<Void> setViewForPopups(View view) {
        return Task.success(null);
    }
}
