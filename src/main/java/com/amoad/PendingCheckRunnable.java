/*
 * Tops up a slot bundle's ads when there is more than one page. For example, pageCount 3 and
 * pageSize 5 need 10 ads, so with 7 stored it calls load.
 */
package com.amoad;

import androidx.annotation.NonNull;

public final class PendingCheckRunnable implements Runnable{

    @NonNull
    public final ButtonSlotBundle owner;

    public PendingCheckRunnable(@NonNull ButtonSlotBundle owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.pageCount > 1) {
            int needCount = (owner.pageCount - 1) * owner.pageSize;
            if (owner.ads.size() < needCount) {
                ButtonSlotBundle.load(owner);
            }
        }
    }
}
