package profile

/**
 * The login screen's state: [enabled] while the next login attempt still has to check the points
 * and tickets this install would leave behind (cleared once the warning has been shown).
 */
class ViewerButton {
    var enabled: Boolean = false
}
