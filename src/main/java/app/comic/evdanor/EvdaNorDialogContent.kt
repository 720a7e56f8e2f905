/*
 * Lays out the bulk-buy dialog body as one column: comic header, status block, action button,
 * point summary, a 20 dp gap, a divider and a full-width cancel button, in that order. invoke
 * creates or reuses the column's layout node. It then hands each child its captured values plus a
 * flag word cut from dialogChanged and dialogChanged1 with shifts and masks. The cancel handler is
 * remembered in the composition, so its identity changes only when onCancelClick does.
 */
package app.comic.evdanor

import androidx.compose.animation.b_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.modifierMaterializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.history.ReceiveStatus
import com.calvotor.mage2.R
import common.CallbackLambda
import kotlin.jvm.internal.Lambda
import ui.ComposeHelpers

class EvdaNorDialogContent(
    val thumbnail: String,
    val title: String,
    val author: String,
    val dialogChanged: Int,
    val comicCount: Int,
    val currentPoint: Int,
    val price: Int,
    val pointBackText: String,
    val evdaNorPointBackStatus: ReceiveStatus,
    val onBuyClick: Function0<*>,
    val onPointShopClick: Function0<*>,
    val dialogChanged1: Int,
    val comicPointBack: Int,
    val evdaNorPointBack: Int,
    val onCancelClick: Function0<*>
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, off: Int) {
        Unit.takeIf { (off and 0xb) != 2 || composer.skipping.not() }?.let {
            // column layout node with horizontally centered children
            val horizontalAlignment = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            val modifier = Modifier
            // The policy combines top arrangement with centered alignment and is set on the node
            // below, so call order below is the vertical order on screen.
            val measurePolicy = columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val compositeKeyHash = composer.compositeKeyHash
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val materializer = modifierMaterializerOf(modifier)
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            // While inserting, a new node is built from ComposeUiNode.Constructor. On later passes
            // the existing node is reused, and only the Updater calls change it.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, ComposeUiNode.SetMeasurePolicy, measurePolicy)
            Updater.set(composer, ComposeUiNode.SetResolvedCompositionLocals, localMap)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on first insert, or when the remembered value differs from
            // the current hash; unchanged passes skip the write.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                ComposeHelpers.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            ComposeHelpers.materializeModifier(0, materializer, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The header keeps bits 1 to 9 of dialogChanged. For example, 0x40E masked with 0x3fe
            // leaves 0x00E.
            EvdaNorComicHeader(thumbnail, title, author, composer, dialogChanged and 0x3fe)
            val shiftedBy15 = dialogChanged shr 15
            // Status flags merge two shifted copies. For example, dialogChanged = 0x1000 gives
            // (0x1000 shr 9) and 0x3fe = 0x8 while shiftedBy15 is 0, so the status content
            // receives 0x8.
            EvdaNorStatusContent(
                comicCount, currentPoint, price, pointBackText, evdaNorPointBackStatus, composer,
                ((dialogChanged shr 9) and 0x3fe) or (shiftedBy15 and 0x1c00) or (shiftedBy15 and 0xe000)
            )
            val shiftedBy12 = dialogChanged shr 12
            val shiftedChanged1 = dialogChanged1 shl 6
            // For example, dialogChanged1 = 0x4 shifted left by 6 is 0x100, which the 0x380 mask
            // keeps. The button then gets 0x100 combined with whatever 0x7e keeps of dialogChanged
            // shr 12.
            EvdaNorActionButton(
                currentPoint, price, onBuyClick, onPointShopClick, composer,
                (shiftedBy12 and 0x7e) or (shiftedChanged1 and 0x380) or (shiftedChanged1 and 0x1c00)
            )
            EvdaNorPointSummary(currentPoint, price, comicPointBack, evdaNorPointBack, composer, shiftedBy12 and 0x1ffe)
            Spacer(composer, modifier.height(20.dp))
            Divider(null, 0L, 0.0f, 0.0f, composer, 0, 15)
            // composer.changed compares onCancel with the value stored last pass. A new
            // CallbackLambda is built and stored only when that differs, or on the first pass when
            // the slot holds Composer.Empty; otherwise the stored handler is reused.
            composer.startReplaceableGroup(1157296644)
            val onCancel = onCancelClick
            val invalid = composer.changed(onCancel)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = CallbackLambda(4, onCancel)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceableGroup()
            // The test tag gives UI tests a handle on the cancel button, which spans the full
            // width at 52 dp high.
            val buttonModifier = modifier.height(52.dp).fillMaxWidth(1.0f).testTag("comic_bulk_buy_dialog_cancel_point_tag")
            Button(
                onClick as () -> Unit, buttonModifier, false, null, null, null, null,
                ButtonDefaults.buttonColors(colorResource(R.color.base_white, composer), 0L, composer, 0, 14), null,
                EvdaNorComposableSingletons.cancelButtonContent, composer, 805306416, 380
            )
            b_2.D(composer)
        } ?: kotlin.run {
            composer.skipToGroupEnd()
        }
    }
}
