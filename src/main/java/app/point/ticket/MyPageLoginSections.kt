@file:JvmName("MyPageLoginSections")

package app.point.ticket

import app.ads2.ComposerHelper
import app.testtag.TestTagDelegate
import app.ui.common.TwoActionRestartLambda
import app.ui.compose.ButtonsKt
import app.ui.compose.StyledTextKt
import profile.MyPageNavigationAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.TextUnitKt

val myPageLoginLabelTestTag: String by TestTagDelegate

val myPageLoginButtonTestTag: String by TestTagDelegate

val myPageRegisterButtonTestTag: String by TestTagDelegate

fun LoginSection(
    loginAction: MyPageNavigationAction,
    registerAction: MyPageNavigationAction,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val composerImpl = composer.h(793196126)
    // Each argument owns a three-bit group of changed: loginAction 0xe, registerAction 0x70,
    // modifier 0x380. A group the caller left at zero is filled with 4 or 2 from the check on
    // loginAction.
    val changedLogin = if ((changed and 0xe) == 0) {
        changed or (if (composerImpl.z(loginAction)) 4 else 2)
    } else {
        changed
    }
    // The same is done for registerAction. 0x180 is always set, so the modifier group's low flag
    // never depends on the caller.
    val dirty = (if ((changed and 0x70) == 0) {
        changedLogin or (if (composerImpl.z(registerAction)) 32 else 16)
    } else {
        changedLogin
    }) or 0x180
    // Skipping needs dirty and 0x2db to equal 146 (2 + 16 + 128). Each group must hold its low
    // flag with its top bit clear, and bit 0 must be clear. 0x180 already supplies the 128.
    val modifierUsed: Modifier
    // 変更がなければ描画をスキップ
    if ((dirty and 0x2db) == 146 && composerImpl.i()) {
        composerImpl.E()
        modifierUsed = modifier
    } else {
        val companion = Modifier
        val padding = 16f
        val columnModifier = PaddingKt.j(companion, padding, 0.0f, padding, padding, 2)
        composerImpl.w(-483455358)
        val columnPolicy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composerImpl)
        composerImpl.w(-1323940314)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.R()
        val constructor = ComposeUiNode.Companion.b
        val columnContent = LayoutKt.d(columnModifier)
        val applier = composerImpl.a
        // The row below reuses this applier, the constructor and the setters taken for the column.
        if (applier !is Applier<*>) {
            ComposablesKt.b()
        }
        composerImpl.C()
        if (composerImpl.O) {
            composerImpl.j(constructor)
        } else {
            composerImpl.q()
        }
        val setMeasurePolicy = ComposeUiNode.Companion.g
        Updater.b(composerImpl, setMeasurePolicy, columnPolicy)
        val setLocals = ComposeUiNode.Companion.f
        Updater.b(composerImpl, setLocals, columnLocals)
        val setKeyHash = ComposeUiNode.Companion.j
        if (composerImpl.O || composerImpl.x() != columnKeyHash) {
            ComposerHelper.updateCompositeKeyHash(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        ComposerHelper.invokeSkippableContent(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        val labelText = StringResources_androidKt.a(2131952537, composerImpl)
        val labelColor = ColorResources_androidKt.a(2131100618, composerImpl)
        val labelFontSize = TextUnitKt.d(10)
        StyledTextKt.StyledText(
            labelText, TestTagKt.a(companion, myPageLoginLabelTestTag), labelColor, labelFontSize, null, null, null, 0L,
            null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 3072, 0, 131056
        )
        SpacerKt.a(composerImpl, SizeKt.g(companion, 8f))
        val rowModifier = SizeKt.g(companion, 36f)
        composerImpl.w(693286680)
        val rowPolicy = RowKt.a(Arrangement.a, Alignment.Companion.j, composerImpl)
        composerImpl.w(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.R()
        val rowContent = LayoutKt.d(rowModifier)
        if (applier !is Applier<*>) {
            ComposablesKt.b()
        }
        composerImpl.C()
        if (composerImpl.O) {
            composerImpl.j(constructor)
        } else {
            composerImpl.q()
        }
        Updater.b(composerImpl, setMeasurePolicy, rowPolicy)
        Updater.b(composerImpl, setLocals, rowLocals)
        if (composerImpl.O || composerImpl.x() != rowKeyHash) {
            ComposerHelper.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        ComposerHelper.invokeSkippableContent(0, rowContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
        val rowScope = RowScopeInstance
        val loginText = StringResources_androidKt.a(2131952516, composerImpl)
        val loginFontSize = TextUnitKt.d(12)
        // Shifting left by 3 and masking with 0x70 moves loginAction's bits from 0xe into 0x70,
        // the slot of the button's second argument.
        ButtonsKt.PrimaryButton(
            loginText, loginAction, TestTagKt.a(rowScope.a(companion, 1.0f, true), myPageLoginButtonTestTag), 0.0f,
            loginFontSize, composerImpl, ((dirty shl 3) and 0x70) or 0x6000
        )
        SpacerKt.a(composerImpl, SizeKt.t(companion, padding))
        val registerText = StringResources_androidKt.a(2131952522, composerImpl)
        val registerFontSize = TextUnitKt.d(12)
        // registerAction already sits in 0x70, which matches this button's second argument, so it
        // is masked without a shift.
        ButtonsKt.SecondaryButton(
            registerText, registerAction, TestTagKt.a(rowScope.a(companion, 1.0f, true), myPageRegisterButtonTestTag),
            true, 0.0f, registerFontSize, true, false, false, false, 0L, composerImpl, (dirty and 0x70) or 0x1b0c00, 0,
            1936
        )
        // Called once for each layout opened above, the row and the column.
        ComposerHelper.endLayoutGroups(composerImpl, false, true, false, false)
        ComposerHelper.endLayoutGroups(composerImpl, false, true, false, false)
        // On this path the layout starts from Modifier, not from the modifier argument, and that
        // value is what the restart receives.
        modifierUsed = companion
    }
    val scope = composerImpl.a0()
    if (scope != null) {
        // The restart keeps the original changed, not dirty, so the bit groups are worked out
        // again on each rerun.
        scope.d = TwoActionRestartLambda(loginAction, registerAction, modifierUsed, changed, 3)
    }
}
