/*
 * Click listener whose type selects a behavior; type 0 only reads MainActivity.initMarker, and
 * every other type returns without acting.
 */
package app.listeners;

import android.view.View;

import com.calvotor.mage2.ui.common.activities.MainActivity;

public final class ViewClickListener implements View.OnClickListener {
    public final int type;

    public ViewClickListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                int marker = MainActivity.initMarker;
                return;
            default:
                return;
        }
    }

    private final void handleView(View view) {
    }
}
