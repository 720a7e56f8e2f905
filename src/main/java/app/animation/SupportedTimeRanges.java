/*
 * Holds constant range data: a shared instance, one start/end name pair and a fixed list of
 * support ranges.
 */
package app.animation;

import com.calvotor.mage2.R;

import kotlin.Pair;

import app.collections.ArraysHelper;

import java.util.List;

public final class SupportedTimeRanges {

    public static final SupportedTimeRanges INSTANCE = new SupportedTimeRanges();

    public static final Pair supportedRange = new Pair("supported_start", "supported_end");
    /**
     * Two entries, each tying a string resource to its own start and end names.
     */
    public static final List supportRanges = ArraysHelper.listOf(new SupportRange[]{
            new SupportRange(R.string.support_author_description, "support_original_start", "support_original_end"),
            new SupportRange(R.string.support_action, "support_start", "support_end")
    });
}
