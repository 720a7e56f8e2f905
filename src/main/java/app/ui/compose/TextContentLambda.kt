/*
 * Replays one of two composable calls with captured arguments. The MagazineItemAction constructor
 * sets kind 0 and leads to TitledButton, and the label constructor sets kind 1 and leads to z_2.a.
 * The two constructors share fields, so content holds either the action or a plain callback and
 * style holds either a FontWeight or the label string. invoke casts them back according to kind.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.backnumber.MagazineItemAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2

class TextContentLambda private constructor(
    private val kind: Int,
    private val modifier: Modifier,
    private val text: String,
    private val backgroundColor: Long,
    private val content: () -> Unit,
    private val changed: Int,
    private val style: Any,
) : (Composer, Int) -> Unit {

    constructor(
        modifier: Modifier,
        text: String,
        label: String,
        backgroundColor: Long,
        content: () -> Unit,
        changed: Int,
    ) : this(1, modifier, text, backgroundColor, content, changed, label)

    constructor(
        action: MagazineItemAction,
        text: String,
        modifier: Modifier,
        backgroundColor: Long,
        fontWeight: FontWeight,
        changed: Int,
    ) : this(0, modifier, text, backgroundColor, action, changed, fontWeight)

    override fun invoke(composer: Composer, unused: Int) {
        // Bit 0 is set for both branches, but only the TitledButton call passes the mask through
        // updateChangedFlags.
        val arg3 = changed or 1
        when (kind) {
            0 -> {
                TitledButton(
                    content as MagazineItemAction,
                    text,
                    modifier,
                    backgroundColor,
                    style as FontWeight,
                    composer,
                    updateChangedFlags(arg3),
                )
            }
            else -> {
                // Reached for kind 1 and for any other kind value.
                z_2.a(
                    modifier,
                    text,
                    style as String,
                    backgroundColor,
                    content,
                    composer,
                    arg3,
                )
            }
        }
    }
}
