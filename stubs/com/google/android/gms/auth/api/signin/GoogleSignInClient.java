// Stand-in for Play services' GoogleSignInClient: silent sign-in and sign-out succeed at once
// with the local account; the interactive sign-in intent's result is read by GoogleSignInApi.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";

    GoogleSignInClient() {
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignIn.signedIn = GoogleSignInAccount.LOCAL;
        Log.i("GoogleSignInClient", "silent sign-in");
        return Task.success(GoogleSignInAccount.LOCAL);
    }

    public Task<Void> signOut() {
        GoogleSignIn.signedIn = null;
        return Task.success(null);
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN);
    }
}
