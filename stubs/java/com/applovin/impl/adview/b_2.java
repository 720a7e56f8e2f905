// Stand-in for an AppLovin SDK internal touch hook (com.applovin.impl.adview.b_2, an R8 name),
// called as b_2.c(view, event) by app/listeners/ViewTouchListener kind 3. With no AppLovin ad view
// on screen the touch is not consumed.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public final class b_2 {
    private b_2() {
    }

    public static boolean c(View view, MotionEvent event) {
        return false;
    }
}
