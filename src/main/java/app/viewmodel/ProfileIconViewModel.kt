/*
 * Keeps the profile icon screen's state in LiveData: the chosen icon, the loaded icons, the icon
 * records the user has used and a fixed list of categories. selectIcon is the one path that
 * changes state. It posts the chosen icon, and when that icon has no record yet, it appends one
 * and saves it to the persistent database off the main thread. Several public names are aliases
 * for the same LiveData. selectedLive is selectedIcon, allIcons and iconResultList are iconResult,
 * and selectedCategory and categoryResult are iconChanges. A companion slot holds a store holder
 * shared between screens.
 */
package app.viewmodel

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.comic.ProfileIconSelected as ProfileIconRecord
import app.database.DatabaseProvider
import app.repository.ProfileIconSelectionSaver
import com.calvotor.mage2.R
import ui.extensions.AppUtils
import com.calvotor.mage2.generated.model.ProfileIcon
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileIconViewModel(application: Application) : AndroidViewModel(application) {

    val iconRepository = AppUtils.getMageApplication().analyticsTracker.iconRepository
    val jobTracker = AppUtils.getMageApplication().analyticsTracker.statusObserverRegistry

    val selectedIcon = MutableLiveData<ProfileIcon?>()
    val iconChanges = MutableLiveData<CategoryItem?>()
    val iconResult = MutableLiveData<List<ProfileIcon>?>()
    val ownedIcons = MutableLiveData<List<ProfileIconRecord?>?>()
    val ownedIconsLive = MutableLiveData<List<ProfileIconRecord?>?>()

    val iconResultList = iconResult
    val categories = ArrayList<String>()
    val iconsState = ownedIconsLive
    val selectedLive = selectedIcon
    val categoryResult = iconChanges
    val ownedIconsResult = ownedIcons
    // The icon screen's names: the categories it lists, the filter it shows, every icon loaded,
    // and where a failed request is reported.
    val categoryList get() = categoryItems
    val selectedCategory = iconChanges
    val allIcons = iconResult
    val errorHandler = jobTracker
    /**
     * Categories 1 to 5 are built once, when the ViewModel is created. Each takes its title from a
     * string resource and starts with an empty icon list.
     */
    val categoryItems = listOf(
        CategoryItem(1, ArrayList<Any?>(), getResources().getString(R.string.profile_icon_category_1)),
        CategoryItem(2, ArrayList<Any?>(), getResources().getString(R.string.profile_icon_category_2)),
        CategoryItem(3, ArrayList<Any?>(), getResources().getString(R.string.profile_icon_category_3)),
        CategoryItem(4, ArrayList<Any?>(), getResources().getString(R.string.profile_icon_category_4)),
        CategoryItem(5, ArrayList<Any?>(), getResources().getString(R.string.profile_icon_category_5))
    )

    fun getResources(): Resources = getApplication<Application>().resources

    fun selectIcon(icon: ProfileIcon?) {
        if (icon != null) {
            selectedIcon.postValue(icon)
            val iconId = icon.iconId
            // Records are matched by iconId, so only an icon that has no record yet gets a new
            // record and a database write.
            val matching = ownedIconsResult.value?.firstOrNull { it?.iconId == iconId }
            if (matching == null) {
                val newRecord = ProfileIconRecord().apply { id = 0; this.iconId = iconId }
                // ownedIcons is set directly rather than posted, so selectIcon must run on the
                // main thread. If ownedIcons holds no list yet, it stays null, but the record is
                // still saved.
                ownedIcons.value = ownedIcons.value?.plus(newRecord)
                val persistentDb = DatabaseProvider.getPersistentDatabase(getApplication<Application>().baseContext).database
                // The write is launched in the application's appScope on the IO dispatcher rather
                // than in a ViewModel scope.
                AppUtils.getMageApplication().appScope.launch(
                    Dispatchers.IO,
                    block = ProfileIconSelectionSaver(persistentDb as PersistentDatabase, newRecord, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            }
        } else {
            // A null icon falls back to the loaded icon whose iconId is 1. If the icons haven't
            // loaded or none has that id, null is posted.
            val default = iconResultList.value?.firstOrNull { it.iconId == 1 }
            selectedIcon.postValue(default)
        }
    }

    companion object {
        /**
         * storeOwner reads and writes this same static field.
         */
        @JvmField
        var pendingIcon: ViewModelStoreHolderImpl? = null

        /** The icon screen's name for the store it shares with the profile screen. */
        var storeOwner: ViewModelStoreHolderImpl?
            get() = pendingIcon
            set(value) { pendingIcon = value }
    }
}
