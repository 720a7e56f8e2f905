package app.login.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.TestTagKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt

import app.ads2.ComposerHelper
import app.clickable.ClickModifiers
import app.dialog.DialogActionLambda
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.ui.compose.TextFieldWithHint
import app.ui.episode.CallbackInvoker
import app.util.AppUtils
import app.viewmodel.AccountEditViewModel
import profile.LoginDialogLambda
import profile.LoginLambda

/**
 * This is the scrolling column body of the login screen. It holds a description, email and
 * password fields, a login button, and reset-password and register links, each tagged for tests.
 */
class LoginContent(
    private val viewModel: AccountEditViewModel,
    private val controller: SoftwareKeyboardController?,
    private val onResetPasswordClick: LoginDialogLambda,
    private val onRegisterClick: LoginDialogLambda,
    private val onLoginClick: LoginLambda
) : (Composer, Int) -> Unit {
    override operator fun invoke(composer: Composer, changed: Int) {
        // Only the bits in 0xb count, so changed 2 and 6 both give 2 and allow the skip when
        // composer.i() is true, while 3 gives 3 and never skips.
        if ((changed and 0xb) == 2 && composer.i()) {
            composer.E()
        } else {
            val modifierBase = Modifier
            val modifier = ScrollKt.c(
                BackgroundKt.b(
                    SizeKt.v(SizeKt.e(modifierBase, 1.0f), Alignment.Companion.j, 2),
                    ColorResources_androidKt.a(2131099816, composer),
                    RectangleShapeKt.a
                ),
                ScrollKt.b(composer)
            )
            val padding = 16f
            // The fourth value is 0, so there is no bottom padding. The column instead ends with a
            // 32 spacer.
            val paddedModifier = PaddingKt.j(modifier, padding, padding, padding, 0.0f, 8)
            composer.w(-483455358)
            val policy = ColumnKt.a(Arrangement.c, Alignment.Companion.m, composer)
            composer.w(-1323940314)
            val compoundKeyHash = composer.G()
            val localMap = composer.p()
            val nodeFactory = ComposeUiNode.Companion.b
            val content = LayoutKt.d(paddedModifier)
            // This throws before any node work if composer.k() does not return an Applier.
            if (composer.k() !is Applier<*>) {
                ComposablesKt.b()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.j(nodeFactory)
            } else {
                composer.q()
            }
            Updater.b(composer, ComposeUiNode.Companion.g, policy)
            Updater.b(composer, ComposeUiNode.Companion.f, localMap)
            val setCompoundKeyHash = ComposeUiNode.Companion.j
            if (composer.f() || composer.x() != compoundKeyHash) {
                ComposerHelper.updateCompoundKeyHash(compoundKeyHash, composer, compoundKeyHash, setCompoundKeyHash)
            }
            ComposerHelper.invokeContent(0, content, SkippableUpdater(composer), composer, 2058660585)
            val columnScope = ColumnScopeInstance

            val description = StringResources_androidKt.a(2131952306, composer)
            val descriptionSize = TextUnitKt.d(14)
            val descriptionLineHeight = TextUnitKt.d(26)
            val fontWeight = FontWeight.o
            val descriptionColor = ColorResources_androidKt.a(2131099855, composer)
            StyledText(
                description, TestTagKt.a(modifierBase, loginDescriptionTestTag), descriptionColor, descriptionSize,
                null, fontWeight, null, 0L, null, null, descriptionLineHeight, 0, false, 0, 0, null, null,
                composer, 199680, 6, 130000
            )

            val sectionSpacing = 32f
            // The 32 section gap goes to stringWithSpacer rather than to a separate SpacerKt call
            // like the 8 gaps between labels and fields.
            val emailLabel = AppUtils.stringWithSpacer(modifierBase, sectionSpacing, composer, 2131951910, composer)
            val emailLabelSize = TextUnitKt.d(12)
            val emailLabelColor = ColorResources_androidKt.a(2131099855, composer)
            StyledText(
                emailLabel, TestTagKt.a(modifierBase, loginEmailLabelTestTag), emailLabelColor, emailLabelSize,
                null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131024
            )
            val labelSpacing = 8f
            SpacerKt.a(composer, SizeKt.g(modifierBase, labelSpacing))
            val email = viewModel.emailText.value
            val emailHint = StringResources_androidKt.a(2131951905, composer)
            val emailModifier = TestTagKt.a(modifierBase, loginEmailTextFieldTestTag)
            // Each edit writes straight into viewModel.emailText, which supplies the field's value
            // on the next pass.
            val onEmailChange: (String) -> Unit = { value -> viewModel.emailText.value = value }
            TextFieldWithHint(email, onEmailChange, emailHint, 6, emailModifier, 6, false, null, composer, 199680, 192)

            // The password label gets padding (16) where every other section gets sectionSpacing
            // (32).
            val passwordLabel = AppUtils.stringWithSpacer(modifierBase, padding, composer, 2131952315, composer)
            val passwordLabelSize = TextUnitKt.d(12)
            val passwordLabelColor = ColorResources_androidKt.a(2131099855, composer)
            StyledText(
                passwordLabel, TestTagKt.a(modifierBase, loginPasswordLabelTestTag), passwordLabelColor,
                passwordLabelSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131024
            )
            SpacerKt.a(composer, SizeKt.g(modifierBase, labelSpacing))
            val password = viewModel.passwordText.value
            val passwordHint = StringResources_androidKt.a(2131952314, composer)
            val passwordModifier = TestTagKt.a(modifierBase, loginPasswordTextFieldTestTag)
            val onPasswordChange: (String) -> Unit = { value -> viewModel.passwordText.value = value }
            // Remembered action that hides the keyboard once the password has been entered.
            composer.w(1157296644)
            val controllerChanged = composer.L(controller)
            var hideKeyboard = composer.x()
            val empty = Composer.Companion.a
            // A new action is built only when composer.L(controller) returns true or the slot
            // still holds Composer.Companion.a. Otherwise the stored one is reused. A null
            // controller yields an action that does nothing.
            if (controllerChanged || hideKeyboard === empty) {
                hideKeyboard = fun() {
                    controller?.a()
                }
                composer.r(hideKeyboard)
            }
            composer.K()
            TextFieldWithHint(
                password, onPasswordChange, passwordHint, 7, passwordModifier, 0, false,
                hideKeyboard as () -> Unit, composer, 1575936, 32
            )

            val loginText = AppUtils.stringWithSpacer(modifierBase, sectionSpacing, composer, 2131952305, composer)
            // The button is full width and 40 high, and the tag wraps the sized modifier.
            val buttonModifier = TestTagKt.a(SizeKt.g(SizeKt.e(modifierBase, 1.0f), 40f), loginButtonTestTag)
            RoundedTextButton(
                loginText, DialogActionLambda(13, onLoginClick, viewModel), buttonModifier, true, 0.0f, 0L,
                false, false, false, false, 0L, composer, 3072, 0, 2032
            )

            val resetText = AppUtils.stringWithSpacer(modifierBase, sectionSpacing, composer, 2131952313, composer)
            val resetSize = TextUnitKt.d(14)
            val resetColor = ColorResources_androidKt.a(2131099823, composer)
            val horizontalAlignment = Alignment.Companion.n
            val resetModifier = columnScope.c(modifierBase, horizontalAlignment)
            composer.w(1157296644)
            val resetChanged = composer.L(onResetPasswordClick)
            var onResetClick = composer.x()
            // This follows the same caching as the keyboard action. A new CallbackInvoker is
            // stored only when composer.L(onResetPasswordClick) returns true or the slot is empty.
            if (resetChanged || onResetClick === empty) {
                onResetClick = CallbackInvoker(6, onResetPasswordClick)
                composer.r(onResetClick)
            }
            composer.K()
            StyledText(
                resetText,
                TestTagKt.a(
                    ClickModifiers.noRippleClickable(resetModifier, onResetClick as () -> Unit),
                    loginButtonResetPassword
                ),
                resetColor, resetSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131024
            )

            val registerText = AppUtils.stringWithSpacer(modifierBase, sectionSpacing, composer, 2131952312, composer)
            val registerSize = TextUnitKt.d(14)
            val registerColor = ColorResources_androidKt.a(2131099823, composer)
            val registerModifier = columnScope.c(modifierBase, horizontalAlignment)
            composer.w(1157296644)
            val registerChanged = composer.L(onRegisterClick)
            var onRegisterTextClick = composer.x()
            // This caching is keyed on onRegisterClick, so changing only the reset callback leaves
            // this one reused.
            if (registerChanged || onRegisterTextClick === empty) {
                onRegisterTextClick = CallbackInvoker(7, onRegisterClick)
                composer.r(onRegisterTextClick)
            }
            composer.K()
            StyledText(
                registerText,
                TestTagKt.a(
                    ClickModifiers.noRippleClickable(registerModifier, onRegisterTextClick as () -> Unit),
                    loginButtonRegister
                ),
                registerColor, registerSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 199680, 0, 131024
            )
            // This spacer supplies the bottom gap that the padding leaves at 0.
            SpacerKt.a(composer, SizeKt.g(modifierBase, sectionSpacing))
            composer.K()
            composer.s()
            composer.K()
            composer.K()
        }
    }
}
