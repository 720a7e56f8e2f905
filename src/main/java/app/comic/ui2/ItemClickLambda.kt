/*
 * Wraps a no-argument action in a three-argument function whose result depends on kind. Kind 1
 * returns a modifier. Every other kind returns Unit after either running content or skipping.
 * Kinds 0 and 2 and the fallback branch share identical code.
 */
package app.comic.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Kind 1 turns a modifier into a clickable one running [content];
 * every other kind is item content that runs [content] unless the item can be skipped.
 */
class ItemClickLambda(
    val kind: Int,
    val content: () -> Unit,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any? = when (kind) {
        0 -> {
            val itemComposer = composer as Composer
            val flags = (changed as Number).toInt()
            // Mask 0x51 takes bits 0, 4 and 6, and skipping needs exactly bit 4. Flags 0x10 let a
            // skipping composer skip, while 0x11 (bit 0 set) or 0x50 run content.
            if ((flags and 0x51) == 0x10 && itemComposer.skipping) {
                itemComposer.skipToGroupEnd()
            } else {
                content()
            }
            Unit
        }
        1 -> {
            val modifier = receiver as Modifier
            val itemComposer = composer as Composer
            // Two replaceable groups are opened here and must close in reverse order: the inner
            // one around the remembered value, the outer one after clickable is built.
            itemComposer.startReplaceableGroup(1389279464)
            itemComposer.startReplaceableGroup(-492369756)
            var interactionSource = itemComposer.rememberedValue()
            // On the first composition the slot holds Composer.Empty, so a new source is created
            // and stored. Later passes read back the same instance.
            if (interactionSource == Composer.Empty) {
                interactionSource = MutableInteractionSource()
                itemComposer.updateRememberedValue(interactionSource)
            }
            itemComposer.endReplaceableGroup()
            // With indication null the click draws no indication, and the label and role are left
            // unset.
            val clickableModifier = modifier.clickable(
                interactionSource = interactionSource as MutableInteractionSource,
                indication = null,
                enabled = true,
                onClickLabel = null,
                role = null,
                onClick = content,
            )
            itemComposer.endReplaceableGroup()
            clickableModifier
        }
        2 -> {
            val itemComposer = composer as Composer
            val flags = (changed as Number).toInt()
            if ((flags and 0x51) == 0x10 && itemComposer.skipping) {
                itemComposer.skipToGroupEnd()
            } else {
                content()
            }
            Unit
        }
        else -> {
            val itemComposer = composer as Composer
            val flags = (changed as Number).toInt()
            if ((flags and 0x51) == 0x10 && itemComposer.skipping) {
                itemComposer.skipToGroupEnd()
            } else {
                content()
            }
            Unit
        }
    }
}
