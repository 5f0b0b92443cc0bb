/*
 * Connects the game to Google Play sign-in and cloud saves, AdMob interstitial and rewarded ads,
 * Play Billing in-app purchases, and the Yandex AppMetrica and Firebase Analytics SDKs. A single
 * shared object is created by init and returned by getInstance. Sign-in reaches onConnected, which
 * loads the "current_state" snapshot into the activity; commitCurrentState later writes the
 * activity's state back to that snapshot. Ads are fetched into fields by the load methods and used
 * up by the show methods on the UI thread. Billing starts in initBilling, which must run before
 * any purchase method because it builds billingClient; purchase results come back through
 * onPurchasesUpdated, and owned items are restored by GamePurchasesResponseListener.
 */
package com.fennevo.game.framework.impl;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennevo.game.Assets;
import com.fennevo.game.Game.Settings;
import com.fennevo.game.R;
import com.fennevo.game.Screens.Map_Screen;
import com.fennevo.game.UpgradeScreen.UpgradeHero;
import com.fennevo.game.framework.objects.CurrentState;
import com.fennevo.game.utils.GoogleServiceUtils;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * initBilling registers this object as the billing client's PurchasesUpdatedListener, so every
 * result of a launched billing flow comes back to onPurchasesUpdated here.
 */
public class GoogleServicesManager implements PurchasesUpdatedListener {
    /**
     * Store product ids. The same eight strings go into every SKU details query and are matched in
     * the purchase handlers, so changing one changes which store product is requested and granted.
     */
    public static final String SUPPORT_PROJECT_PRODUCT_ID = "support_project";
    public static final String WIND_MAG_PRODUCT_ID = "wind_mag";
    public static final String ICE_MAG_PRODUCT_ID = "ice_mag";
    public static final String GET_CRYSTALS_1_PRODUCT_ID = "get_crystals_1";
    public static final String GET_CRYSTALS_2_PRODUCT_ID = "get_crystals_2";
    public static final String GET_CRYSTALS_3_PRODUCT_ID = "get_crystals_3";
    public static final String GET_CRYSTALS_4_PRODUCT_ID = "get_crystals_4";
    public static final String GET_CRYSTALS_5_PRODUCT_ID = "get_crystals_5";
    public static final String TAG = Assets.tag(GoogleServicesManager.class);
    /**
     * Passed as the conflict policy to both snapshot open calls; the loading path in onConnected
     * still checks for a returned conflict and resolves it itself.
     */
    public static final int conflictResolutionPolicy = 4;
    private final String YANDEX_APP_METRICA_API_key="YOUR_APPMETRICA_API_KEY";
    /**
     * Read each time an ad is loaded to choose between the test unit ids and the production ones,
     * so it must be set before loadAds to affect the first loads.
     */
    public boolean isTest=false;
    private final MainActivity activity;
    /**
     * Assigned only by init; getInstance returns null until init has run, and a later init
     * replaces the shared object.
     */
    private static GoogleServicesManager instance;
    /**
     * Set by onConnected and cleared by a successful signOut; commitCurrentState writes nothing
     * while it is null.
     */
    private GoogleSignInAccount account;
    private final FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds a loaded pre-game interstitial until it is shown; its full-screen callback sets it
     * back to null so loadPreGameAd can fetch a new one.
     */
    private InterstitialAd preGameAd;
    /**
     * Rewarded ads held between a load and a show; each load callback stores the ad on success and
     * null on failure.
     */
    private RewardedAd levelSecondChanceRewardAd, levelDoubleEarnedRewardAd, getCrystalsRewardAd;
    /**
     * Set true when the matching rewarded ad loads and false when loading fails;
     * isLastChanceAdLoaded is also cleared when that ad is shown.
     */
    public boolean isLastChanceAdLoaded, isDoubleEarnedAdLoaded, isGetCrystalsAdLoaded;
    private BillingClient billingClient;
    /**
     * Result of the most recent SKU details query; null until a query has answered, and searched
     * by getSkuDetails(String).
     */
    private List<SkuDetails> skuDetailsList;
    /**
     * Set when the billing service disconnects; while it is true the purchase methods reconnect
     * and query SKU details again before launching a flow. initBilling's successful setup clears
     * it.
     */
    private boolean retry = false;
    /**
     * Stored by buyMag and sent an empty Message after a mage or support purchase is acknowledged
     * or restored, so the upgrade screen can refresh.
     */
    private UpgradeHero.OpenedHandler openedHandler;
    /**
     * Holds the debug message of a failed setup in initBilling; stays empty when setup succeeds.
     */
    public String lastBillingError = "";
    /**
     * Captured in supportProject just before the support flow starts, then read when that purchase
     * is acknowledged to add bonus crystals for mages the player already had.
     */
    private static boolean hasWindMage, hasIceMage;
    /**
     * Holds a loaded post-game interstitial until it is shown; cleared by its full-screen callback
     * or by a failed load.
     */
    private InterstitialAd postGameAd;

