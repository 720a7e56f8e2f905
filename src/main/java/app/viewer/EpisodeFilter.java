package app.viewer;

import app.ads2.CommonUtilsKt;
import kotlin.Lazy;

public enum EpisodeFilter {
    ANY(0),
    RECOMMEND(1),
    PURCHASED_EPISODE(2);

    public static final Lazy labelLazy = CommonUtilsKt.createUnsafeLazy(ValueSupplier.TRANSITION_SOURCES);
    /**
     * Set explicitly, so reordering constants does not change a constant's code.
     */
    public final int code;

    private EpisodeFilter(int i) {
        this.code = i;
    }

    /**
     * The filter whose code is id; an unknown or missing id is ANY.
     */
    public static EpisodeFilter fromId(Integer id) {
        for (EpisodeFilter filter : values()) {
            if (id != null && filter.code == id) {
                return filter;
            }
        }
        return ANY;
    }
}
