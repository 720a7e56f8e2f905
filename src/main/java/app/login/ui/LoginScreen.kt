package app.login.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.SurfaceKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.ColorResources_androidKt

import app.pager.ReservationDialogLambda
import app.viewmodel.AccountEditViewModel
import profile.LoginDialogLambda
import profile.LoginLambda
import app.testtag.TestTagDelegate

/**
 * LoginContent attaches these tags to the matching elements, so renaming one changes what UI tests
 * look up.
 */
val loginDescriptionTestTag by TestTagDelegate
val loginEmailLabelTestTag by TestTagDelegate
val loginEmailTextFieldTestTag by TestTagDelegate
val loginPasswordLabelTestTag by TestTagDelegate
val loginPasswordTextFieldTestTag by TestTagDelegate
val loginButtonTestTag by TestTagDelegate
val loginButtonResetPassword by TestTagDelegate
val loginButtonRegister by TestTagDelegate

fun Content(
    viewModel: AccountEditViewModel,
    onLoginClick: LoginLambda,
    onResetPasswordClick: LoginDialogLambda,
    onRegisterClick: LoginDialogLambda,
    modifier: Modifier,
    composer: Composer,
    changed: Int
) {
    val restartComposer = composer.h(-1805690539)
    var dirty: Int
    // Each parameter owns a bit group of changed: 0xe viewModel, 0x70 onLoginClick, 0x380
    // onResetPasswordClick, 0x1c00 onRegisterClick. An empty group is filled here with the higher
    // value when the check returns true, else the lower one: 4/2, 32/16, 256/128, 2048/1024.
    if ((changed and 0xe) == 0) {
        dirty = (if (restartComposer.L(viewModel)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or if (restartComposer.z(onLoginClick)) 32 else 16
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (restartComposer.z(onResetPasswordClick)) 256 else 128
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or if (restartComposer.z(onRegisterClick)) 2048 else 1024
    }
    val restartModifier: Modifier
    // With changed 0 and every check false, dirty is 2+16+128+1024 = 1170. That passes the 0x16db
    // test and allows the skip when i() is true.
    if ((dirty and 0x16db) == 1170 && restartComposer.i()) {
        restartComposer.E()
        restartModifier = modifier
    } else {
        val modifierBase = Modifier
        val keyboardController = restartComposer.l(CompositionLocalsKt.m) as SoftwareKeyboardController?
        val background = ColorResources_androidKt.a(2131099837, restartComposer)
        SurfaceKt.a(
            SizeKt.c,
            null,
            background,
            0L,
            null,
            0.0f,
            ComposableLambdaKt.b(
                restartComposer,
                -1190543983,
                LoginContent(viewModel, keyboardController, onResetPasswordClick, onRegisterClick, onLoginClick)
            ),
            restartComposer,
            1572870,
            58
        )
        restartModifier = modifierBase
    }
    // Re-runs this screen when its scope is recomposed.
    val scope = restartComposer.a0()
    if (scope != null) {
        // The restart lambda gets the original changed, not dirty, and restartModifier from
        // whichever branch ran.
        scope.d = ReservationDialogLambda(
            viewModel, onLoginClick, onResetPasswordClick, onRegisterClick, restartModifier, changed, 9
        )
    }
}
