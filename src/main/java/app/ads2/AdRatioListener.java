/*
 * Reacts to visible-ratio reports in one of two modes fixed at construction: mode 0 drives enter
 * and exit callbacks on a VisibilityThresholdView, and any other mode toggles a PlayerTarget's
 * visible flag at 50% and refreshes its playback.
 */
package app.ads2;

import android.view.View;

public final class AdRatioListener implements VisibilityListener {
    public final int mode;
    public final View target;

    public AdRatioListener(View view, int i) {
        this.mode = i;
        this.target = view;
    }

    @Override
    public final void onVisibilityChanged(View view, float ratio) {
        switch (this.mode) {
            case 0:
                // Fire enter/exit callbacks when the visible ratio crosses a threshold
                VisibilityThresholdView thresholdView = (VisibilityThresholdView) this.target;
                float enter = thresholdView.enterThreshold;
                float exit = thresholdView.exitThreshold;
                // When enter >= exit the thresholds form a band: entering needs a rise across
                // enter, exiting a fall across exit. Example: enter 0.7, exit 0.3; 0.5 to 0.8
                // enters, 0.8 to 0.4 stays entered, 0.4 to 0.2 exits.
                if (enter >= exit) {
                    boolean entered = thresholdView.entered;
                    float previous;
                    if (!entered && (previous = thresholdView.lastRatio) < ratio) {
                        if (previous < enter && enter <= ratio) {
                            thresholdView.entered = true;
                            thresholdView.onEnter();
                        }
                    } else if (entered) {
                        float last = thresholdView.lastRatio;
                        if (ratio < last && ratio < exit && exit <= last) {
                            thresholdView.entered = false;
                            thresholdView.onExit();
                        }
                    }
                } else {
                    boolean entered = thresholdView.entered;
                    float previous;
                    if (!entered && (previous = thresholdView.lastRatio) < ratio) {
                        if (previous < enter && enter <= ratio || previous < exit && exit <= ratio) {
                            thresholdView.entered = true;
                            thresholdView.onEnter();
                        }
                    } else if (entered) {
                        float last = thresholdView.lastRatio;
                        if (ratio < last && (ratio < enter && enter <= last || ratio < exit && exit <= last)) {
                            thresholdView.entered = false;
                            thresholdView.onExit();
                        }
                    }
                }
                // Updated on every report, including ones that trigger nothing, so crossings are
                // judged between consecutive reports.
                thresholdView.lastRatio = ratio;
                return;
            default:
                PlayerTarget playerTarget = (PlayerTarget) this.target;
                boolean wasVisible = playerTarget.visible;
                // Only state changes call updatePlayback: reports of 0.6 then 0.7 set visible
                // once, and a later 0.4 clears it.
                if (!wasVisible && ratio >= 0.5f) {
                    playerTarget.visible = true;
                } else if (!wasVisible || !(ratio < 0.5f)) {
                    return;
                } else {
                    playerTarget.visible = false;
                }
                playerTarget.updatePlayback();
                return;
        }
    }
}
