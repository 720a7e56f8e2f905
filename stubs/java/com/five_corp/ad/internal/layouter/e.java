// Stand-in for a Five ad SDK internal (com.five_corp.ad.internal.layouter.e, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter forwards b(float, float) to it. No Five ad runs here.
package com.five_corp.ad.internal.layouter;

public class e {
    protected e() {
    }

    public void b(float x, float y) {
    }
}
