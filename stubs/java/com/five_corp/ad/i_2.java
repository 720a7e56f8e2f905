// Stand-in for a Five ad SDK internal callback type (com.five_corp.ad.i_2, an R8 name), not served
// here; app/listeners/MultiCallbackAdapter implements it with onError(FiveAdErrorCode).
package com.five_corp.ad;

public interface i_2 {
    void onError(FiveAdErrorCode code);
}
