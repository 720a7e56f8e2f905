// Stand-in for Amazon Publisher Services' bid result (com.amazon.device.ads.DTBAdResponse), named
// by DTBAdCallback.onSuccess. The DTBAdRequest stand-in never wins a bid, so none is ever made.
package com.amazon.device.ads;

public final class DTBAdResponse {
    private DTBAdResponse() {
    }
}
