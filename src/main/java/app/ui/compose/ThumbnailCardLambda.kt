/*
 * Keeps the arguments of either a ThumbnailCard.Content call or a FormComponents.LabeledInputField
 * call in one shared set of fields, so that either call can be replayed as a Composer callback.
 * Each internal constructor fixes kind and maps its parameters into the shared slots. invoke then
 * casts them back according to kind.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.episode.ui.FormComponents

// Recompose callback shared by the thumbnail card (kind 0) and the labeled input field (kind 1)
internal class ThumbnailCardLambda private constructor(
    private val kind: Int,
    private val text: String,
    private val number: Int,
    private val changedOrNumber: Int,
    private val payload: Any,
    private val enabled: Boolean,
    private val onTap: (() -> Unit)?,
    private val extra: Any?,
    private val modifier: Modifier,
    private val defaultsOrChanged: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Form-field form: secondNumber goes into changedOrNumber, label into payload, onSecondTap
     * into extra, and the changed mask into defaultsOrChanged.
     */
    internal constructor(
        text: String,
        number: Int,
        secondNumber: Int,
        label: String,
        enabled: Boolean,
        onTap: (() -> Unit)?,
        onSecondTap: (() -> Unit)?,
        modifier: Modifier,
        changed: Int,
    ) : this(1, text, number, secondNumber, label, enabled, onTap, onSecondTap, modifier, changed)

    /**
     * Card form: the changed mask goes into changedOrNumber, data into payload, the optional Dp
     * into extra, and the defaults mask into defaultsOrChanged.
     */
    internal constructor(
        thumbnailImageUrl: String,
        type: Int,
        data: RecommendLayoutType,
        modifier: Modifier,
        extra: Dp?,
        enabled: Boolean,
        onAction: (() -> Unit)?,
        changed: Int,
        defaults: Int,
    ) : this(0, thumbnailImageUrl, type, changed, data, enabled, onAction, extra, modifier, defaults)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            // Only the card call receives a defaults mask, passed on as stored, while its changed
            // mask gets its lowest bit set. The casts rely on the constructor that set kind having
            // stored matching types.
            0 -> ThumbnailCard.Content(
                text,
                number,
                payload as RecommendLayoutType,
                modifier,
                extra as Dp?,
                enabled,
                onTap,
                composer,
                updateChangedFlags(changedOrNumber or 1),
                defaultsOrChanged
            )
            else -> FormComponents.LabeledInputField(
                text,
                number,
                changedOrNumber,
                payload as String,
                enabled,
                onTap,
                extra as (() -> Unit)?,
                modifier,
                composer,
                updateChangedFlags(defaultsOrChanged or 1)
            )
        }
    }
}
