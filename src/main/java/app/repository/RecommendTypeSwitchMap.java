package app.repository;

import analytics.RecommendType;
import kotlin.Lazy;

public abstract class RecommendTypeSwitchMap {
    // Switch case for each recommend type ordinal; 0 falls to the default branch.
    public static final int[] $SwitchMap$analytics$RecommendType;

    static {
        // The array is sized from values(), so every ordinal is a valid index.
        int[] cases = new int[RecommendType.values().length];
        try {
            Lazy valueMapDelegate = RecommendType.valueMapDelegate;
            // Only index 1 is set, so only the type with that ordinal reaches case 1 in
            // GetRecommendTitleListCall.
            cases[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$analytics$RecommendType = cases;
    }
}
