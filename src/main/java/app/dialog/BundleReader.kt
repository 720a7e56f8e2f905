package app.dialog

import android.os.Bundle
import com.calvotor.mage2.model.entity.IconAchievementConditionDialogData

/** Typed reads of dialog arguments (Android 13's getParcelable with a class). */
object BundleReader {
    fun getConditionDialogData(args: Bundle): IconAchievementConditionDialogData? =
        args.getParcelable("key_icon_achievement_condition_dialog_data", IconAchievementConditionDialogData::class.java)
}
