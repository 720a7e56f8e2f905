// Stand-in for a Five ad SDK internal click target (com.five_corp.ad.internal.view.c_2, an R8 name),
// not served here; app/listeners/ClickDispatcher calls c_2.a(pair, view) (kind 14) and a(view)
// (kind 15). No Five ad runs here, so both do nothing.
package com.five_corp.ad.internal.view;

import android.util.Pair;
import android.view.View;

public class c_2 {
    protected c_2() {
    }

    public static void a(Pair<?, ?> pair, View view) {
    }

    public void a(View view) {
    }
}
