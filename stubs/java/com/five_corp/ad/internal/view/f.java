// Stand-in for a Five ad SDK internal callback type (com.five_corp.ad.internal.view.f, an R8
// name), not served here; app/listeners/MultiCallbackAdapter implements it with a(float, float).
package com.five_corp.ad.internal.view;

public interface f {
    void a(float x, float y);
}
