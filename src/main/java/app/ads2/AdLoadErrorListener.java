/*
 * Callback that receives an AdImage together with the AMoAdError reported for it.
 */
package app.ads2;

import com.amoad.AMoAdError;

public interface AdLoadErrorListener {
    void onAdError(AdImage adImage, AMoAdError aMoAdError);
}
