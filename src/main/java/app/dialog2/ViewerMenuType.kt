package app.dialog2

/**
 * What a viewer control asked for: the page controller's buttons (PageControllerButtonListener,
 * the share button) and the viewer menu's items, handled by ViewerFragmentAction case 17.
 */
enum class ViewerMenuType {
    MODE,
    CLOSE,
    NEXT,
    PREV,
    EPISODE_COMMENT,
    TABLE_OF_CONTENTS,
    AUTO_POINT,
    SHARE,
}
