// Stand-in for a Five ad SDK internal view controller (com.five_corp.ad.internal.view.I_2, an R8
// name), not served here; app/listeners/ClickDispatcher kind 13 calls a(view) and
// MultiCallbackAdapter kind 8 calls a(). No Five ad runs here, so both do nothing.
package com.five_corp.ad.internal.view;

import android.view.View;

public class I_2 {
    protected I_2() {
    }

    public void a(View view) {
    }

    public void a() {
    }
}
