/*
 * When invoked with no arguments, it passes the stored ProfileIcon to onSelected.
 */
package app.achievement.dialog

import com.calvotor.mage2.generated.model.ProfileIcon

class ProfileIconSelectLambda(
    private val onSelected: (ProfileIcon) -> Unit,
    private val value: ProfileIcon,
) : () -> Unit by { onSelected(value) }
