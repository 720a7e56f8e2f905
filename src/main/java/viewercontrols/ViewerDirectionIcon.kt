package viewercontrols

import com.calvotor.mage2.R

/**
 * The icon and label of the page controller's viewer-mode button for each reading direction.
 */
enum class ViewerDirectionIcon(val drawableId: Int, val labelId: Int) {
    HORIZONTAL(R.drawable.ic_viewer_mode_horizontal, R.string.viewer_mode_horizontal),
    VERTICAL(R.drawable.ic_viewer_mode_vertical, R.string.viewer_mode_vertical),
}
