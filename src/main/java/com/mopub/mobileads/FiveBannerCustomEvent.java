/*
 * Serves a MoPub banner through an `e_2` view created for the FIVE_SLOT_ID slot in the ad extras.
 * The class registers itself as that view's `i` listener, then forwards load, click, impression
 * and error callbacks to MoPub's load and interaction listeners. `load` must run before
 * `getAdView` returns a view, and `onInvalidate` detaches and drops the view. Impressions are
 * reported by hand, at most once per instance, from either the start callback or the
 * image-impression callback.
 */
package com.mopub.mobileads;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CLICKED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_SUCCESS;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.SHOW_FAILED;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.LifecycleListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.common.util.Views;

import e.f.a.b;
import e.f.a.e_2;
import e.f.a.g;
import e.f.a.i;
import e.f.a.m0_2;
import e.f.a.p;

@Keep
public class FiveBannerCustomEvent extends BaseAd implements i {
    private static final String ADAPTER_NAME = FiveBannerCustomEvent.class.getSimpleName();
    /**
     * Stays null until `load` finds a slot ID, and is null again after `onInvalidate`.
     */
    private e_2 lateFiveAd;
    private String lateFiveSlotId;
    @Nullable
    private FiveLifecycleListener mLifecycleListener;
    private final Object lock = new Object();
    /**
     * Set once the impression has been delivered to a listener, and never reset.
     */
    private boolean mIsImpressed = false;

    private void logImpression() {
        // The flag is set only when a listener exists. An impression that arrives with no
        // interaction listener is therefore not consumed, and a later callback can still report
        // it.
        if(!mIsImpressed) {
            final AdLifecycleListener.InteractionListener interactionListener = mInteractionListener;
            if (interactionListener != null) {
                mIsImpressed = true;
                interactionListener.onAdImpression();
            }
        }
    }

    @Override
    public boolean checkAndInitializeSdk(@NonNull Activity launcherActivity, @NonNull AdData adData) throws Exception {
        // `b.a()` is only checked here; when it is false this throws instead of starting anything.
        if(!b.a()){
            throw new Exception("Five SDK has not been initialized yet");
        } else {
            return true;
        }
    }

    @Override
    @NonNull
    public String getAdNetworkId() {
        // Before `load`, or when extras lacked the key, this returns "" rather than null.
        return this.lateFiveSlotId == null ? "" : this.lateFiveSlotId;
    }

    @Override
    public View getAdView() {
        return this.lateFiveAd;
    }

    @Override
    @Nullable
    public LifecycleListener getLifecycleListener() {
        // Under the lock, concurrent first calls create a single listener, and every call returns
        // that same instance.
        synchronized(this.lock) {
            if (this.mLifecycleListener == null) {
                this.mLifecycleListener = new FiveLifecycleListener();
            }

            return this.mLifecycleListener;
        }
    }

    public boolean isReady() {
        // False both when there is no ad view and when its state is anything other than
        // `p.LOADED`.
        return this.lateFiveAd == null ? false : this.lateFiveAd.getState() == p.LOADED;
    }

    @Override
    public void load(@NonNull Context context, @NonNull AdData adData) {
        // A missing key, or extras holding a non-String value, would fail this cast.
        this.lateFiveSlotId = (String)adData.getExtras().get("FIVE_SLOT_ID");
        if(this.lateFiveSlotId == null){
            MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "error", "Extras should contain FIVE_SLOT_ID");
             this.mLoadListener.onAdLoadFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);

        } else {
            // Automatic tracking is turned off because clicks and impressions are forwarded
            // manually from the callbacks below.
            this.setAutomaticImpressionAndClickTracking(false);
            this.lateFiveAd = new e_2(context, this.lateFiveSlotId, 0, false, true);
            // The listener is attached before `fiveAd.c.d.l(true)` runs, so any callback that call
            // produces reaches this object. A throwable from that call is passed to `m0_2.a` and
            // rethrown.
            this.lateFiveAd.setListener(this);
            e_2 fiveAd = this.lateFiveAd;
            try {
                fiveAd.c.d.l(true);
            } catch (Throwable throwable) {
                m0_2.a(throwable);
                throw throwable;
            }
        }
    }

    @Override
    public void onFiveAdClick(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "click");
        MoPubLog.log(this.lateFiveSlotId, CLICKED, ADAPTER_NAME);
        AdLifecycleListener.InteractionListener interactionListener = FiveBannerCustomEvent.this.mInteractionListener;
        if(interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    @Override
    public void onFiveAdClose(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "close");
    }

    @Override
    public void onFiveAdError(@NonNull g fiveAd, i.a fiveAdErrorCode) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "error", fiveAdErrorCode.name(), fiveAdErrorCode.a());
        
        // The ad's state decides which listener hears about the error. If it is already loaded,
        // the error is treated as a show failure for the interaction listener. Otherwise it is a
        // load failure. For example, an error with ordinal 1 before loading calls
        // `onAdLoadFailed(NETWORK_NO_FILL)`.
        if (this.isReady()) {
            MoPubLog.log(this.lateFiveSlotId, SHOW_FAILED, this.lateFiveSlotId);
            AdLifecycleListener.InteractionListener interactionListener = this.mInteractionListener;
            if(interactionListener != null) {
                interactionListener.onAdFailed(FiveAdapterConfiguration.getMoPubErrorCode(fiveAdErrorCode));
            }
        } else {
            MoPubLog.log(this.lateFiveSlotId, LOAD_FAILED, this.lateFiveSlotId);
            AdLifecycleListener.LoadListener loadListener = this.mLoadListener;
            if(loadListener != null) {
                loadListener.onAdLoadFailed(FiveAdapterConfiguration.getMoPubErrorCode(fiveAdErrorCode));
            }
        }

    }

    @Override
    public void onFiveAdImpressionImage(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "impression image");
        logImpression();
    }

    @Override
    public void onFiveAdLoad(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "load");
        MoPubLog.log(this.lateFiveSlotId, LOAD_SUCCESS, ADAPTER_NAME);
        AdLifecycleListener.LoadListener loadListener = this.mLoadListener;
        if(loadListener != null) {
            loadListener.onAdLoaded();
        }
    }

    @Override
    public void onFiveAdPause(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "pause");
    }

    @Override
    public void onFiveAdRecover(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "recover");
    }

    @Override
    public void onFiveAdReplay(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "replay");
    }

    @Override
    public void onFiveAdResume(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "resume");
    }

    @Override
    public void onFiveAdStall(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "stall");
    }

    @Override
    public void onFiveAdStart(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "start");
        // Start and image impression both funnel into `logImpression`, whose flag keeps the total
        // at one report.
        logImpression();
    }

    @Override
    public void onFiveAdViewThrough(@NonNull g fiveAd) {
        MoPubLog.log(this.lateFiveSlotId, CUSTOM, ADAPTER_NAME, "view through");
    }

    @Override
    public void onInvalidate() {
        // After this runs, `getAdView` returns null and `isReady` returns false. `lateFiveSlotId`
        // is kept, so `getAdNetworkId` still reports it.
        if (this.lateFiveAd != null) {
            Views.removeFromParent(this.lateFiveAd);
            this.lateFiveAd = null;
        }
    }
}
