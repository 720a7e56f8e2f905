/*
 * Profile icon click handler that ignores the icon it receives.
 */
package app.achievement.dialog

import com.calvotor.mage2.generated.model.ProfileIcon

object NoOpProfileIconAction : Function1<ProfileIcon, Unit> { override fun invoke(p1: ProfileIcon) {} }
