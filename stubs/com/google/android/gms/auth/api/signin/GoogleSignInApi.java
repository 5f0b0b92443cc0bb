// Stand-in for Play services' sign-in API: the sign-in screen is not there, so whatever comes
// back from it counts as a successful sign-in with the one local account.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        GoogleSignIn.signedIn = GoogleSignInAccount.LOCAL;
        return new GoogleSignInResult(new Status(Status.SUCCESS, null, null), GoogleSignInAccount.LOCAL);
    }
}
