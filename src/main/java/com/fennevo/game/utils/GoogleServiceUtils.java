/*
 * Holds static helpers for Google sign-in. They build games sign-in options that also ask for the
 * Drive app-folder scope and a server auth code for the web client id. Other helpers show a failed
 * Status or any message in a dialog with a single OK button, or format a Status as one log line.
 */
package com.fennevo.game.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.Drive;
import com.fennevo.game.R;

public class GoogleServiceUtils {

    public static GoogleSignInOptions getOptions(Context context){
    return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestScopes(Drive.SCOPE_APPFOLDER)
            .requestServerAuthCode(context.getString(R.string.default_web_client_id))
            .build();
    }

    public static void showErrorLoginWindow(Context context, Status status){
        String statusMessage=status.getStatusMessage();
        // A Status without a message still produces a readable dialog by using the generic sign-in
        // error string.
        if(statusMessage==null||statusMessage.isEmpty()){
            statusMessage=context.getString(R.string.signin_other_error);
        }

        // Passing a null listener to the OK button means pressing it only closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(statusMessage)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }

    public static String statusToString(Status status) {
        // The connection result is checked for null, so a Status without one prints a fixed
        // placeholder instead.
        return "Message: "+status.getStatusMessage()+". StatusCode: "+status.getStatusCode()+". ConnectionResult: "+
                ((status.getConnectionResult()!=null)?status.getConnectionResult().toString():"ConnectionResult unknown");
    }

    public static void showErrorWindow(Context context, String errorMsg){
        new AlertDialog.Builder(context)
                .setMessage(errorMsg)
                .setNeutralButton(android.R.string.ok, null)
                .show();
    }
}
