// Stand-in for a Five ad SDK internal (com.five_corp.ad.internal.ad.k_2, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter kind 6 calls a(). No Five ad runs here, so none is made.
package com.five_corp.ad.internal.ad;

public class k_2 {
    protected k_2() {
    }

    public void a() {
    }
}