    /**
     * Activates AppMetrica with its API key and turns on activity auto tracking for the whole
     * application, then gets the Firebase Analytics instance and initializes the Mobile Ads SDK,
     * so ads should be loaded only after this object exists.
     */
    public GoogleServicesManager(MainActivity activity) {
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(YANDEX_APP_METRICA_API_key).build();
        YandexMetrica.activate(activity.getContext(),config);
        YandexMetrica.enableActivityAutoTracking(activity.getApplication());
        this.activity = activity;
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        MobileAds.initialize(activity);
    }


    /**
     * Builds a new manager, stores it as the shared instance and returns it; every call runs the
     * SDK setup in the constructor again.
     */
    public static GoogleServicesManager init(MainActivity activity) {
        instance = new GoogleServicesManager(activity);
        return instance;
    }

    public static GoogleServicesManager getInstance() {
        return instance;
    }

    /**
     * Try to sign in without displaying dialogs to the user.
     * <p>
     * Falls back to the interactive sign in when the silent sign in fails.
     */
    public void signInSilently() {
        // Auto sign-in is turned off by a cancelled silent sign-in, a failed interactive sign-in
        // or signOut, and only signIn turns it back on.
        if (!Settings.getInstance().GOOGLE_PLAY_AUTH_NEED) {
            return;
        }
        GoogleSignInOptions signInOptions = GoogleServiceUtils.getOptions(activity);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);

