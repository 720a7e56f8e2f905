/*
 * Holds one app-wide observable slot for pending events, with no value at start.
 */
package app.viewer;

import androidx.lifecycle.MutableLiveData;

public abstract class EventHolder {
    public static final MutableLiveData pendingEvents = new MutableLiveData<>();
}
