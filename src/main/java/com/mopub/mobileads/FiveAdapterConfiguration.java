/*
 * Adapts an ad network SDK to MoPub: it reports the adapter and network identity, starts the SDK
 * on the main thread from a string map, and converts that map to and from a `d` config object.
 * `initializeNetwork` builds a `d` with `getFiveAdConfigFromNetworkConfiguration` and passes it to
 * `e1.c`. `createFiveNetworkConfigurationFromFiveAdConfig` writes the same keys back using strings
 * the parser accepts, so the two directions round-trip. `getMoPubErrorCode` is shared with the ad
 * classes to translate `i.a` error values into MoPub error codes.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.BaseAdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import e.f.a.b;
import e.f.a.d;
import e.f.a.e1;
import e.f.a.f;
import e.f.a.i;
import e.f.a.m0_2;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Keep
public class FiveAdapterConfiguration extends BaseAdapterConfiguration {

    /**
     * The identity hash code is appended to the class name, so log lines from different instances
     * carry different tags.
     */
    private final String TAG = FiveAdapterConfiguration.class.getName() + System.identityHashCode(this);

    private static final String ADAPTER_VERSION = "1.3.0.0";

    private static final String NETWORK_NAME = "Five";

    private Handler mainThreadHandler = null;

    public static final String FIVE_APP_ID_KEY = "FIVE_APP_ID";
    public static final String FIVE_AD_FORMAT_KEY = "FIVE_AD_FORMATS";
    public static final String FIVE_IS_TEST_KEY = "FIVE_IS_TEST";
    public static final String FIVE_SLOT_ID_KEY = "FIVE_SLOT_ID";

    @NonNull
    @Override
    public String getAdapterVersion() {
        return ADAPTER_VERSION;
    }

    @Nullable
    @Override
    public String getBiddingToken(@NonNull Context context) {
        return null;
    }

    @NonNull
    @Override
    public String getMoPubNetworkName() {
        // MoPub gets the lower-case form, "five".
        return NETWORK_NAME.toLowerCase(Locale.US);
    }

    @NonNull
    @Override
    public String getNetworkSdkVersion() {
        return e.f.a.b.a() ? Integer.toString(20210119) : "unspecified";
    }

    @Override
    public void initializeNetwork(@NonNull Context context, @Nullable Map<String, String> configuration, @NonNull OnNetworkInitializationFinishedListener listener) {
        // When `b.a()` is already true, success is reported at once without touching the
        // configuration, so a null or empty map still succeeds in this case.
        if (e.f.a.b.a()) {
            // Already initialized
            callOnInitializationSuccess(listener);
            return;
        }

        // The handler is created on first use and then reused for every later call on this
        // instance.
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }

        // The config is built here on the calling thread, and only the resulting `d` is captured
        // by the posted task.
        if (configuration != null && configuration.containsKey(FIVE_APP_ID_KEY)) {
            final d fiveAdConfig = getFiveAdConfigFromNetworkConfiguration(configuration);
            mainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // `b.a()` is checked again inside the task because other calls may have run
                    // between posting and running. If it has become true, `e1.c` is skipped and
                    // success is still reported.
                    if (!b.a()) {
                        // Any throwable from `e1.c` is handed to `m0_2.a` and then rethrown on the
                        // main thread, so `callOnInitializationSuccess` is not reached in that
                        // case.
                        try {
                            e1.c(context, fiveAdConfig);
                        } catch (Throwable throwable) {
                            m0_2.a(throwable);
                            throw throwable;
                        }
                    }

                    callOnInitializationSuccess(listener);
                }
            });
            // The app ID is required to initialize the SDK. If it's not provided, the initialization will fail.
        } else {
            Log.w(TAG, "Failed to initialize Five SDK via MoPub");

            callOnInitializationFailure(listener);
        }
    }

    @NonNull
    public static Map<String, String> createFiveNetworkConfigurationFromFiveAdConfig(@NonNull d fiveAdConfig) {
        Map<String, String> map = new HashMap<>();
        map.put(FIVE_APP_ID_KEY, fiveAdConfig.a);
        map.put(FIVE_AD_FORMAT_KEY, toStringAdFormats(fiveAdConfig.b));
        map.put(FIVE_IS_TEST_KEY, fiveAdConfig.c_3 ? "true" : "false");
        return map;
    }

    @NonNull
    private static d getFiveAdConfigFromNetworkConfiguration(@NonNull Map<String, String> configuration) {
        String fiveAppId = configuration.get(FIVE_APP_ID_KEY);
        d fiveAdConfig = new d(fiveAppId);
        // A missing FIVE_AD_FORMATS key defaults to VIDEO_REWARD only. A key that is present but
        // empty goes to the parser and yields an empty set instead.
        if (configuration.containsKey(FIVE_AD_FORMAT_KEY)) {
            fiveAdConfig.b = parseAdFormatsString(configuration.get(FIVE_AD_FORMAT_KEY));
        } else {
            fiveAdConfig.b = EnumSet.of(f.VIDEO_REWARD);
        }
        // Only a case-insensitive "true" sets `c_3`. Any other value, or no key, leaves it as the
        // `d` constructor set it.
        if (configuration.containsKey(FIVE_IS_TEST_KEY) && "true".equalsIgnoreCase(configuration.get(FIVE_IS_TEST_KEY))) {
            fiveAdConfig.c_3 = true;
        }
        return fiveAdConfig;
    }

    @NonNull
    private static EnumSet<f> parseAdFormatsString(@Nullable String adFormatsString) {
        final String TAG_PARSE_ADFORMATS = FiveAdapterConfiguration.class.getName();
        final EnumSet<f> fiveAdFormats = EnumSet.noneOf(f.class);

        // A null or empty string gives an empty set rather than an exception, after an error log.
        if (adFormatsString == null || adFormatsString.isEmpty()) {
            Log.e(TAG_PARSE_ADFORMATS, "Ad format is empty. You must specify at least one ad format.");
            return fiveAdFormats;
        }

        // Each comma-separated token is trimmed and upper-cased before matching, and the EnumSet
        // drops duplicates. For example, " native,Reward,interstitial,foo" gives {CUSTOM_LAYOUT,
        // VIDEO_REWARD}, with "foo" logged and skipped. An empty token between two commas is also
        // logged as invalid.
        for (String format : adFormatsString.split(",")) {
            final String formatUpper = format.trim().toUpperCase(Locale.US);
            if(formatUpper.equals("CUSTOMLAYOUT") || formatUpper.equals("CUSTOM_LAYOUT") || formatUpper.equals("CUSTOM LAYOUT") || formatUpper.equals("NATIVE")) {
                fiveAdFormats.add(f.CUSTOM_LAYOUT);
            } else if(formatUpper.equals("REWARD") || formatUpper.equals("VIDEOREWARD") || formatUpper.equals("VIDEO_REWARD") || formatUpper.equals("VIDEO REWARD") || formatUpper.equals("INTERSTITIAL")) {
                fiveAdFormats.add(f.VIDEO_REWARD);
            } else if(formatUpper.equals("INFEED") || formatUpper.equals("IN_FEED") || formatUpper.equals("IN FEED")) {
                fiveAdFormats.add(f.IN_FEED);
            } else if(formatUpper.equals("W320H180") || formatUpper.equals("W320_H180") || formatUpper.equals("W320 H180") ) {
                fiveAdFormats.add(f.W320_H180);
            } else {
                Log.e(TAG_PARSE_ADFORMATS, "Invalid ad format: " + format);
            }
        }

        return fiveAdFormats;
    }

    @NonNull
    private static String toStringAdFormats(@NonNull EnumSet<f> adFormats) {
        List<String> formatStrings = new ArrayList<>();
        for (f format : adFormats) {
            // The output string is chosen by the `f` constant's ordinal position, not by its name.
            // Constants at any other ordinal add nothing, so an all-unmatched set joins to "".
            switch (format.ordinal()) {
                case 2:
                    formatStrings.add("IN_FEED");
                    break;
                case 4:
                    formatStrings.add("W320_H180");
                    break;
                case 6:
                    formatStrings.add("CUSTOM_LAYOUT");
                    break;
                case 7:
                    formatStrings.add("VIDEO_REWARD");
                    break;
            }
        }
        return TextUtils.join(",", formatStrings);
    }

    private void callOnInitializationSuccess(@NonNull OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_INITIALIZATION_SUCCESS);
    }

    private void callOnInitializationFailure(@NonNull OnNetworkInitializationFinishedListener listener) {
        listener.onNetworkInitializationFinished(this.getClass(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }

    /**
     * The mapping also goes by the `i.a` ordinal. For example, ordinal 5 gives INTERNAL_ERROR, 9
     * gives CANCELLED, and any ordinal above 11 gives UNSPECIFIED.
     */
    public static MoPubErrorCode getMoPubErrorCode(i.a fiveErrorCode) {
            MoPubErrorCode errorCode;
            switch (fiveErrorCode.ordinal()) {
                case 0:
                    errorCode = MoPubErrorCode.NETWORK_INVALID_STATE;
                    break;
                case 1:
                    errorCode = MoPubErrorCode.NETWORK_NO_FILL;
                    break;
                case 2:
                    errorCode = MoPubErrorCode.NO_FILL;
                    break;
                case 3:
                    errorCode = MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR;
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 10:
                    errorCode = MoPubErrorCode.INTERNAL_ERROR;
                    break;
                case 8:
                    errorCode = MoPubErrorCode.MISSING_AD_UNIT_ID;
                    break;
                case 9:
                    errorCode = MoPubErrorCode.CANCELLED;
                    break;
                case 11:
                    errorCode = MoPubErrorCode.AD_SHOW_ERROR;
                    break;
                default:
                    errorCode = MoPubErrorCode.UNSPECIFIED;
            }
            return errorCode;
    }
}
