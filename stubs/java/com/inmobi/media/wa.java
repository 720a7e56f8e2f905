// Stand-in for an InMobi SDK internal touch hook (com.inmobi.media.wa, an R8 name), not served
// here; called as wa.a(view, event) by app/listeners/ViewTouchListener. The touch is not consumed.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public final class wa {
    private wa() {
    }

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
