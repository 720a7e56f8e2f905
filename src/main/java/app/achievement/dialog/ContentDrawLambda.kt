/*
 * Draw callback for drawWithContent that paints the content first, then hands the scope to
 * ProfileIconViews.drawSelectionRing, so the ring lands on top of the image.
 */
package app.achievement.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ContentDrawLambda(
    private val strokeWidth: Float,
    private val kind: Int,
    private val fillColor: Color,
    private val strokeColor: Color,
    private val selected: Boolean
) : Function1<ContentDrawScope, Unit> { override fun invoke(p1: ContentDrawScope) { p1.drawContent()
  ProfileIconViews.drawSelectionRing(p1, selected, fillColor, strokeColor, strokeWidth) } }
