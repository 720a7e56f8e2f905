/*
 * Runs one load through ViewHolderBinding.runLoad, reports an OutOfMemoryError as AMoAdError 9002
 * through the binding's handler when the request has a callback router, and calls finishLoad with
 * the request's urlOrTag afterwards.
 */
package app.ads2;

import android.os.Handler;

import com.amoad.AMoAdError;

import app.velmetro.AdCallbackRouter;
import app.data.TemporaryImageCacheDao;
import app.dispatch.CacheEntryHolder;

public final class AdLoadTask implements Runnable {
    public final ViewHolderBinding loader;
    public final TemporaryImageCacheDao request;

    public AdLoadTask(ViewHolderBinding viewHolderBinding, TemporaryImageCacheDao temporaryImageCacheDao) {
        this.loader = viewHolderBinding;
        this.request = temporaryImageCacheDao;
    }

    @Override
    public final void run() {
        TemporaryImageCacheDao temporaryImageCacheDao = this.request;
        ViewHolderBinding viewHolderBinding = this.loader;
        try {
            ViewHolderBinding.runLoad(viewHolderBinding, temporaryImageCacheDao);
        } catch (OutOfMemoryError e) {
            // Report the out-of-memory failure to the callback on the handler thread
            if (((AdCallbackRouter) temporaryImageCacheDao.defaultValue) != null) {
                Handler handler = (Handler) viewHolderBinding.secondaryRef;
                AMoAdError aMoAdError = new AMoAdError(9002, "メモリ不足のため広告を表示できません。", e);
                if (((AdCallbackRouter) temporaryImageCacheDao.defaultValue) != null) {
                    handler.post(new CacheEntryHolder(temporaryImageCacheDao, null, aMoAdError, false, 5));
                }
            }
        } finally {
            ViewHolderBinding.finishLoad(viewHolderBinding, (String) temporaryImageCacheDao.urlOrTag);
        }
    }

    @Override
    public final String toString() {
        // The string form is the request's visibility value, turned into text by concatenation
        // with an empty string.
        return "" + this.request.getVisibility();
    }
}
