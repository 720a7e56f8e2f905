// Stand-in for a Five ad SDK internal click target (com.five_corp.ad.internal.layouter.g, an R8
// name), not served here; app/listeners/ClickDispatcher kind 6 calls a(view). No Five ad runs here.
package com.five_corp.ad.internal.layouter;

import android.view.View;

public class g {
    protected g() {
    }

    public void a(View view) {
    }
}
