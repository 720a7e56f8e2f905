/*
 * Dialog button handler that hands its stored URL to adView.d, whatever the button or dialog.
 */
package app.ads2;

import android.content.DialogInterface;

import com.amoad.AMoAdView;

public final class AdUrlClickListener implements DialogInterface.OnClickListener {
    public final AMoAdView adView;
    public final String url;

    public AdUrlClickListener(AMoAdView adView, String str) {
        this.adView = adView;
        url = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        adView.d(url);
    }
}
