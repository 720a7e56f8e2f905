/*
 * Renders a search bar: a fixed-height strip holding a rounded, bordered box with a single-line
 * text field whose text lives in local state. That state is seeded from the keyword parameter,
 * changed by typing within a character limit, and emptied by the decorator's clear icon, which
 * receives the same state object. Focus is tracked locally so that outside keyword updates do not
 * overwrite what the user is typing. Focus is dropped when Back is pressed or the field becomes
 * disabled. Callers learn of edits, focus changes, clearing and IME actions only through the
 * callbacks.
 */
package app.ui.textfield

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onInterceptKeyBeforeSoftKeyboard
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchTextField(
    keyword: String,
    textHint: String,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onClickClearText: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fontSize: TextUnit = 16.sp,
    maxChars: Int = 50,
    minLines: Int = 1,
    maxLines: Int = 3,
    onDone: (String) -> Unit = {},
    onSearch: (String) -> Unit = {},
) {
    // Holds the displayed text. It is remembered so it survives recomposition, and it is handed by
    // reference to the decorator so its clear icon can reset it.
    val data = remember { mutableStateOf("") }
    /**
     * @param data data to search
     * @param hasFocusForSearchBar a flage to indicate whether the search bar is focused
     */
    var hasFocusForSearchBar by remember { mutableStateOf(false) }

    // Runs on first composition and whenever keyword changes. The copy is skipped while the field
    // is focused, so a parent change cannot replace text being edited. A keyword change that
    // arrives while focused is not applied later on blur unless keyword changes again.
    LaunchedEffect(keyword) {
        if (!hasFocusForSearchBar) {
            data.value = keyword
        }
    }
    val focusManager = LocalFocusManager.current
    // One style is shared by the typed text and, with its colour swapped, by the hint, so both use
    // the same size and weight.
    val mediumStyle = TextStyle(
        fontSize = fontSize,
        color = colorResource(R.color.fo_title_color),
        fontWeight = FontWeight.Normal,
    )
    // This is the outer 56dp strip. The 40dp bordered box inside is centred in it, leaving 8dp
    // above and below.
    Box(
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colorResource(R.color.soft_white_shade), RectangleShape)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(horizontal = 8.dp, vertical = 0.dp)
                .clip(RoundedCornerShape(4.dp))
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.decor_grey_alt),
                    RoundedCornerShape(4.dp)
                )
                .background(
                    colorResource(R.color.soft_white),
                    RectangleShape
                )
                .align(Alignment.Center)
        ) {
            //SEARCH TEXT FIELD
            BasicTextField(
                value = data.value,
                onValueChange = {
                    if (it.length <= maxChars) {
                        // An edit longer than maxChars is dropped whole rather than cut. With the
                        // default 50, pasting 60 characters leaves the old text unchanged, and
                        // onTextChanged is not called.
                        data.value = it
                        onTextChanged(it)
                    }
                },
                keyboardOptions = KeyboardOptions(
                    autoCorrect = true,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        onDone(data.value)
                    },
                    onSearch = {
                        onSearch(data.value)
                    }
                ),
                singleLine = true,
                textStyle = mediumStyle,
                cursorBrush = SolidColor(colorResource(R.color.purple_new)),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .align(Alignment.CenterStart)
                    .onFocusChanged {
                        // The flag is set before the caller is notified, and it is what gates the
                        // keyword copy above.
                        hasFocusForSearchBar = it.isFocused
                        onFocusChanged(it.isFocused)
                    }
                    .onInterceptKeyBeforeSoftKeyboard {
                        // Back key leaves the search field
                        if (it.key == Key.Back) {
                            // Returning true consumes Back before the soft keyboard handles it, so
                            // the press only clears focus and goes no further. Other keys return
                            // false and pass through.
                            focusManager.clearFocus()
                            true
                        } else {
                            false
                        }
                    }
                    .onKeyEvent {
                        // Back is handled the same way for key events that reach the field without
                        // being intercepted above.
                        if (it.key == Key.Back) {
                            focusManager.clearFocus()
                            true
                        } else {
                            false
                        }
                    },
                //DECORATOR FOR SEARCH TEXT FIELD
                decorationBox = { innerTextField ->
                    TextFieldDecorator(
                        state = data,
                        hint = textHint,
                        fontSize = fontSize,
                        onClear = onClickClearText,
                        textStyle = mediumStyle
                    )(innerTextField)
                }
            )
        }
    }
    // Disabling drops focus, and if the field was focused this also fires onFocusChanged(false)
    // through the focus modifier.
    LaunchedEffect(enabled) {
        if (!enabled) {
            focusManager.clearFocus()
        }
    }
}
