// Stand-in for the Mobile Ads SDK's RewardedAd: loads at once, and showing it grants the reward
// straight away (5 lives for the last chance, the count the game itself uses with test ads).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    static final int REWARD_AMOUNT = 5;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem(REWARD_AMOUNT, "reward"));
    }
}
