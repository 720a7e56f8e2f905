package app.data.history

import com.calvotor.mage2.generated.model.ProfileIconInfo
import com.calvotor.mage2.generated.model.TitleShare

/**
 * What finishing an episode brought (/episode/viewer/finish): the points gained, the title's
 * favorite state and share text, how many episodes the reader has finished (progressCount) and the
 * profile icons unlocked. gainedPoints and iconInfoList may be null; favoriteState and titleShare
 * must not.
 */
class TitleFavoriteInfo(
    val gainedPoints: Int?,
    val favoriteState: FavoriteState,
    val titleShare: TitleShare,
    val progressCount: Int,
    val iconInfoList: Array<ProfileIconInfo>?
)
