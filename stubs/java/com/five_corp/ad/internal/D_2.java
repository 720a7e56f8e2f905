// Stand-in for a Five ad SDK internal (com.five_corp.ad.internal.D_2, an R8 name), not served here;
// app/listeners/MultiCallbackAdapter forwards a(int): int to it. No Five ad runs here, so none is
// made; the value is handed back unchanged.
package com.five_corp.ad.internal;

public class D_2 {
    protected D_2() {
    }

    public int a(int value) {
        return value;
    }
}