        // When the last signed-in account already holds the required scopes, onConnected runs at
        // once; the silent sign-in below still runs, so onConnected can run twice and load the
        // saved state twice.
        if (GoogleSignIn.hasPermissions(account, signInOptions.getScopeArray())) {
            onConnected(account);
        }
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        signInClient
                .silentSignIn()
                .addOnSuccessListener(
                        activity,
                        new OnSuccessListener<GoogleSignInAccount>() {
                            @Override
                            public void onSuccess(GoogleSignInAccount googleSignInAccount) {
                                onConnected(googleSignInAccount);
                            }
                        })
                .addOnCanceledListener(
                        activity,
                        new OnCanceledListener() {
                            @Override
                            public void onCanceled() {
                                // A cancelled silent sign-in clears the auto sign-in flag, so
                                // later calls return at the first check until signIn sets it
                                // again.
                                Settings.getInstance().setGPAuthNeeded(false);
                            }
                        })
                .addOnFailureListener(
                        activity,
                        new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                Log.w(TAG, "Failed silent sign in", e);
                                // A failed silent sign-in falls through to the interactive picker;
                                // onSignedInResult parses the Intent that picker returns.
                                startInteractiveSignIn(signInClient);
                            }
                        });
    }

    /**
     * Reads the sign-in result from the Intent returned by the interactive sign-in activity.
     * Success continues in onConnected; any failure is logged and clears the auto sign-in flag, so
     * signInSilently stops trying until the player calls signIn.
     */
    public void onSignedInResult(Intent intent) {
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);

        Status status = result.getStatus();
        if (status.isSuccess()) {
            onConnected(result.getSignInAccount());
        } else {
            // Sign in unsuccessful, disable auto sign in
            Log.e(TAG, "Failed to sign in to google. " + GoogleServiceUtils.statusToString(status));
            if (!status.isCanceled() && status.getStatusCode() != 12501) {
                status.isInterrupted();
            }
            Settings.getInstance().setGPAuthNeeded(false);
        }
    }

    /**
     * Turns auto sign-in back on before showing the picker, so later signInSilently calls try
     * again even if this attempt is cancelled.
     */
    public void signIn() {
        Settings.getInstance().setGPAuthNeeded(true);
        GoogleSignInOptions signInOptions = GoogleServiceUtils.getOptions(activity);
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        startInteractiveSignIn(signInClient);
    }

    /**
     * Clears the auto sign-in flag before the asynchronous sign-out, so it stays cleared even when
     * sign-out fails. Only a successful sign-out clears the logged-in flag on Map_Screen and the
     * stored account, which stops commitCurrentState from writing.
     */
    public void signOut() {
        Settings.getInstance().setGPAuthNeeded(false);
        GoogleSignInOptions signInOptions = GoogleServiceUtils.getOptions(activity);
        GoogleSignInClient signInClient = GoogleSignIn.getClient(activity, signInOptions);
        signInClient.signOut()
                .addOnSuccessListener(activity, new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Toast.makeText(activity, "Signed out", Toast.LENGTH_SHORT)
                                .show();
                        Map_Screen.playGamesLogoned = false;
                        account = null;
                    }
                })
                .addOnFailureListener(activity, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "Error while signing out: " + e.getMessage(), e);
                    }
                });
    }

    /**
     * Starts the account picker with request code 1; its result has to be passed to
     * onSignedInResult.
     */
    private void startInteractiveSignIn(GoogleSignInClient signInClient) {
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, 1);
    }

    /**
     * Stores the account, marks the map screen as logged in and directs Play Games popups to the
     * activity's layout. Then it opens the "current_state" snapshot, creating it if absent,
     * replaces the activity's state with its contents and reloads the map screen when it is
     * showing.
     */
    private void onConnected(final GoogleSignInAccount account) {
        this.account = account;
        Map_Screen.playGamesLogoned = true;
        Games.getGamesClient(activity, account)
                .setViewForPopups(activity.getLayout());
        final SnapshotsClient snapshotsClient =
                Games.getSnapshotsClient(activity, account);

        // Load the saved state
        snapshotsClient.open("current_state", true, conflictResolutionPolicy)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e(TAG, "onFailure: ", e);
                    }
                })
                .addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                    @Override
                    public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                        // Check for conflicts
                        if (snapshotDataOrConflict.isConflict()) {
                            // Resolve the conflict with the most recently modified snapshot
                            SnapshotsClient.SnapshotConflict conflict = snapshotDataOrConflict.getConflict();
                            String conflictId = conflict.getConflictId();
                            Snapshot conflictingSnapshot = conflict.getConflictingSnapshot();
                            Snapshot commonSnapshot = conflict.getSnapshot();
                            long commonTimestamp = commonSnapshot.getMetadata().getLastModifiedTimestamp();
                            long conflictingTimestamp = conflictingSnapshot.getMetadata().getLastModifiedTimestamp();
                            Snapshot resolvedSnapshot = commonTimestamp > conflictingTimestamp ? commonSnapshot : conflictingSnapshot;
                            snapshotsClient.resolveConflict(conflictId, resolvedSnapshot)
                                    .addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                                        @Override
                                        public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                                            // If resolving produces yet another conflict, this
                                            // callback does nothing and the cloud state is not
                                            // loaded this time.
                                            if (!snapshotDataOrConflict.isConflict()) {
                                                Snapshot data = snapshotDataOrConflict.getData();
                                                try {
                                                    // The whole snapshot is read as bytes and parsed
                                                    // into a new CurrentState that replaces the
                                                    // activity's state; reloading the map screen makes
                                                    // it show the loaded progress straight away.
                                                    CurrentState currentState = new CurrentState(data.getSnapshotContents().readFully());
                                                    activity.setCurrentState(currentState);
                                                    if(activity.getCurrentScreen() instanceof Map_Screen){
                                                        ((Map_Screen)activity.getCurrentScreen()).reload();
                                                    }
                                                } catch (IOException e) {
                                                    Log.e(TAG, "Error parsing state", e);
                                                }
                                                // Closes the snapshot without writing anything back;
                                                // this runs whether or not parsing threw.
                                                snapshotsClient.discardAndClose(data);
                                            }
                                        }
                                    });
                        } else {
                            Snapshot data = snapshotDataOrConflict.getData();
                            // The snapshot is closed only when data is present; with no data the
                            // activity keeps its current state.
                            if (data != null) {
                                try {
                                    CurrentState currentState = new CurrentState(data.getSnapshotContents().readFully());
                                    activity.setCurrentState(currentState);
                                    if(activity.getCurrentScreen() instanceof Map_Screen){
                                        ((Map_Screen)activity.getCurrentScreen()).reload();
                                    }
                                } catch (IOException e) {
                                    Log.e(TAG, "Error parsing state", e);
                                }
                                snapshotsClient.discardAndClose(data);
                            }
                        }
                    }
                });

    }

    /**
     * Writes the given state to the cloud snapshot, but only while an account is stored. The
     * snapshot is opened without the create flag, and a conflict on open ends the save without
     * writing anything.
     */
    public void commitCurrentState(final CurrentState currentState) {
        if (account != null) {
            final SnapshotsClient snapshotsClient = Games.getSnapshotsClient(activity, account);
            snapshotsClient.open("current_state", false, conflictResolutionPolicy)
                    .addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
                        @Override
                        public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict) {
                            if (!snapshotDataOrConflict.isConflict()) {
                                Snapshot data = snapshotDataOrConflict.getData();
                                // The snapshot's progress metadata is set to
                                // CurrentState.LAST_OPENED_LEVEL_ID.
                                SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                                        .setProgressValue(CurrentState.LAST_OPENED_LEVEL_ID)
                                        .build();
                                if(data != null) {
                                    // Replaces the snapshot contents with the serialized state,
                                    // and commitAndClose saves those bytes together with the
                                    // metadata change.
                                    data.getSnapshotContents()
                                            .writeBytes(currentState.toBytes());
                                    snapshotsClient.commitAndClose(data, metadataChange);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * One AdRequest is shared by the three rewarded loads; the two interstitial loads build their
     * own and are skipped while an ad of their kind is already held.
     */
    public void loadAds() {
        AdRequest adRequest = new AdRequest.Builder().build();
        loadLastChanceAd(adRequest);
        loadDoubleEarnedAd(adRequest);
        loadGetCrystalsAd(adRequest);
        loadPreGameAd();
        loadPostGameAd();
    }

    /**
     * Returns early while an unused post-game ad is held, so repeated calls do not fetch a second
     * one. Otherwise the load is posted through the activity's runInUIThread.
     */
    public void loadPostGameAd() {
        if (postGameAd != null)
            return;
        activity.runInUIThread(new Runnable() {
            @Override
            public void run() {
                String unitId;
                if(isTest){
                    unitId="ca-app-pub-3940256099942544/1033173712";
                }else {
                    unitId="YOUR_POST_GAME_AD_UNIT_ID";
                }
                InterstitialAd.load(activity,unitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.i(TAG, "onAdLoaded: postGameAd");
                        postGameAd = interstitialAd;
                        // Clearing the field as soon as the ad appears means showPostGameAd cannot
                        // show the same ad twice and the next loadPostGameAd fetches a new one.
                        postGameAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                postGameAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: postGameAd " + loadAdError.getMessage());
                        postGameAd = null;
                    }
                });
            }
        });
    }

    /**
     * Same pattern as loadPostGameAd: nothing happens while an unused pre-game ad is held,
     * otherwise the load is posted to the UI thread.
     */
    public void loadPreGameAd() {
        if (preGameAd != null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                String unitId;
                if(isTest){
                    unitId="ca-app-pub-3940256099942544/1033173712";
                }else {
                    unitId="YOUR_PRE_GAME_AD_UNIT_ID";
                }
                InterstitialAd.load(activity, unitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        Log.i(TAG, "onAdLoaded: preGameAd");
                        preGameAd = interstitialAd;
                        // Clearing the field when the ad appears lets the next loadPreGameAd fetch
                        // a new ad instead of returning early.
                        preGameAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                preGameAd = null;
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: preGameAd " + loadAdError.getMessage());
                        preGameAd = null;
                    }
                });
            }
        });
    }

    /**
     * Has no guard against an ad already being held: each call starts a new load, and the callback
     * overwrites the field and flag with whatever the latest load returns.
     */
    public void loadGetCrystalsAd(AdRequest adRequest) {
        String adUnitId;
        if (isTest)
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        else
            adUnitId = "YOUR_GET_CRYSTALS_AD_UNIT_ID";
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.i(TAG, "onAdLoaded: loadGetCrystalsAd");
                getCrystalsRewardAd = rewardedAd;
                isGetCrystalsAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad: loadGetCrystalsAd " + loadAdError.getMessage());
                getCrystalsRewardAd = null;
                isGetCrystalsAdLoaded = false;
            }
        });
    }

    /**
     * Like the other rewarded loads, each call replaces the held double-earned ad on success and
     * clears it on failure.
     */
    public void loadDoubleEarnedAd(AdRequest adRequest) {
        String adUnitId;
        if (isTest)
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        else
            adUnitId = "YOUR_DOUBLE_EARNED_AD_UNIT_ID";
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.i(TAG, "onAdLoaded: levelSecondChanceRewardAd");
                levelDoubleEarnedRewardAd = rewardedAd;
                isDoubleEarnedAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad: levelSecondChanceRewardAd " + loadAdError.getMessage());
                levelDoubleEarnedRewardAd = null;
                isDoubleEarnedAdLoaded = false;
            }
        });
    }

    /**
     * Loads the second-chance rewarded ad; loadLastChanceAdd wraps this with a check that no ad is
     * held and posts it to the UI thread.
     */
    public void loadLastChanceAd(AdRequest adRequest) {
        String adUnitId;
        if (isTest)
            adUnitId = "ca-app-pub-3940256099942544/5224354917";
        else
            adUnitId = "YOUR_LAST_CHANCE_AD_UNIT_ID";
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                Log.i(TAG, "onAdLoaded: levelSecondChanceRewardAd");
                levelSecondChanceRewardAd = rewardedAd;
                isLastChanceAdLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, "onAdFailedToLoad: levelSecondChanceRewardAd " + loadAdError.getMessage());
                levelSecondChanceRewardAd = null;
                isLastChanceAdLoaded = false;
            }
        });
    }

    /**
     * Does nothing when no ad is held. Otherwise it takes the ad out of the field and clears the
     * flag before showing it, so a second call cannot reuse it, and the listener receives the
     * reward callback. A new ad has to be requested through loadLastChanceAdd.
     */
    public void showLastChanceAd(OnUserEarnedRewardListener listener) {
        final OnUserEarnedRewardListener thisListener=listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (levelSecondChanceRewardAd != null) {
                    RewardedAd usedAd = levelSecondChanceRewardAd;
                    levelSecondChanceRewardAd = null;
                    isLastChanceAdLoaded = false;
                    usedAd.show(activity, thisListener);
                }
            }
        });
    }

    /**
     * Shows the held double-earned ad on the UI thread and leaves the field and flag as they are;
     * loadDoubleEarnedAd() fetches a replacement.
     */
    public void showDoubleEarnedAd(OnUserEarnedRewardListener listener) {
        final OnUserEarnedRewardListener thisListener=listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                levelDoubleEarnedRewardAd.show(activity, thisListener);
            }
        });
    }

    /**
     * Does nothing when no pre-game ad is held; the field is cleared by the ad's full-screen
     * callback once it appears.
     */
    public void showPreGameAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(preGameAd!=null)
                    preGameAd.show(activity);
            }
        });
    }
    /**
     * Does nothing when no post-game ad is held; the ad's own callback clears the field when it
     * appears.
     */
    public void showPostGameAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(postGameAd!=null)
                    postGameAd.show(activity);
            }
        });
    }

    /**
     * Shows the crystals ad when one is held but does not clear the field or the flag, so the same
     * ad stays in place until the next loadGetCrystalsAd replaces it.
     */
    public void showGetCrystalsAd(OnUserEarnedRewardListener listener) {
        final OnUserEarnedRewardListener thisListener=listener;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(getCrystalsRewardAd!=null)
                    getCrystalsRewardAd.show(activity, thisListener);
            }
        });

    }

    /**
     * Builds the billing client with this object as purchase listener and pending purchases
     * enabled, then connects. A successful setup queries details for all eight products, caches
     * them and refreshes prices on the map screen. queryPurchasesAsync runs right after
     * startConnection returns, without waiting for setup to finish.
     */
    public void initBilling() {
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A nonzero setup code records the debug message and stops, leaving skuDetailsList
                // null and retry unchanged.
                if (billingResult.getResponseCode() != 0) {
                    lastBillingError = billingResult.getDebugMessage();
                    return;
                }
                List<String> skuList = new ArrayList<>();
                skuList.add(WIND_MAG_PRODUCT_ID);
                skuList.add(ICE_MAG_PRODUCT_ID);
                skuList.add(SUPPORT_PROJECT_PRODUCT_ID);
                skuList.add(GET_CRYSTALS_1_PRODUCT_ID);
                skuList.add(GET_CRYSTALS_2_PRODUCT_ID);
                skuList.add(GET_CRYSTALS_3_PRODUCT_ID);
                skuList.add(GET_CRYSTALS_4_PRODUCT_ID);
                skuList.add(GET_CRYSTALS_5_PRODUCT_ID);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                billingClient
                        .querySkuDetailsAsync(
                                params.build(),
                                new SkuDetailsResponseListener() {
                                    @Override
                                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                        // The list is stored without checking the query's result
                                        // code; the map screen re-reads prices only when it is the
                                        // screen being shown.
                                        GoogleServicesManager.this.skuDetailsList = skuDetailsList;
                                        if (activity.getCurrentScreen() instanceof Map_Screen) {
                                            ((Map_Screen) activity.getCurrentScreen()).reloadCost();
                                        }
                                    }
                                }
                        );
                // retry is cleared as soon as the query has been sent, not when its answer
                // arrives.
                retry = false;
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect makes the next purchase call reconnect and query details again
                // instead of using the cache.
                retry = true;
            }
        });
        queryPurchasesAsync();
    }

    /**
     * Each purchase path passes its own state listener, so a reconnect ends in the flow that asked
     * for it.
     */
    private void startConnection(BillingClientStateListener listener) {
        billingClient.startConnection(listener);
    }

    /**
     * On an OK result, each purchase in the PURCHASED state is sorted by its first SKU: mage and
     * support items are acknowledged, so they stay owned, and every other product is consumed so
     * it can be bought again. Purchases in other states are skipped. ITEM_ALREADY_OWNED triggers a
     * query of owned purchases to restore them.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Only the first SKU of a purchase is looked at; this id decides whether the
                    // purchase is acknowledged or consumed.
                    final String product_id = purchase.getSkus().get(0);

                    if (WIND_MAG_PRODUCT_ID.equals(product_id) ||
                            ICE_MAG_PRODUCT_ID.equals(product_id) ||
                            SUPPORT_PROJECT_PRODUCT_ID.equals(product_id)) {
                        // A purchase that is already acknowledged grants nothing here; owned items
                        // are restored by GamePurchasesResponseListener instead.
                        if (!purchase.isAcknowledged()) {
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();

                            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener =
                                    new AcknowledgePurchaseResponseListener() {
                                        @Override
                                        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                                String sku = purchase.getSkus().get(0);
                                                List<String> magsToAdd = new ArrayList<>(2);
                                                // Grants happen only after the acknowledgement
                                                // succeeds. Support adds 10000 crystals, plus 3000
                                                // if the wind mage was already owned and 2000 if the
                                                // ice mage was, and then unlocks both mages; owning
                                                // only the ice mage beforehand gives 12000, owning
                                                // both gives 15000.
                                                switch (sku) {
                                                    case WIND_MAG_PRODUCT_ID:
                                                        magsToAdd.add("WindMag");
                                                        break;
                                                    case ICE_MAG_PRODUCT_ID:
                                                        magsToAdd.add("IceMag");
                                                        break;
                                                    case SUPPORT_PROJECT_PRODUCT_ID:
                                                        int crystals = 10_000;
                                                        if (hasWindMage)
                                                            crystals += 3000;
                                                        if (hasIceMage)
                                                            crystals += 2000;
                                                        magsToAdd.add("WindMag");
                                                        magsToAdd.add("IceMag");
                                                        CurrentState.CRYSTALS_EARNED += crystals;
                                                        Settings.getInstance().IS_SUPPORTED = true;
                                                        Toast.makeText(activity.getContext(), "Thank you for your support!", Toast.LENGTH_SHORT).show();
                                                        break;
                                                }
                                                if (!magsToAdd.isEmpty()) {
                                                    for (String mag :
                                                            magsToAdd) {
                                                        CurrentState.MAGS_OPENED.add(mag);
                                                    }
                                                }
                                                // The state is saved after the grant so the purchase
                                                // persists, then the upgrade screen is notified if
                                                // buyMag registered a handler.
                                                activity.commitCurrentState();
                                                if (openedHandler != null) {
                                                    openedHandler.dispatchMessage(new Message());
                                                }
                                            }
                                        }
                                    };

                            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
                        }
                    } else {
                        // Any product that is not a mage or support is consumed. After a
                        // successful consume, getCrystals turns the product id into an amount; an
                        // id it does not know gives 0, yet the purchase is still consumed and the
                        // toast shows 0.
                        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                        ConsumeResponseListener listener = new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(BillingResult billingResult, String s) {
                                if (billingResult.getResponseCode() == 0) {
                                    int crystalsEarned = getCrystals(product_id);
                                    CurrentState.CRYSTALS_EARNED += crystalsEarned;
                                    showToast(crystalsEarned);
                                }
                            }

                            private void showToast(int crystalsEarned) {
                                // The toast text comes from the got_crystals string resource,
                                // formatted with the amount granted.
                                String text = activity.getContext().getString(R.string.got_crystals, crystalsEarned);
                                Toast.makeText(activity.getContext(), text, Toast.LENGTH_SHORT).show();
                            }
                        };
                        billingClient.consumeAsync(consumeParams, listener);
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store reports the item as owned already, so the owned purchases are queried and
            // their grants applied again through the restore listener.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new GamePurchasesResponseListener());
        }
    }

    /**
     * Gives the crystal amount for a pack id: packs 1 to 5 give 500, 1000, 2000, 5000 and 10000,
     * and any other id gives 0.
     */
    private int getCrystals(String product_id) {
        switch (product_id) {
            case GET_CRYSTALS_1_PRODUCT_ID:
                return 500;
            case GET_CRYSTALS_2_PRODUCT_ID:
                return 1000;
            case GET_CRYSTALS_3_PRODUCT_ID:
                return 2000;
            case GET_CRYSTALS_4_PRODUCT_ID:
                return 5000;
            case GET_CRYSTALS_5_PRODUCT_ID:
                return 10_000;
        }
        return 0;
    }

    /**
     * Records which mages the player owns before buying, for the bonus worked out in
     * onPurchasesUpdated. With no pending reconnect and the support product in the cache, the flow
     * launches at once; otherwise it reconnects, queries again and launches from the new list. A
     * failed setup ends it silently.
     */
    public void supportProject() {
        hasIceMage = CurrentState.MAGS_OPENED.contains("IceMag");
        hasWindMage = CurrentState.MAGS_OPENED.contains("WindMag");
        if (!retry && getSkuDetails(GoogleServicesManager.SUPPORT_PROJECT_PRODUCT_ID) != null) {
            processPurchase(getSkuDetails(GoogleServicesManager.SUPPORT_PROJECT_PRODUCT_ID));
        } else {
            startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(WIND_MAG_PRODUCT_ID);
                        skuList.add(ICE_MAG_PRODUCT_ID);
                        skuList.add(SUPPORT_PROJECT_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_1_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_2_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_3_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_4_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_5_PRODUCT_ID);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                skuDetailsList = list;
                                // The two-argument lookup searches the list that just arrived
                                // rather than the field.
                                processPurchase(getSkuDetails(SUPPORT_PROJECT_PRODUCT_ID, list));
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    retry = true;
                }
            });
        }
    }

    /**
     * productId is a store id such as get_crystals_3; the lookup treats it as an exact SKU match.
     * The cached details are used unless a reconnect is pending or the product is missing from the
     * cache.
     */
    public void buyCrystals(final String productId) {
        if (!retry && getSkuDetails(productId) != null) {
            processPurchase(getSkuDetails(productId));
        } else {
            startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(WIND_MAG_PRODUCT_ID);
                        skuList.add(SUPPORT_PROJECT_PRODUCT_ID);
                        skuList.add(ICE_MAG_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_1_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_2_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_3_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_4_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_5_PRODUCT_ID);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                skuDetailsList = list;
                                // The flow is launched from the freshly returned list, and the
                                // crystals are granted later when onPurchasesUpdated consumes the
                                // purchase.
                                processPurchase(getSkuDetails(productId, list));
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    retry = true;
                }
            });
        }
    }

    /**
     * Stores the handler first so the acknowledgement or restore callbacks can notify the upgrade
     * screen later. name may be "WindMag" or "IceMag", which getSkuDetails maps to the store ids.
     * The choice between reconnecting and using the cache depends only on retry.
     */
    public void buyMag(String name, UpgradeHero.OpenedHandler openedHandler) {
        this.openedHandler = openedHandler;
        if (retry) {
            startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == 0) {
                        List<String> skuList = new ArrayList<>();
                        skuList.add(WIND_MAG_PRODUCT_ID);
                        skuList.add(ICE_MAG_PRODUCT_ID);
                        skuList.add(SUPPORT_PROJECT_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_1_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_2_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_3_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_4_PRODUCT_ID);
                        skuList.add(GET_CRYSTALS_5_PRODUCT_ID);
                        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                                skuDetailsList = list;
                                // The single-argument lookup reads skuDetailsList, which was
                                // assigned just above from this response.
                                processPurchase(getSkuDetails(name));
                            }
                        });
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    retry = true;
                }
            });
        } else {
            processPurchase(getSkuDetails(name));
        }
    }

    /**
     * Processing a purchase.
     */
    void processPurchase(SkuDetails skuDetails) {

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        BillingResult responseCode = billingClient.launchBillingFlow(activity, flowParams);
        if (responseCode.getResponseCode() == 0) {
            Log.i(TAG, "processPurchase: ok");
        }
    }

    /**
     * Searches the cached details in order. "WindMag" and "IceMag" match the wind_mag and ice_mag
     * entries, and any other name must equal a SKU exactly; "get_crystals_2", for example, returns
     * the entry with that SKU. It returns null when the cache is null, empty or has no match.
     */
    public SkuDetails getSkuDetails(String name) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails details :
                    skuDetailsList) {
                if (WIND_MAG_PRODUCT_ID.equals(details.getSku()) && name.equals("WindMag")) {
                    return details;
                } else if (ICE_MAG_PRODUCT_ID.equals(details.getSku()) && name.equals("IceMag")) {
                    return details;
                } else {
                    if (name.equals(details.getSku()))
                        return details;
                }
            }
        }
        return null;
    }

    /**
     * Uses the same matching rules as the single-argument form, but searches the list passed in
     * instead of the cached field.
     */
    public SkuDetails getSkuDetails(String name, List<SkuDetails> skuDetailsList) {
        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
            for (SkuDetails details :
                    skuDetailsList) {
                if (WIND_MAG_PRODUCT_ID.equals(details.getSku()) && name.equals("WindMag")) {
                    return details;
                } else if (ICE_MAG_PRODUCT_ID.equals(details.getSku()) && name.equals("IceMag")) {
                    return details;
                } else {
                    if (name.equals(details.getSku()))
                        return details;
                }
            }
        }
        return null;
    }

    /**
     * Requests a second-chance ad on the UI thread only when none is held, so a held ad is never
     * replaced here.
     */
    public void loadLastChanceAdd() {
        if (levelSecondChanceRewardAd == null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadLastChanceAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    /**
     * Always starts a new load on the UI thread, replacing any double-earned ad already held.
     */
    public void loadDoubleEarnedAd() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDoubleEarnedAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * Needs billingClient, so it can only run after initBilling has built it; answers go to
     * GamePurchasesResponseListener.
     */
    public void queryPurchasesAsync() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, new GamePurchasesResponseListener());
    }

    /**
     * Applies each owned purchase again: mages are unlocked, and support unlocks both and sets
     * IS_SUPPORTED. No crystals are added here, because the support crystals are granted only when
     * the purchase is first acknowledged.
     */
    private class GamePurchasesResponseListener implements PurchasesResponseListener {
        @Override
        public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
            for (Purchase p :
                    list) {
                String sku = p.getSkus().get(0);
                // The result code is checked inside the loop, so for an OK result the state is
                // saved and the handler notified once for each purchase, including purchases whose
                // SKU matches no case.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    switch (sku) {
                        case WIND_MAG_PRODUCT_ID:
                            CurrentState.MAGS_OPENED.add("WindMag");
                            break;
                        case ICE_MAG_PRODUCT_ID:
                            CurrentState.MAGS_OPENED.add("IceMag");
                            break;
                        case SUPPORT_PROJECT_PRODUCT_ID:
                            CurrentState.MAGS_OPENED.add("WindMag");
                            CurrentState.MAGS_OPENED.add("IceMag");
                            Settings.getInstance().IS_SUPPORTED = true;
                            break;
                    }
                    activity.commitCurrentState();
                    if (openedHandler != null) {
                        openedHandler.dispatchMessage(new Message());
                    }
                }
            }
        }
    }
}
