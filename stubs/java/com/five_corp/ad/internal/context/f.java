// Stand-in for a Five ad SDK internal (com.five_corp.ad.internal.context.f, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter passes one to context.g.a. No Five ad runs here.
package com.five_corp.ad.internal.context;

public class f {
    protected f() {
    }
}
