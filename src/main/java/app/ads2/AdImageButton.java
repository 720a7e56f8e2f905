/*
 * Image button that fetches its own icon. loadImage picks one fixed image URL by imageType, clears
 * any earlier bitmaps and starts an ImageDownloadTask. That task's ActionRunnable carries this
 * button and a callback object chosen per type.
 */
package app.ads2;

import android.content.Context;

import app.velmetro.AdCallbackRouter;
import app.data.ActionRunnable;
import app.deeplink.ApsCallbackWrapper;
import app.listeners.ClickListener;

public final class AdImageButton extends BaseImageButton {
    public final int imageType;

    /**
     * The one-argument form builds an 80 by 80 button of type 0 and is the only constructor that
     * installs a click listener.
     */
    public AdImageButton(Context context) {
        super(context, 80, 80);
        this.imageType = 0;
        setOnClickListener(new ClickListener(this, 4));
    }

    /**
     * Width and height come from i5 and i10, and no click listener is set here.
     */
    public AdImageButton(Context context, int i5, int i10, int i11) {
        super(context, i5, i10);
        this.imageType = i11;
    }

    @Override // app.ads2.BaseImageButton
    public final void loadImage() {
        // Types 0 and 1 send completion through AdCallbackRouter with codes 18 and 20. Type 2 and
        // every other value use ApsCallbackWrapper with codes 22 and 25. bitmaps is set to null
        // before each download starts.
        switch (this.imageType) {
            case 0:
                AdCallbackRouter adCallbackRouter = new AdCallbackRouter(this, 18);
                this.urls = new String[]{"https://i.amoad.com/creatives/shared/movie/info.png"};
                this.bitmaps = null;
                new ImageDownloadTask(new ActionRunnable(this, false, adCallbackRouter, 14)).execute(this.urls);
                return;
            case 1:
                AdCallbackRouter adCallbackRouter2 = new AdCallbackRouter(this, 20);
                this.urls = new String[]{"https://i.amoad.com/creatives/shared/movie/play.png"};
                this.bitmaps = null;
                new ImageDownloadTask(new ActionRunnable(this, false, adCallbackRouter2, 14)).execute(this.urls);
                return;
            case 2:
                ApsCallbackWrapper apsCallbackWrapper = new ApsCallbackWrapper(this, 22);
                this.urls = new String[]{"https://i.amoad.com/creatives/shared/movie/replay40.png"};
                this.bitmaps = null;
                new ImageDownloadTask(new ActionRunnable(this, false, apsCallbackWrapper, 14)).execute(this.urls);
                return;
            default:
                ApsCallbackWrapper apsCallbackWrapper2 = new ApsCallbackWrapper(this, 25);
                this.urls = new String[]{"https://i.amoad.com/creatives/shared/interstitial_video/close40.png"};
                this.bitmaps = null;
                new ImageDownloadTask(new ActionRunnable(this, false, apsCallbackWrapper2, 14)).execute(this.urls);
                return;
        }
    }
}
