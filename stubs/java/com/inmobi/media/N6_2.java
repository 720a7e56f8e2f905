// Stand-in for an InMobi SDK internal touch hook (com.inmobi.media.N6_2, an R8 name), not served
// here; called as N6_2.a(view, event) by app/listeners/ViewTouchListener. The touch is not consumed.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class N6_2 {
    private N6_2() {
    }

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
