// Stand-in for Play services' GoogleSignInAccount: there is one local account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    static final GoogleSignInAccount LOCAL = new GoogleSignInAccount();

    private GoogleSignInAccount() {
    }
}
