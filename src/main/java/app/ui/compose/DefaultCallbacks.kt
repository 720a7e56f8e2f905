/*
 * Supplies shared one-argument lambdas for Compose modifiers. Most kinds cast the argument to a
 * SemanticsPropertyReceiver and pass it, with a fixed string, to SemanticsPropertiesKt.t. The
 * remaining kinds compute a layout value from a Number, a Density or an IntSize. Each companion
 * field is one prebuilt instance with its own kind, so callers reuse these shared objects, as
 * TitleRowContent does with pointPresentText. invoke dispatches on kind alone, and an argument of
 * the wrong type makes the cast throw ClassCastException.
 */
package app.ui.compose

import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

/** Shared semantics and layout lambdas; [kind] selects which one runs. */
class DefaultCallbacks(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function1<Any?, Any> {

    /**
     * All instances use arity 1, with kinds 0 through 17 in declaration order. Kind 17, and any
     * other value not listed in the when, takes the else branch.
     */
    companion object {

        @JvmField
        val pointPresentText: DefaultCallbacks = DefaultCallbacks(1, 0)

        @JvmField
        val episodeItem: DefaultCallbacks = DefaultCallbacks(1, 1)

        @JvmField
        val episodeThumbnail: DefaultCallbacks = DefaultCallbacks(1, 2)

        @JvmField
        val upIcon: DefaultCallbacks = DefaultCallbacks(1, 3)

        @JvmField
        val pointRewardLabel: DefaultCallbacks = DefaultCallbacks(1, 4)

        @JvmField
        val titleText: DefaultCallbacks = DefaultCallbacks(1, 5)

        @JvmField
        val recordedVolumeCount: DefaultCallbacks = DefaultCallbacks(1, 6)

        @JvmField
        val commentIcon: DefaultCallbacks = DefaultCallbacks(1, 7)

        @JvmField
        val commentCount: DefaultCallbacks = DefaultCallbacks(1, 8)

        @JvmField
        val halfScale: DefaultCallbacks = DefaultCallbacks(1, 9)

        @JvmField
        val densityDpOffset: DefaultCallbacks = DefaultCallbacks(1, 10)

        @JvmField
        val balloonText: DefaultCallbacks = DefaultCallbacks(1, 11)

        @JvmField
        val fixedOffsetA: DefaultCallbacks = DefaultCallbacks(1, 12)

        @JvmField
        val fixedOffsetB: DefaultCallbacks = DefaultCallbacks(1, 13)

        @JvmField
        val fixedOffsetC: DefaultCallbacks = DefaultCallbacks(1, 14)

        @JvmField
        val fixedOffsetD: DefaultCallbacks = DefaultCallbacks(1, 15)

        @JvmField
        val magazineOriginal: DefaultCallbacks = DefaultCallbacks(1, 16)

        @JvmField
        val defaultLabel: DefaultCallbacks = DefaultCallbacks(1, 17)
    }

    /**
     * Semantics kinds fall through and return Unit, while kinds 9, 10 and 12 to 15 return their
     * computed value directly.
     */
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30dd\u30a4\u30f3\u30c8\u30d7\u30ec\u30bc\u30f3\u30c8\u30c6\u30ad\u30b9\u30c8")
            }
            1 -> {
                // Kind 1 only checks that the argument is an Episode and then returns Unit, adding
                // no semantics.
                value as Episode
            }
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30a8\u30d4\u30bd\u30fc\u30c9\u30b5\u30e0\u30cd")
            }
            3 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "up\u30a2\u30a4\u30b3\u30f3")
            }
            4 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30dd\u30a4\u30f3\u30c8\u30d7\u30ec\u30bc\u30f3\u30c8\u30e9\u30d9\u30eb")
            }
            5 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30bf\u30a4\u30c8\u30eb\u30c6\u30ad\u30b9\u30c8")
            }
            6 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u53ce\u9332\u5dfb\u6570")
            }
            7 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30b3\u30e1\u30f3\u30c8\u30a2\u30a4\u30b3\u30f3")
            }
            8 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30b3\u30e1\u30f3\u30c8\u4ef6\u6570")
            }
            9 -> {
                // Halves any numeric input as a Float; for example, 10 becomes 5.0f and an Int 3
                // becomes 1.5f.
                val f = (value as Number).toFloat()
                return f * 0.5f
            }
            10 -> {
                // The input must be a Density, and the value returned is its o1 called with 125.
                val density = value as Density
                return density.o1(125)
            }
            11 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u5439\u304d\u51fa\u3057\u30c6\u30ad\u30b9\u30c8")
            }
            12 -> {
                // Kinds 12 through 15 share one body. The IntSize is only cast, never read, so
                // every size yields the same IntOffset: y is zero and x is the call below
                // converted to Int.
                value as IntSize
                return IntOffset(
                    com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(76, 1).toInt(),
                    0,
                )
            }
            13 -> {
                value as IntSize
                return IntOffset(
                    com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(76, 1).toInt(),
                    0,
                )
            }
            14 -> {
                value as IntSize
                return IntOffset(
                    com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(76, 1).toInt(),
                    0,
                )
            }
            15 -> {
                value as IntSize
                return IntOffset(
                    com.bytedance.sdk.component.adexpress.dynamic.Cc.a_2.d(76, 1).toInt(),
                    0,
                )
            }
            16 -> {
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30de\u30ac\u30dd\u30b1\u30aa\u30ea\u30b8\u30ca\u30eb")
            }
            else -> {
                // Reached by defaultLabel and by any kind not matched above.
                val receiver = value as SemanticsPropertyReceiver
                SemanticsPropertiesKt.t(receiver, "\u30e9\u30a4\u30c8\u30ce\u30d9\u30eb")
            }
        }
        // Only the semantics kinds and kind 1 get here; the numeric and offset kinds have already
        // returned.
        return Unit
    }
}
