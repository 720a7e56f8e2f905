// Stand-in for a Tapjoy SDK internal result callback (com.tapjoy.TJTaskHandler), not served here;
// app/listeners/MultiCallbackAdapter implements it with onComplete(result).
package com.tapjoy;

public interface TJTaskHandler<T> {
    void onComplete(T result);
}
