// Stand-in for Amazon Publisher Services' viewability session (com.amazon.device.ads.DtbOmSdkSessionManager),
// not served here; app/listeners/MultiCallbackAdapter registers the close button with
// addFriendlyObstruction(view, purpose). The views are kept; nothing is measured.
package com.amazon.device.ads;

import android.view.View;

import com.iab.omid.library.amazon.adsession.FriendlyObstructionPurpose;

import java.util.LinkedHashMap;
import java.util.Map;

public class DtbOmSdkSessionManager {
    private final Map<View, FriendlyObstructionPurpose> obstructions = new LinkedHashMap<>();

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose) {
        if (view != null) {
            obstructions.put(view, purpose);
        }
    }
}
