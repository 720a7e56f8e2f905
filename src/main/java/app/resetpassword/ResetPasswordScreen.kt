/*
 * Builds a scrollable form on a full-size surface: instruction text, three text inputs, a panel
 * listing requirements, and a submit button. Each input shows the current value of one of
 * FormViewModel's three state holders and writes edits back through a FieldValueSetter, whose
 * index 0, 1 or 2 selects nameState, emailState or phoneState. The fields show only what those
 * holders contain, so typed text appears only as far as the setter stores it. On submit, the three
 * current values go to the navigator callback in the order name, email, phone. The screen does no
 * checking or navigation of its own.
 */
package app.resetpassword

import app.viewmodel.FormViewModel
import app.ui.compose.RoundedTextButton
import app.ui.compose.StyledText
import app.ui.compose.TextFieldWithHint
import app.testtag.TestTagDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hypersoul.shared.R as SharedR

// Test tags resolved from the property names by the delegate.
private val resetPwDescriptionTestTag: String by TestTagDelegate

private val resetPwEmailLabelTestTag: String by TestTagDelegate

private val resetPwEmailTextFieldTestTag: String by TestTagDelegate

private val resetPwRequirementContainerTestTag: String by TestTagDelegate

/**
 * Placed on the submit button so UI tests can locate and click it.
 */
private val resetPwButtonTestTag: String by TestTagDelegate

/**
 * The navigator receives three strings in the order (name, email, phone), matching how the button
 * reads the state. The caller's modifier is applied only to the outer Surface and not to the inner
 * column.
 */
@Composable
fun show(
    state: FormViewModel,
    navigator: (String, String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // This can be null when no software keyboard controller is available. The Done handler below
    // uses a safe call, so in that case it does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The Surface fills all the space it is given and paints the outer colour. The column below
    // paints its own colour over the area it occupies.
    Surface(
        modifier = modifier.fillMaxSize(),
        color = colorResource(id = SharedR.color.black_log)
    ) {
        // Modifier order matters here. The background comes before the scroll and the padding, so
        // it also covers the padded edges. The padding comes after the scroll, so it scrolls with
        // the content. There is no bottom padding; the last spacer supplies that gap. When the
        // content is shorter than the surface, wrapContentHeight centres the column vertically.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .background(color = colorResource(id = SharedR.color.whiteTextColor))
                .verticalScroll(state = rememberScrollState())
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 14 sp text with a 26 sp line height, which gives this paragraph looser spacing than
            // the 12 sp labels below.
            StyledText(
                text = stringResource(id = com.hypersoul.shared.R.string.reset_password_instruction),
                modifier = Modifier.testTag(resetPwDescriptionTestTag),
                color = colorResource(id = SharedR.color.whiteSmoke),
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 26.sp
            )
            Spacer(modifier = Modifier.height(32.dp))
            StyledText(
                text = stringResource(id = com.hypersoul.shared.R.string.reset_password_description),
                modifier = Modifier.testTag(resetPwEmailLabelTestTag),
                color = colorResource(id = SharedR.color.whiteSmoke),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Index 0 routes edits into nameState, the first value passed on submit. A new setter
            // object is created on every recomposition, but it holds no state of its own.
            TextFieldWithHint(
                textValue = state.nameState.value,
                onTextChanged = FieldValueSetter(state, 0),
                textHint = stringResource(id = com.hypersoul.shared.R.string.first_name),
                keyboardType = KeyboardType.Email,
                modifier = Modifier.testTag(tag = resetPwEmailTextFieldTestTag),
                imeAction = ImeAction.Next
            )
            Spacer(modifier = Modifier.height(16.dp))
            StyledText(
                text = stringResource(id = com.hypersoul.shared.R.string.reset_password_note),
                color = colorResource(id = SharedR.color.whiteSmoke),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Index 1 routes edits into emailState, the second value passed on submit.
            TextFieldWithHint(
                textValue = state.emailState.value,
                onTextChanged = FieldValueSetter(state, 1),
                textHint = stringResource(id = com.hypersoul.shared.R.string.email),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
                isVisible = false
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Index 2 routes edits into phoneState. Its Done action closes the keyboard instead of
            // moving focus, which marks this as the last input.
            TextFieldWithHint(
                textValue = state.phoneState.value,
                onTextChanged = FieldValueSetter(state, 2),
                textHint = stringResource(id = com.hypersoul.shared.R.string.phone_number),
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done,
                isVisible = false,
                onDone = remember(keyboardController) {
                    { keyboardController?.hide() }
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The background comes before the padding, so the panel colour fills the 16 dp inset
            // as well. The test tag is applied last and covers the whole panel.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = SharedR.color.theme_color_500))
                    .padding(all = 16.dp)
                    .testTag(tag = resetPwRequirementContainerTestTag),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                StyledText(
                    text = stringResource(id = com.hypersoul.shared.R.string.requirement),
                    color = colorResource(id = SharedR.color.whiteSmoke),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Each requirement line is a bullet, a 4 dp gap, then the text, all centred
                // vertically. The second row below repeats this layout.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    StyledText(
                        text = stringResource(id = com.hypersoul.shared.R.string.bullet_point),
                        color = colorResource(id = SharedR.color.whiteSmoke),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = stringResource(id = com.hypersoul.shared.R.string.require_mobile_number),
                        color = colorResource(id = SharedR.color.whiteSmoke),
                        fontSize = 12.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    StyledText(
                        text = stringResource(id = com.hypersoul.shared.R.string.bullet_point),
                        color = colorResource(id = SharedR.color.whiteSmoke),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    StyledText(
                        text = stringResource(id = com.hypersoul.shared.R.string.require_email),
                        color = colorResource(id = SharedR.color.whiteSmoke),
                        fontSize = 12.sp
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))

                // Starts the second section of the panel, which is separated from the requirement
                // list by the 16 dp spacer above.
                StyledText(
                    text = stringResource(id = com.hypersoul.shared.R.string.submit_details),
                    color = colorResource(id = SharedR.color.whiteSmoke),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )

                Spacer(modifier = Modifier.height(8.dp))
                StyledText(
                    text = stringResource(id = com.hypersoul.shared.R.string.request_review),
                    color = colorResource(id = SharedR.color.whiteSmoke),
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The click handler reads the three state values when the button is clicked, not when
            // the screen is composed. This means the navigator gets the latest text. Because
            // enabled is fixed to true, empty fields are passed on unchanged.
            RoundedTextButton(
                buttonText = stringResource(id = com.hypersoul.shared.R.string.submit),
                onClick = {
                    navigator(
                        state.nameState.value,
                        state.emailState.value,
                        state.phoneState.value
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .testTag(tag = resetPwButtonTestTag),
                enabled = true
            )

            // This spacer provides the space below the button that the column's padding leaves
            // out.
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}
