/*
 * Shows one comic image enlarged in a full-screen dialog. onCreate applies the full-screen style
 * before any view exists, and onCreateView hosts EnlargeComicDialog in a ComposeView.
 */
package app.comic.dialog

import com.calvotor.mage2.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.dialog.BaseDialogFragment

class ComicImageDialogFragment : BaseDialogFragment() {
    /**
     * Evaluated once, on first read. Kind 1 yields the url_string argument, or an empty string
     * when it is absent.
     */
    private val urlArgument: Any by lazy(DialogArgumentLambda(1, this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullscreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Kind 0 makes the close icon dismiss this dialog quietly.
                EnlargeComicDialog(
                    urlString = urlArgument as String,
                    closeHandler = DialogArgumentLambda(0, this@ComicImageDialogFragment),
                )
            }
        }
}
