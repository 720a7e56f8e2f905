// Stand-in for a Five ad SDK internal (com.five_corp.ad.internal.context.g, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter calls g.a(f). No Five ad runs here, so it does nothing.
package com.five_corp.ad.internal.context;

public final class g {
    private g() {
    }

    public static void a(f context) {
    }
}
