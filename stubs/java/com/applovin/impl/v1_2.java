// Stand-in for an AppLovin SDK internal touch hook (com.applovin.impl.v1_2, an R8 name), called as
// v1_2.E(view, event) by app/listeners/ViewTouchListener kind 4. The touch is not consumed.
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public final class v1_2 {
    private v1_2() {
    }

    public static boolean E(View view, MotionEvent event) {
        return false;
    }
}
