// Stand-in for Amazon Publisher Services' bid failure (com.amazon.device.ads.AdError), passed to
// DTBAdCallback.onFailure by the DTBAdRequest stand-in.
package com.amazon.device.ads;

public final class AdError {
    public enum ErrorCode {
        NO_FILL
    }

    private final ErrorCode code;
    private final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{" + code + ": " + message + "}";
    }
}
