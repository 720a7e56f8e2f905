/*
 * Applies server responses in the viewer. Kind 0 takes a TitleFavoriteInfo result: it updates
 * dialog, share and favorite state, shows a points-gained dialog, sends Adjust read-milestone
 * events and builds profile icons. Any other kind takes a GetZenteTixFinishResponse and builds
 * icons from its list. Messages and icon items go back to the fragment through onResult, and both
 * kinds can set isInitialized.
 */
package app.viewer3

import android.app.Application
import com.calvotor.mage2.R
import com.calvotor.mage2.app.MageApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvotor.mage2.generated.model.GetZenteTixFinishResponse
import app.ui.viewer.ViewerFragmentAction
import app.data.history.DialogType
import app.data.history.FeatureFlag
import app.data.history.TitleFavoriteInfo
import app.data.history.TypedDescriptionEntity
import java.text.NumberFormat
import kotlin.jvm.internal.Lambda
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util.EnumUtils

class ViewerResultHandler(
    val viewModel: BaseViewerViewModel,
    val onResult: ViewerFragmentAction,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val info = obj as LoadingInfo<*>

                // The raw data, null included, is stored before any cast, so dialogSource updates
                // even when the fields below are absent.
                viewModel.dialogSource.value =
                    info.data
                val flag =
                    EnumUtils.findByCode(viewModel.selectedPage.value as Int?, FeatureFlag.values())
                // Any flag other than FeatureFlag.DISABLED lets this overwrite titleShare, with
                // null when the data is absent.
                if (flag != FeatureFlag.DISABLED) {
                    val data = viewModel.titleShare
                    val it = info.data as TitleFavoriteInfo?
                    data.value = it?.titleShare
                }

                val favoriteInfo = info.data as TitleFavoriteInfo?
                favoriteInfo?.favoriteState?.let {
                    viewModel.episodeListData.value = it
                }
                favoriteInfo?.gainedPoints?.let {
                    val n = it.toInt()
                    // Zero or negative points show nothing. For example, 1500 is formatted with
                    // the locale's digit grouping, such as "1,500", before going into the message.
                    if (n > 0) {
                        val str =
                            viewModel.getApplication<Application>().getString(
                                R.string.point_back_message_format,
                                NumberFormat.getNumberInstance().format(n)
                            )
                        onResult.invoke(
                            listOf(TypedDescriptionEntity(str, DialogType.GET_POINT, null))
                        )
                    }
                }

                // Only progress 5, 10, 20 or 30 maps to an event token. For example, 7 gives null
                // and nothing is tracked, while 30 falls to the else branch.
                favoriteInfo?.progressCount?.let { progress ->
                    val adjustEvent =
                        if (progress != 5 && progress != 10 && progress != 20 && progress != 30) {
                            null
                        } else {
                            MageApplication.getInstance().resources.getString(
                                when (progress) {
                                    5 -> R.string.adjust_event_token_read_5
                                    10 -> R.string.adjust_event_token_read_10
                                    20 -> R.string.adjust_event_token_read_20
                                    else -> R.string.adjust_event_token_read_30
                                }
                            ).let { AdjustEvent(it) }
                        }

                    adjustEvent?.let { Adjust.trackEvent(it) }
                }

                val iconsInfo = info.data as TitleFavoriteInfo?
                iconsInfo?.iconInfoList?.let {
                    BaseViewerViewModel.buildProfileIconItems(viewModel, 1, ArrayList(it.asList()), onResult)
                }

                val succeeded = info.status == ResultStatus.SUCCESS

                // The double negation equals `succeeded`. isLoading is set true only on SUCCESS and is
                // never reset to false here.
                if (!(!succeeded)) {
                    viewModel.isInitialized = true
                }

                return
            }

            else -> {
                val info = obj as LoadingInfo<*>

                // Only the status constant with ordinal 1 acts. It sets isInitialized before the
                // null check, so a null response still marks the view model initialized.
                if (info.status.ordinal == 1) {
                    viewModel.isInitialized = true

                    val response =
                        info.data as GetZenteTixFinishResponse?
                            ?: return

                    response.iconInfoList?.let {
                        // Null icon entries are dropped here; kind 0 passes the array's entries on
                        // as they are.
                        val iconInfo = ArrayList(it.filterNotNull())

                        BaseViewerViewModel.buildProfileIconItems(viewModel, 2, iconInfo, onResult)
                    }
                }

                return
            }
        }
    }
}
