/*
 * Supplies composable content for one of six cases chosen by caseIndex, invoked with a composer
 * and an int parameter. Cases 0 and 1 treat content as a PickerDialogFragment: case 0 draws the
 * footer spotlight for it, and case 1 draws a search scaffold whose slot holds another instance of
 * this class running case 0. Cases 2 to 5 and every other index wrap content as a button's click
 * action, keeping that handler in the composer between calls.
 */
package app.listeners

import androidx.compose.material.ButtonKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import app.favorite.ui.NoArgInvoker
import app.compose.SearchScaffold
import app.ui.compose2.FooterSpotlightLayout
import comic.reservation.dialog.ButtonColors2
import kotlin.jvm.internal.Lambda

class ComposeContentLambda(
    unused: Int,
    @JvmField val caseIndex: Int,
    @JvmField val content: Function0<*>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    constructor(fragment: PickerDialogFragment, caseIndex: Int) : this(0, caseIndex, fragment)

    override fun invoke(composer: Composer, param: Int) {
        when (caseIndex) {
            0 -> {
                // The branch body is skipped only when param masked with 0xb equals 2 and
                // composer.i() is true; param 6 gives 0110 and 1011 = 0010, so the check reaches
                // composer.i(), while param 3 gives 3 and the content is always drawn.
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    FooterSpotlightLayout.FooterSpotlight(content as PickerDialogFragment, null, composer, 0)
                }
            }
            1 -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    // The slot argument hands ComposableLambdaKt.b a new ComposeContentLambda with
                    // caseIndex 0 and the same fragment, so the nested instance runs the footer
                    // spotlight branch.
                    SearchScaffold(
                        null, false, false, false, false, false,
                        ComposableLambdaKt.b(composer, -1507347392, ComposeContentLambda(content as PickerDialogFragment, 0)),
                        composer,
                        1572864
                    )
                }
            }
            2 -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    // Remembers the click handler for as long as the wrapped action stays the same
                    composer.w(1157296644)
                    val action = content
                    // A new handler is built when composer.L reports the action changed or
                    // composer.x returns Composer.Companion.a; otherwise the value from composer.x
                    // is reused.
                    val actionChanged = composer.L(action)
                    var onClick = composer.x()
                    if (actionChanged || onClick === Composer.Companion.a) {
                        // Button branches differ only in the NoArgInvoker code and ButtonColors2
                        // content: 2 uses 18, 3 uses 20, 4 uses 21, 5 uses 22, others 23;
                        // caseIndex 4 builds NoArgInvoker(21, action) with contentForAction21.
                        onClick = NoArgInvoker(18, action)
                        composer.r(onClick)
                    }
                    composer.K()
                    ButtonKt.c(onClick as Function0<Unit>, null, null, ButtonColors2.contentForAction18, composer, 805306368, 510)
                }
            }
            3 -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    composer.w(1157296644)
                    val action = content
                    val actionChanged = composer.L(action)
                    var onClick = composer.x()
                    if (actionChanged || onClick === Composer.Companion.a) {
                        onClick = NoArgInvoker(20, action)
                        composer.r(onClick)
                    }
                    composer.K()
                    ButtonKt.c(onClick as Function0<Unit>, null, null, ButtonColors2.contentForAction20, composer, 805306368, 510)
                }
            }
            4 -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    composer.w(1157296644)
                    val action = content
                    val actionChanged = composer.L(action)
                    var onClick = composer.x()
                    if (actionChanged || onClick === Composer.Companion.a) {
                        onClick = NoArgInvoker(21, action)
                        composer.r(onClick)
                    }
                    composer.K()
                    ButtonKt.c(onClick as Function0<Unit>, null, null, ButtonColors2.contentForAction21, composer, 805306368, 510)
                }
            }
            5 -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    composer.w(1157296644)
                    val action = content
                    val actionChanged = composer.L(action)
                    var onClick = composer.x()
                    if (actionChanged || onClick === Composer.Companion.a) {
                        onClick = NoArgInvoker(22, action)
                        composer.r(onClick)
                    }
                    composer.K()
                    ButtonKt.c(onClick as Function0<Unit>, null, null, ButtonColors2.contentForAction22, composer, 805306368, 510)
                }
            }
            else -> {
                if ((param and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    composer.w(1157296644)
                    val action = content
                    val actionChanged = composer.L(action)
                    var onClick = composer.x()
                    if (actionChanged || onClick === Composer.Companion.a) {
                        onClick = NoArgInvoker(23, action)
                        composer.r(onClick)
                    }
                    composer.K()
                    ButtonKt.c(onClick as Function0<Unit>, null, null, ButtonColors2.contentForAction23, composer, 805306368, 510)
                }
            }
        }
    }
}
