// Stand-in for a Five ad SDK internal callback type (com.five_corp.ad.internal.time.b_2, an R8
// name), not served here; app/listeners/MultiCallbackAdapter implements it with a(int): int.
package com.five_corp.ad.internal.time;

public interface b_2 {
    int a(int value);
}
