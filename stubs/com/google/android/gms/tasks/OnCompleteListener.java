/* Stand-in for Play services' task listener (play-services-tasks is not served here). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
