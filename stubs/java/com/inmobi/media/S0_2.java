// Stand-in for an InMobi SDK internal success hook (com.inmobi.media.S0_2, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter.onSuccess calls S0_2.a(function, result). It hands the
// result to the function it was given.
package com.inmobi.media;

import kotlin.jvm.functions.Function1;

public final class S0_2 {
    private S0_2() {
    }

    public static void a(Function1<Object, Object> function, Object result) {
        function.invoke(result);
    }
}
