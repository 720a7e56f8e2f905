/*
 * Hosts a Compose dialog inside a dialog fragment. onCreateView returns a ComposeView whose
 * content is DialogContent, which shows a rounded surface holding a single OK text. Both the
 * Compose dialog's dismiss request and a tap on that text call the fragment's dismiss, so the two
 * close together. The tap uses a ripple-free clickable built by ClickableModifierFunction with
 * kind 0.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

class ComposeDialogFragment : BaseDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is built each time the fragment creates its view, and requireContext
        // throws if the fragment is not attached at that point.
        return ComposeView(requireContext()).apply {
            setContent {
                DialogContent()
            }
        }
    }

    /**
     * Wraps the factory in composed so its remember call runs per element; kind 0 with these
     * arguments gives an enabled click with no label, no role and no indication.
     */
    fun Modifier.clickableWithoutRipple(onClick: () -> Unit): Modifier =
        composed(factory = ClickableModifierFunction(true, null, null, onClick, 0).factory)

    @Composable
    fun DialogContent() {
        // With default DialogProperties, a back press or a tap outside raises onDismissRequest,
        // which dismisses the hosting fragment rather than only hiding the Compose window.
        Dialog(
                onDismissRequest = {
                    dismiss()
                },
                properties = DialogProperties(),
                content = {
                    Surface(
                            shape = RoundedCornerShape(12.dp)
                    ) {
                        Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally,
                                modifier = Modifier.padding(
                                    32.dp
                                )
                        ) {
                            // The OK text is the only clickable element, and its 12 dp padding
                            // sits before the clickable, so the padding is part of the touch area.
                            Text(
                                    modifier = Modifier
                                        .padding(12.dp)
                                        .clickableWithoutRipple {
                                            dismiss()
                                        },
                                    text = stringResource(android.R.string.ok)
                            )
                        }
                    }
                }
        )
    }
}
