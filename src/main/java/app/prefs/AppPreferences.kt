/*
 * Exposes app settings as typed properties of one singleton object, each backed by its own private
 * delegate that is meant to work over the SharedPreferences held in prefs. Every read or write of
 * a property goes through that delegate's getValue or setValue, so the storage logic lives in the
 * delegate classes rather than here. Int settings use DialogShownTracker, the single Float setting
 * uses FloatPreferenceDelegate, and the rest use PreferenceDelegate with a type code. Among the
 * delegates that take numbers, no first number repeats.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.delegate.FloatPreferenceDelegate
import app.prefs.delegate.DialogShownTracker
import app.prefs.delegate.PreferenceDelegate

// PreferenceDelegate's second argument selects the stored type: 0 boolean, 1 long, 2 string
object AppPreferences  {
    /**
     * Starts false, and nothing in this object reads or sets it.
     */
    var initialized = false

    /**
     * Must be assigned before prefs is read, since reading an unassigned lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences

    /**
     * Each delegate is a private val used by exactly one property, so no two settings share a
     * delegate instance.
     */
    private val userIdDelegate = DialogShownTracker(1, 0)
    var userId:Int by userIdDelegate


    /**
     * No type is written on previousVersionCode, so Kotlin infers it from this delegate's
     * getValue; savedVersionCode below is built with the same -1 second argument but declares Int.
     */
    private val previousVersionCodeDelegate = DialogShownTracker(41, -1)
    var previousVersionCode by previousVersionCodeDelegate

    private val bookcaseSelectedTabDelegate = DialogShownTracker(43, 0)
    var bookcaseSelectedTab by bookcaseSelectedTabDelegate

    /**
     * Every Long setting here, including getTitleNameLastUpdateTime,
     * lastDisplayedPurchasedItemsTabTime and getIncrementalSearchLastUpdateTime, pairs the generic
     * Long with code 1.
     */
    private val lastDisplayedBookcaseTimeDelegate = PreferenceDelegate<Long>(38, 1)
    var lastDisplayedBookcaseTime: Long by lastDisplayedBookcaseTimeDelegate

    private val viewerTutorialViewedDelegate = PreferenceDelegate<Boolean>(8, 0)
    var viewerTutorialViewed: Boolean by viewerTutorialViewedDelegate

    private val viewerComicTutorialViewedDelegate = PreferenceDelegate<Boolean>(9, 0)
    var viewerComicTutorialViewed: Boolean by viewerComicTutorialViewedDelegate


    private val topTutorialViewedDelegate = PreferenceDelegate<Boolean>(12, 0)
    var topTutorialViewed: Boolean by topTutorialViewedDelegate

    /**
     * This is the only delegate built with no arguments, and despite its name it backs just the
     * Float billing amount below.
     */
    private val tutorialDelegate = FloatPreferenceDelegate()
    var billingAmountDialogDisplayedAmountEn: Float by tutorialDelegate

    private val alreadyTransferredDelegate = PreferenceDelegate<Boolean>(22, 0)
    var alreadyTransferred:Boolean by alreadyTransferredDelegate

    private val hashKeyDelegate = PreferenceDelegate<String>(2, 2)
    var hashKey: String by hashKeyDelegate

    private val loggedInDelegate = PreferenceDelegate<Boolean>(4, 0)
    var loggedIn: Boolean by loggedInDelegate

    private val uuidDelegate = PreferenceDelegate<String>(5, 2)
    var uuid: String by uuidDelegate

    private val miniGameTransitionParamsDelegate = PreferenceDelegate<String>(17, 2)
    var miniGameTransitionParams: String by miniGameTransitionParamsDelegate

    private val viewerBookmarkStatusDelegate = PreferenceDelegate<String>(23, 2)
    var viewerBookmarkStatus: String by viewerBookmarkStatusDelegate

    /**
     * Current and previous direction are separate entries with different second arguments (1 and
     * 0); nothing in this object copies one into the other.
     */
    private val viewerViewingDirectionDelegate = DialogShownTracker(24, 1)
    var viewerViewingDirection: Int by viewerViewingDirectionDelegate

    private val prevViewerViewingDirectionDelegate = DialogShownTracker(25, 0)
    var prevViewerViewingDirection: Int by prevViewerViewingDirectionDelegate

    private val hasOfflineEpisodeDelegate = PreferenceDelegate<Boolean>(26, 0)
    var hasOfflineEpisode: Boolean by hasOfflineEpisodeDelegate

    private val hasBeenDownloadedOfflineEpisodeDelegate = PreferenceDelegate<Boolean>(27, 0)
    var hasBeenDownloadedOfflineEpisode: Boolean by hasBeenDownloadedOfflineEpisodeDelegate

    private val commentLatestLikeTimeDelegate = PreferenceDelegate<String>(37, 2)
    var commentLatestLikeTime: String by commentLatestLikeTimeDelegate

    private val getTitleNameLastUpdateTimeDelegate = PreferenceDelegate<Long>(39, 1)
    var getTitleNameLastUpdateTime: Long by getTitleNameLastUpdateTimeDelegate

    private val lastDisplayedPurchasedItemsTabTimeDelegate = PreferenceDelegate<Long>(40, 1)
    var lastDisplayedPurchasedItemsTabTime: Long by lastDisplayedPurchasedItemsTabTimeDelegate

    private val ticketInfoDateDelegate = PreferenceDelegate<String>(28, 2)
    var ticketInfoDate: String by ticketInfoDateDelegate

    private val lastLaunchAppDateDelegate = PreferenceDelegate<String>(29, 2)
    var lastLaunchAppDate: String by lastLaunchAppDateDelegate

    private val showInAppReviewDateDelegate = PreferenceDelegate<String>(30, 2)
    var showInAppReviewDate: String by showInAppReviewDateDelegate

    /**
     * The day and week counters are plain Int entries, and this object holds no logic to advance
     * or reset them.
     */
    private val consecutiveDaysDelegate = DialogShownTracker(31, 1)
    var consecutiveDays: Int by consecutiveDaysDelegate

    private val consecutiveWeeksDelegate = DialogShownTracker(32, 1)
    var consecutiveWeeks: Int by consecutiveWeeksDelegate

    private val incompatibleOsNoticeTextDelegate = PreferenceDelegate<String>(33, 2)
    var incompatibleOsNoticeText: String by incompatibleOsNoticeTextDelegate

    private val incompatibleOsNoticeDateDelegate = PreferenceDelegate<String>(34, 2)
    var incompatibleOsNoticeDate: String by incompatibleOsNoticeDateDelegate

    private val billingAmountDialogDisplayedDateDelegate = PreferenceDelegate<String>(35, 2)
    var billingAmountDialogDisplayedDate: String by billingAmountDialogDisplayedDateDelegate

    /**
     * The Jp amount is an Int while the En amount above is a Float, so the two are separate
     * settings and cannot be used in place of each other.
     */
    private val billingAmountDialogDisplayedAmountJpDelegate = DialogShownTracker(36, 0)
    var billingAmountDialogDisplayedAmountJp: Int by billingAmountDialogDisplayedAmountJpDelegate

    private val rouletteTransitionDataDelegate = PreferenceDelegate<String>(19, 2)
    var rouletteTransitionData: String by rouletteTransitionDataDelegate

    private val miniGameTransitionDataDelegate = PreferenceDelegate<String>(20, 2)
    var miniGameTransitionData: String by miniGameTransitionDataDelegate

    private val unityDbRecoveredDelegate = PreferenceDelegate<Boolean>(46, 0)
    var unityDbRecovered: Boolean by unityDbRecoveredDelegate

    private val savedVersionCodeDelegate = DialogShownTracker(42, -1)
    var savedVersionCode: Int by savedVersionCodeDelegate

    private val getIncrementalSearchLastUpdateTimeDelegate = PreferenceDelegate<Long>(44, 1)
    var getIncrementalSearchLastUpdateTime: Long by getIncrementalSearchLastUpdateTimeDelegate

    private val rolloutFlagDelegate = PreferenceDelegate<Boolean>(47, 0)
    var rolloutFlag: Boolean by rolloutFlagDelegate

    private val isBootErrorRecoverableDelegate = PreferenceDelegate<Boolean>(48, 0)
    var isBootErrorRecoverable: Boolean by isBootErrorRecoverableDelegate

    /** The purchase limit the user last went past, and when (the purchase limits' month). */
    private val purchasedAmountDelegate = DialogShownTracker(60, 0)
    var purchasedAmount: Int by purchasedAmountDelegate

    /**
     * Stored as a String next to purchasedAmount; the two are separate entries, so writing one
     * leaves the other unchanged.
     */
    private val purchaseMonthDelegate = PreferenceDelegate<String>(61, 2)
    var purchaseMonth: String by purchaseMonthDelegate

    /**
     * This is the only method here; it writes true through alreadyTransferredDelegate's setter,
     * and the flag goes back to false only if the property is assigned directly.
     */
    fun setAlreadyTransferred() {
        alreadyTransferred = true
    }
}
