// Stand-in for the Five ad SDK's error codes (com.five_corp.ad.FiveAdErrorCode), not served here.
// app/listeners/MultiCallbackAdapter.onError forwards one to the AdLoader callbacks. NO_AD is the
// answer these stand-ins would give, as no Five ad is ever served.
package com.five_corp.ad;

public enum FiveAdErrorCode {
    NO_AD
}
