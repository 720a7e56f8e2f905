/*
 * Lays out the login form as one scrolling, white column: a description, email and password
 * fields, a login button, and two centred text links for password reset and registration. The two
 * fields are bound to the view model's emailText and passwordText, so each edit is written back to
 * the view model. The login button reads both values from it when tapped and passes them to
 * onLoginClick. Each element carries a test tag from the values declared beside LoginScreen, and
 * the spacing comes from a few shared sizes.
 */
package app.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.clickable.noRippleClickable
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.ui.compose.TextFieldWithHint
import app.viewmodel.AccountEditViewModel
import com.calvotor.mage2.R

/**
 * The login, reset and register callbacks are only invoked from clicks, never while the form is
 * being composed.
 */
@Composable
fun LoginContent(
    viewModel: AccountEditViewModel,
    controller: SoftwareKeyboardController?,
    onResetPasswordClick: () -> Unit,
    onRegisterClick: () -> Unit,
    onLoginClick: (String, String) -> Unit,
) {
            // Each child builds its chain from a bare Modifier, so no child picks up the column's
            // fill, background, scroll or padding.
            val modifierBase = Modifier
            // This value serves both as the column's start, top and end padding and as the gap
            // between the email and password blocks.
            val padding = 16.dp
            // There is no bottom padding. The column instead ends with a 32 spacer.
            Column(
                Modifier.fillMaxWidth().wrapContentHeight(Alignment.Top)
                    .background(colorResource(R.color.base_white), RectangleShape)
                    .verticalScroll(rememberScrollState())
                    .padding(start = padding, top = padding, end = padding),
                Arrangement.Top, Alignment.Start
            ) {
            val fontWeight = FontWeight.Bold
            StyledText(
                stringResource(R.string.login_description), modifierBase.testTag(loginDescriptionTestTag), colorResource(R.color.primary_text),
                14.sp, fontWeight = fontWeight, lineHeight = 26.sp
            )

            val sectionSpacing = 32.dp
            Spacer(modifierBase.height(sectionSpacing))
            StyledText(
                stringResource(R.string.login_email_label), modifierBase.testTag(loginEmailLabelTestTag), colorResource(R.color.primary_text),
                12.sp, fontWeight = fontWeight
            )
            val labelSpacing = 8.dp
            Spacer(modifierBase.height(labelSpacing))
            // The field is given emailText's current value and writes each edit straight back, so
            // the view model holds the entered email.
            val onEmailChange: (String) -> Unit = { value -> viewModel.emailText.value = value }
            TextFieldWithHint(
                viewModel.emailText.value, onEmailChange, stringResource(R.string.login_email_hint), KeyboardType.Email,
                modifierBase.testTag(loginEmailTextFieldTestTag), ImeAction.Next
            )

            Spacer(modifierBase.height(padding))
            StyledText(
                stringResource(R.string.login_password_label), modifierBase.testTag(loginPasswordLabelTestTag), colorResource(R.color.primary_text),
                12.sp, fontWeight = fontWeight
            )
            Spacer(modifierBase.height(labelSpacing))
            // Each password edit is written back to passwordText, which the login button reads
            // later.
            val onPasswordChange: (String) -> Unit = { value -> viewModel.passwordText.value = value }
            // Hides the keyboard once the password has been entered; a null controller does nothing.
            TextFieldWithHint(
                viewModel.passwordText.value, onPasswordChange, stringResource(R.string.login_password_hint), KeyboardType.Password,
                modifierBase.testTag(loginPasswordTextFieldTestTag), ImeAction.Done, false, { controller?.hide() }
            )

            Spacer(modifierBase.height(sectionSpacing))
            // The lambda reads emailText and passwordText when the button is tapped, not when it
            // is composed, so onLoginClick receives the text as it stands at that moment.
            RoundedTextButton(
                stringResource(R.string.login_button),
                { onLoginClick(viewModel.emailText.value, viewModel.passwordText.value) },
                modifierBase.fillMaxWidth().height(40.dp).testTag(loginButtonTestTag)
            )

            Spacer(modifierBase.height(sectionSpacing))
            // align overrides the column's Alignment.Start for this item only and centres the link
            // horizontally.
            StyledText(
                stringResource(R.string.login_reset_password_link),
                modifierBase.align(Alignment.CenterHorizontally).noRippleClickable(onResetPasswordClick)
                    .testTag(loginButtonResetPassword),
                colorResource(R.color.login_link_text), 14.sp, fontWeight = fontWeight
            )

            Spacer(modifierBase.height(sectionSpacing))
            StyledText(
                stringResource(R.string.login_register_link),
                modifierBase.align(Alignment.CenterHorizontally).noRippleClickable(onRegisterClick)
                    .testTag(loginButtonRegister),
                colorResource(R.color.login_link_text), 14.sp, fontWeight = fontWeight
            )
            // When scrolled to the end, this gap keeps the register link away from the bottom
            // edge.
            Spacer(modifierBase.height(sectionSpacing))
            }
}
