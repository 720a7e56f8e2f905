/*
 * Draws the account-saving form as a scrolling column of labels, three text fields and action
 * links. The field values live in state objects owned by SaveAccountViewModel: each keystroke
 * writes straight into them, and the save button reads them when pressed. Every action is
 * forwarded to caller-supplied lambdas, so this composable only lays out the form and passes on
 * the current values, without validating them.
 */
package app.saveaccount

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.PasswordRequirements
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.ui.compose.TextFieldWithHint
import app.viewmodel.SaveAccountViewModel

/**
 * アカウント保存の新規登録画面
 * @param [viewModel] ViewのState保持
 * @param [onClickedPrivacyPolicy] プライバシーポリシーPressed
 * @param [onClickedSaveAccount] アカウントを作成へのPressed
 * @param [onClickedLoginPage] ログインページへのPressed
 * */
@Composable
fun SaveAccountContent(
    viewModel: SaveAccountViewModel,
    onClickedPrivacyPolicy: () -> Unit,
    onClickedSaveAccount: (email: String, password: String, recheckPassword: String) -> Unit,
    onClickedLoginPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Despite its name, this holds the software keyboard controller. It may be null, which is why
    // hiding it further down uses a safe call.
    val focusManager = LocalSoftwareKeyboardController.current
    val emailState = viewModel.emailState
    // nameState is bound to the first password field and phoneState to the recheck field, and both
    // are forwarded in those argument positions on save.
    val nameState = viewModel.nameState
    val phoneState = viewModel.phoneState

    // The Surface fills the screen, while the Column below only wraps its content, so any space
    // under the form shows the Surface colour instead of the Column's background.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.theme_background_color)
    ) {
        // background comes before verticalScroll and padding, so it covers the padded area too,
        // and the padding scrolls with the content. No bottom padding is set, so the trailing
        // Spacer gives the bottom gap.
        Column(
            modifier = Modifier
                .wrapContentHeight(Alignment.Top)
                .background(color = colorResource(id = R.color.base_background_color))
                .verticalScroll(rememberScrollState())
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
            ,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            StyledText(
                text = stringResource(id = R.string.save_account_about),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("save_account_about_label_tag"),
                color = colorResource(id = R.color.content_body_text_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Without fillMaxWidth, the clickable area is only as wide as the text, and the
            // Column's horizontal alignment centres it.
            StyledText(
                text = stringResource(id = R.string.save_account_privacy_policy),
                modifier = Modifier
                    .clickable(onClick = onClickedPrivacyPolicy)
                    .testTag("save_account_privacy_policy_button_tag"),
                color = colorResource(id = R.color.theme_accent_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(42.dp))
            StyledText(
                text = stringResource(id = R.string.email),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("save_account_email_label_tag"),
                color = colorResource(id = R.color.content_body_text_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Writing each change into emailState makes the field show the new value on
            // recomposition. ImeAction.Next offers a next-field key instead of finishing input.
            app.ui.compose.TextFieldWithHint(
                textValue = emailState.value,
                onTextChanged = { emailState.value = it },
                textHint = stringResource(id = R.string.save_account_email_hint),
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next,
                modifier = Modifier
                    .testTag("save_account_email_text_field_tag")
            )

            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the other labels, this one has no testTag, so UI tests cannot target it by
            // tag.
            StyledText(
                text = stringResource(id = R.string.save_account_login_password),
                modifier = Modifier
                .fillMaxWidth(),
                color = colorResource(id = R.color.content_body_text_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Typed text is stored in nameState, which the save button later sends as the password
            // argument.
            app.ui.compose.TextFieldWithHint(
                textValue = nameState.value,
                onTextChanged = { nameState.value = it },
                textHint = stringResource(id = R.string.save_account_password_hint),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
                isVisible = false,
                modifier = Modifier.testTag("save_account_password_text_field_tag")
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This is the last field, so it uses ImeAction.Done, and its onDone hides the
            // keyboard. When the controller is null, pressing Done does nothing.
            app.ui.compose.TextFieldWithHint(
                textValue = phoneState.value,
                onTextChanged = { phoneState.value = it },
                textHint = stringResource(id = R.string.save_account_recheck_password_hint),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                isVisible = false,
                // キーボードを隠す
                onDone = {
                    focusManager?.hide()
                },
                modifier = Modifier.testTag("save_account_recheck_password_text_field_tag")
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Called with no arguments, so none of the typed values are passed to it.
            PasswordRequirements()
            Spacer(modifier = Modifier.height(16.dp))
            // The button is always enabled. Its lambda reads the three .value properties at click
            // time, so it sends what is in the fields at that moment, not what they held at
            // composition. The order email, password, recheck matches the (String, String, String)
            // callback the fragment supplies.
            app.ui.compose.RoundedTextButton(
                buttonText = stringResource(id = R.string.save_settings_action),
                onClick = {
                    onClickedSaveAccount.invoke(
                        emailState.value,
                        nameState.value,
                        phoneState.value
                    )
                },
                enabled = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .testTag("save_account_pre_save_button_tag")
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Uses a lambda wrapper instead of passing the function reference, which behaves the
            // same: each click calls onClickedLoginPage.
            StyledText(
                text = stringResource(id = R.string.save_account_login_has_already_done),
                modifier = Modifier
                    .clickable { onClickedLoginPage() }
                    .testTag("save_account_login_button_tag"),
                color = colorResource(id = R.color.theme_accent_color),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Shown in the caution colour below the login link, with no click handling.
            StyledText(
                text = stringResource(id = R.string.save_account_explain),
                modifier = Modifier
                    .testTag("save_account_explain_label_tag"),
                color = colorResource(id = R.color.theme_caution_color),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // Bottom space for the scrolling content, since the Column's padding covers only the
            // top and sides.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
