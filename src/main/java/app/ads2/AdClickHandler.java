/*
 * Handles taps on the controls of an interstitial ad owned by a p_2 object. The action code fixed
 * at construction picks the behaviour: 0 closes the ad, and any other value opens the ad's link.
 */
package app.ads2;

import android.view.View;

import com.amoad.AMoAdView;
import com.amoad.InterstitialAd;

public final class AdClickHandler implements View.OnClickListener {
    public final int action;
    public final com.amoad.p_2 owner;

    public AdClickHandler(com.amoad.p_2 interstitialController, int i5) {
        this.action = i5;
        this.owner = interstitialController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Case 0 first notifies the close listener r with Result.Close when one is set, then calls
        // f() and e() on the owner in that order.
        switch (this.action) {
            case 0:
                com.amoad.p_2 interstitialController = this.owner;
                InterstitialAd.OnCloseListener onCloseListener = interstitialController.r;
                if (onCloseListener != null) {
                    onCloseListener.onClose(InterstitialAd.Result.Close);
                }
                interstitialController.f();
                interstitialController.e();
                return;
            default:
                com.amoad.p_2 interstitialController2 = this.owner;
                AMoAdView aMoAdView = interstitialController2.d;
                // When d holds no ad view the tap does nothing; otherwise click point u is
                // recorded before the link URL is handed to d().
                if (aMoAdView != null) {
                    aMoAdView.setClickPoint(interstitialController2.u);
                    AMoAdView aMoAdView2 = interstitialController2.d;
                    aMoAdView2.d(aMoAdView2.getLinkUrl());
                    return;
                }
                return;
        }
    }
}
