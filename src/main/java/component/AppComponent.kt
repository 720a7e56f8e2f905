package component

import androidx.lifecycle.MutableLiveData
import api.AnalyticsTracker
import app.repository.DailyRepository
import app.repository.EmptyListener
import app.repository.ClearableHolder
import app.repository.FavoriteRepository
import app.repository.IconRepository
import app.repository.IncrementalSearchStore
import app.repository.LegalDocumentRepository
import app.repository.LoadingStateHolder
import app.repository.MagazineRepository
import app.repository.MainRepository
import app.repository.PaidTitleRepository
import app.repository.RecommendTitleCache
import app.repository.SearchRepository
import app.comic.reservation.ComicReservationRepository
import app.repository.StatusObserverRegistry
import app.repository.TitleCache
import app.topmain.UnreadNoticeRepository
import app.repository.UserRepository
import app.repository.ViewerRepository
import app.util.EnumUtils
import pointsale.PointSaleChecker
import com.calvotor.mage2.generated.model.GetTopMainResponse

/**
 * The application's shared repositories, created once with MageApplication.
 */
class AppComponent {
    @JvmField
    val statusRegistry = StatusObserverRegistry()
    @JvmField
    val statusObserverRegistry: StatusObserverRegistry = statusRegistry
    fun getStatusObserverRegistry(): StatusObserverRegistry = statusRegistry
    val userRepository = UserRepository()
    /** The view models call the user repository their account repository. */
    val accountRepository: UserRepository
        get() = userRepository
    @JvmField
    val legalDocumentRepository = LegalDocumentRepository()
    fun getLegalDocumentRepository(): LegalDocumentRepository = legalDocumentRepository
    /**
     * Kept by PrivacyAgreementViewModel and read nowhere. Its type in the tree is the merged
     * AppIntegrationHelper grab-bag, which does not compile, so no instance of it is made.
     */
    val appIntegrationHelper: Any? = null
    val enumUtils: EnumUtils
        get() = EnumUtils
    val analyticsTracker = AnalyticsTracker()
    val pointSaleChecker = PointSaleChecker()

    /** The home screen's last /top response; GetTopMainCall's mapper stores it. */
    val topMainRepository = MutableLiveData<GetTopMainResponse>()
    val settingsRepository = UnreadNoticeRepository()
    val purchaseRepository: StatusObserverRegistry
        get() = statusRegistry
    @JvmField
    val iconRepository = IconRepository()
    fun getIconRepository(): IconRepository = iconRepository
    @JvmField
    val loadingStateHolder = LoadingStateHolder(0)
    fun getLoadingStateHolder(): LoadingStateHolder = loadingStateHolder
    /** The subscription views' name for loadingStateHolder. */
    val assetStateHolder: LoadingStateHolder
        get() = loadingStateHolder
    /** The ranking tabs and each ranking's title ids by position. */
    @JvmField
    val titleCache = TitleCache()
    val paidTitleRepository = PaidTitleRepository()
    val comicReservationRepository = ComicReservationRepository()
    val viewerRepository by lazy { ViewerRepository() }
    val incrementalSearchStore by lazy { IncrementalSearchStore() }
    val recommendTitleCache by lazy { RecommendTitleCache() }
    /** LibraryViewModel reads the recommend cache under this name. */
    val searchStore: RecommendTitleCache
        get() = recommendTitleCache
    val searchRepository by lazy { SearchRepository() }
    /** The title and episode repositories are the ones ViewerRepository holds. */
    val titleRepository
        get() = viewerRepository.titleRepository
    val episodeRepository
        get() = viewerRepository.pageRepository
    /** The serials tab's last /title/weekly response (SwitchedLambda kind 2 keeps it). */
    val weeklyRepository = ClearableHolder(0)
    val favoriteRepository by lazy { FavoriteRepository() }
    /** The bookshelf's reading history (/title/viewed/list) as HistoryViewModel shows it. */
    @JvmField
    val viewedTitleRepository = LoadingStateHolder(1)
    /** An episode's comments by their ids, which the comment tabs page through. */
    val commentListRepository by lazy { app.repository.CommentListRepository() }
    val magazineRepository by lazy { MagazineRepository() }
    val mainRepository by lazy { MainRepository() }
    val dailyRepository by lazy { DailyRepository() }
    /** ProviderLambda's kinds 3 and 4 read these; nothing in the tree sets them. */
    var primaryFlag = false
    var secondaryFlag = false
    /** My Page's view model keeps it; clearing it does nothing. */
    @JvmField
    val emptyListener = EmptyListener()
    /** The use history's purchases (DashboardViewModel's ticketRepository) and subscriptions (its pointRepository). */
    val ticketRepository = LoadingStateHolder(1)
    val pointRepository = LoadingStateHolder(2)
    fun getEmptyListener(): EmptyListener = emptyListener
}
