package app.viewmodel

import app.network.LoadingInfo
import com.calvotor.mage2.generated.model.ProfileIcon
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The icon list's result on the icon screen (SwitchedLambda kind 23): each icon goes into the
 * categories it belongs to (1 the icons used here before, 2 the ones published in the last three
 * weeks, the "new" badge's rule, 3 a title's, 4 a magazine's, 5 the rest), the titles become the
 * filter's values, and the whole list becomes allIcons. A failed request changes nothing.
 */
class ProfileIconListHandler(private val viewModel: ProfileIconViewModel) {
    fun invoke(result: LoadingInfo<*>) {
        val icons = (result.data as List<*>?)?.filterIsInstance<ProfileIcon>() ?: return
        val used = viewModel.ownedIcons.value.orEmpty().mapNotNull { it?.iconId }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
        val threeWeeksAgo = Calendar.getInstance().apply { add(Calendar.WEEK_OF_YEAR, -3) }.time
        viewModel.categoryList.forEach { it.iconList.clear() }
        for (icon in icons) {
            val isNew = try { format.parse(icon.publishTime)?.after(threeWeeksAgo) == true } catch (e: Exception) { false }
            for (category in viewModel.categoryList) {
                val belongs = when (category.category) {
                    1 -> icon.iconId in used
                    2 -> isNew
                    3 -> icon.titleId != null && icon.magazineCategoryId == null
                    4 -> icon.magazineCategoryId != null
                    else -> icon.titleId == null && icon.magazineCategoryId == null
                }
                if (belongs) category.iconList.add(icon)
            }
        }
        viewModel.categories.clear()
        viewModel.categories.addAll(icons.mapNotNull { it.titleName }.distinct())
        viewModel.allIcons.value = icons
    }
}
