package app.data.history

import com.calvotor.mage2.generated.model.ProfileIconInfo
import com.calvotor.mage2.generated.model.TitleShare

/**
 * titleId and profileIcons may be null; favoriteStatus and titleShare must not.
 */
class TitleFavoriteInfo(
    val titleId: Int?,
    val favoriteStatus: FavoriteState,
    val titleShare: TitleShare,
    val count: Int,
    val profileIcons: Array<ProfileIconInfo>?
)
