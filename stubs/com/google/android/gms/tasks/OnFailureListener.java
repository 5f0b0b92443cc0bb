// Stand-in for Play services' OnFailureListener: hears why a task failed.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
