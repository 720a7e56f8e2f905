/*
 * Plan tiers holding plain codes, not a CodedEnum; cachedValues is a Kotlin Lazy built by
 * createUnsafeLazy from EnumValuesProvider.INSTANCE.
 */
package app.data.history;

import app.ads2.CommonUtilsKt;
import kotlin.Lazy;

public enum PlanTier {
    BASIC(1),
    TRIAL(2);
    
    public static final Lazy<PlanTier[]> cachedValues = CommonUtilsKt.createUnsafeLazy(EnumValuesProvider.INSTANCE);
    public final int code;

    private PlanTier(int i) {
        this.code = i;
    }
}
