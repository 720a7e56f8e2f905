/*
 * Touch listener whose type picks how a touch is handled: turned into a click, passed to a
 * third-party SDK helper whose result is returned, or used to pull focus.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.applovin.impl.v1_2;
import com.inmobi.media.N6_2;
import com.inmobi.media.wa;
import com.calvotor.mage2.ui.common.activities.MainActivity;

public final class ViewTouchListener implements View.OnTouchListener {

    public final int type;

    public ViewTouchListener(int type) {
        this.type = type;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.type) {
            case 0:
                int marker = MainActivity.initMarker;
                view.performClick();
                // Returns true so the touch is consumed once performClick has fired the view's
                // click handling.
                return true;
            case 1:
                return N6_2.a(view, motionEvent);
            case 2:
                return wa.a(view, motionEvent);
            case 3:
                return com.applovin.impl.adview.b_2.c(view, motionEvent);
            case 4:
                return v1_2.E(view, motionEvent);
            default:
                if (view.hasFocus()) {
                    return false;
                }
                view.requestFocus();
                // Both branches return false so the touch is not consumed; focus is requested only
                // when the view lacks it.
                return false;
        }
    }
}
