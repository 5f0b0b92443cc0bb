// Stand-in for the Mobile Ads SDK's LoadAdError: why an ad failed to load (the stand-in ads
// always load).
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
