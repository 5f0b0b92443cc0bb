// Stand-in for the Mobile Ads SDK's MobileAds: there is no ad network here, nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
