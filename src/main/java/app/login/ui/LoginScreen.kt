/*
 * Hosts the login form on a full-size surface and declares the test tags the form uses. The screen
 * reads the current software keyboard controller and passes it on to LoginContent, along with the
 * view model and the three callbacks.
 */
package app.login.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource

import app.viewmodel.AccountEditViewModel
import app.testtag.TestTagDelegate
import com.calvotor.mage2.R

/**
 * Each tag's value comes from TestTagDelegate, and LoginContent attaches the tags to its elements.
 */
val loginDescriptionTestTag by TestTagDelegate
val loginEmailLabelTestTag by TestTagDelegate
val loginEmailTextFieldTestTag by TestTagDelegate
val loginPasswordLabelTestTag by TestTagDelegate
val loginPasswordTextFieldTestTag by TestTagDelegate
val loginButtonTestTag by TestTagDelegate
val loginButtonResetPassword by TestTagDelegate
val loginButtonRegister by TestTagDelegate

@Composable
fun LoginScreen(
    viewModel: AccountEditViewModel,
    onLoginClick: (String, String) -> Unit,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    modifier: Modifier?,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    Surface(Modifier.fillMaxSize(), color = colorResource(R.color.login_background)) {
        // LoginContent takes the callbacks in a different order (reset, register, login) from
        // LoginScreen, so they are passed by position in that order.
        LoginContent(viewModel, keyboardController, onResetPasswordClick, onRegisterClick, onLoginClick)
    }
}
