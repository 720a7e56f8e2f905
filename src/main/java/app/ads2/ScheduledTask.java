/*
 * Runnable whose kind number picks one of three jobs: kind 0 drives an AdWebView's load or reload
 * cycle, kind 1 passes the value to zabq's f, and any other kind calls smoothScrollToPosition on
 * l_2's h with the value.
 */
package app.ads2;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.material.datepicker.l_2;

public final class ScheduledTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    public ScheduledTask(Object target, int value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
        this.f$1 = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // For kind 0, f$1 is the repost delay in milliseconds.
        switch (this.$r8$classId) {
            case 0:
                synchronized (((AdWebView) this.f$0).lock) {
                    AdWebView adWebView = (AdWebView) this.f$0;
                    if (adWebView.loading) {
                        // A loading view that is not ready gets no script and no repost, which
                        // ends the cycle; in the other branch, only a ready view reposts.
                        if (adWebView.ready) {
                            ((AdWebView) adWebView.reloadTask.target).loadUrl("javascript:window.amoad.reloadCheckAd();");
                            ((AdWebView) this.f$0).delayHandler.postDelayed(this, this.f$1);
                        }
                    } else {
                        adWebView.loadHtmlOrFetch();
                        AdWebView adWebView2 = (AdWebView) this.f$0;
                        if (adWebView2.ready) {
                            adWebView2.delayHandler.postDelayed(this, this.f$1);
                        }
                    }
                }
                return;
            case 1:
                ((zabq) this.f$0).f(this.f$1);
                return;
            default:
                ((l_2) this.f$0).h.smoothScrollToPosition(this.f$1);
                return;
        }
    }
}
