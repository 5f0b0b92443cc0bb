// Stand-in for Play services' OnCanceledListener: hears a task being cancelled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
