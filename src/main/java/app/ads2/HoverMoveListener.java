/*
 * Consumes hover-move events and lets every other hover action fall through by returning false.
 */
package app.ads2;

import android.view.MotionEvent;
import android.view.View;

public final class HoverMoveListener implements View.OnHoverListener {

    @Override
    public final boolean onHover(View view, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_HOVER_MOVE;
    }
}
