/*
 * Runs the bundle's load when executed and ignores its result, so a reload can be posted as a
 * task.
 */
package com.amoad;

import androidx.annotation.NonNull;

public final class ReloadRunnable implements Runnable{

    @NonNull
    public final ButtonSlotBundle owner;

    public ReloadRunnable(@NonNull ButtonSlotBundle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ButtonSlotBundle.load(owner);
    }
}
