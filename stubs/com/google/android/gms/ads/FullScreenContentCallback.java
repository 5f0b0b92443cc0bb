// Stand-in for the Mobile Ads SDK's FullScreenContentCallback: hears a full-screen ad being
// shown and then dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
