/*
 * Builds an interstitial video screen on a black background. The activity's view c is moved into
 * this layout under a ConstraintSet entry for id 1 that carries the given ratio string, and d, e
 * and f are then added above it. On each layout pass, c.a.D.a.a is applied to d and
 * AMoAdPlacement.BOTTOM_LEFT.a is applied to f against c, and e is laid over d, scaled by c.a.D.c.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.amoad.AMoAdInterstitialVideoActivity;
import com.amoad.AMoAdPlacement;

public final class InterstitialLayout extends ConstraintLayout {

    public final AMoAdInterstitialVideoActivity activity;

    public InterstitialLayout(
            AMoAdInterstitialVideoActivity activity,
            Context context,
            String layoutRatio) {
        super(context);
        this.activity = activity;
        // A view can have only one parent, so c is detached from any previous one before addView.
        if (activity.c.getParent() != null) {
            ((ViewGroup)activity.c.getParent()).removeView(activity.c);
        }
        addView(activity.c);
        // Every ConstraintSet entry below refers to this id 1.
        activity.c.setId(1);
        ConstraintSet set = new ConstraintSet();
        set.g(1)
                .d.y = layoutRatio;
        set.g(1)
                .d.b = 0;
        set.g(1)
                .d.c = 0;
        set.d(1, 3, 0, 3);
        set.d(1, 4, 0, 4);
        set.d(1, 6, 0, 6);
        set.d(1, 7, 0, 7);
        set.a(this);
        addView(activity.d);
        addView(activity.e);
        addView(activity.f);
        setBackgroundResource(android.R.color.black);
    }

    public final int getHorizontalInset() {
        int w1 = activity.d.getMeasuredWidth();
        int w2 = (int)(w1 * activity.c.a.D.c);
        int gap = w1 - w2;
        // Half of the width that d loses when scaled: width 100 with factor 0.6 gives 60, a gap of
        // 40 and an inset of 20; a factor of 1 or more yields 0.
        return gap <= 0 ? 0 : gap / 2;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super.onLayout, so d already has its final position when e is placed from it.
        activity.c.a.D.a.a(activity.d, activity.c);
        AMoAdPlacement.BOTTOM_LEFT.a(activity.f, activity.c);
        // The same inset offsets both the top and the left edge. With d at (10, 20), size 100 by
        // 50 and factor 0.6, e spans 30..90 across and 40..70 down.
        final int top2 = (activity.d.getTop() + getHorizontalInset());
        final int left2 = (activity.d.getLeft() + getHorizontalInset());
        final int right2 = left2 + (int)(activity.d.getMeasuredWidth() * activity.c.a.D.c);
        final int bottom2 = top2 + (int)(activity.d.getMeasuredHeight() * activity.c.a.D.c);
        activity.e.layout(left2, top2, right2, bottom2);
    }
}
