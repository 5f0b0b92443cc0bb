// Stand-in for Play services' Status: the outcome of a call, as a code and a message.
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public class Status {
    public static final int SUCCESS = 0;
    public static final int INTERRUPTED = 14;
    public static final int CANCELED = 16;

    private final int statusCode;
    private final String statusMessage;
    private final ConnectionResult connectionResult;

    public Status(int statusCode, String statusMessage, ConnectionResult connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.connectionResult = connectionResult;
    }

    /**
     * Only code 0 succeeds here; the library also counts negative codes, such as cached success,
     * as success.
     */
    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public boolean isCanceled() {
        return statusCode == CANCELED;
    }

    public boolean isInterrupted() {
        return statusCode == INTERRUPTED;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
