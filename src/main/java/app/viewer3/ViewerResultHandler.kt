package app.viewer3

import android.app.Application
import application.ApplicationHolder
import collection.ListWrapper
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.calvotor.mage2.generated.model.GetZenteTixFinishResponse
import dialog.ViewerDialogHandler
import app.data.history.DialogType
import app.data.history.FeatureFlag
import app.data.history.TitleFavoriteInfo
import app.data.history.TypedDescriptionEntity
import format.NumberFormatting
import kotlin.jvm.internal.Lambda
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util.EnumUtils
import P8.s_2

/**
 * Kind 0 handles a LoadingInfo carrying TitleFavoriteInfo. Other kinds handle the viewer finish
 * response.
 */
class ViewerResultHandler(
    val viewModel: ZenteTixViewModel,
    val onResult: ViewerDialogHandler,
    val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val info = obj as LoadingInfo<*>

                viewModel.dialogSource.value =
                    info.data
                // Unless the flag resolves to DISABLED, titleShare is overwritten. It becomes null
                // when the payload is null.
                val flag =
                    EnumUtils.findByCode(viewModel.featureFlag.value as Int?, FeatureFlag.values()) as FeatureFlag?
                if (flag != FeatureFlag.DISABLED) {
                    val data = viewModel.titleShare
                    val it = info.data as TitleFavoriteInfo?
                    data.value = it?.titleShare
                }

                val p3 = info.data as TitleFavoriteInfo?
                p3?.favoriteState?.let {
                    viewModel.favoriteState.value = it
                }
                p3?.gainedPoints?.let {
                    val n = it.toInt()
                    // Zero or negative points show no dialog. Only a positive gain reaches the
                    // user.
                    if (n > 0) {
                        val str =
                            viewModel.getApplication<Application>().getString(
                                2131951920,
                                NumberFormatting.formatNumber(n, "getNumberInstance().format(value)")
                            )
                        onResult.invoke(
                            ListWrapper.wrapInList(TypedDescriptionEntity(str, DialogType.GET_POINT, null))
                        )
                    }
                }

                p3?.progressCount?.let { progress ->
                    val adjustEvent =
                        if (progress != 5 && progress != 10 && progress != 20 && progress != 30) {
                            null
                        } else {
                            ApplicationHolder.getApplication().resources.getString(
                                when (progress) {
                                    5 -> 2131951668
                                    10 -> 2131951665
                                    20 -> 2131951666
                                    else -> 2131951667
                                }
                            ).let { AdjustEvent(it) }
                        }

                    adjustEvent?.let { Adjust.trackEvent(it) }
                }

                val b2 = info.data as TitleFavoriteInfo?
                b2?.iconInfoList?.let {
                    ZenteTixViewModel.buildProfileIconItems(viewModel, 1, s_2.i0(it), onResult)
                }

                val b = info.status == ResultStatus.SUCCESS

                // The double negation equals `b`. isLoading is set true only on SUCCESS and is
                // never reset to false here.
                if (!(!b)) {
                    viewModel.isLoading = true
                }

                return
            }

            else -> {
                val obj2 = obj as LoadingInfo<*>

                // This compares by ordinal, so reordering the ResultStatus constants changes which
                // status enters this branch.
                if (obj2.status.ordinal == 1) {
                    viewModel.isLoading = true

                    // isLoading is already set by this point, so a null payload still leaves it
                    // true.
                    val h =
                        obj2.data as GetZenteTixFinishResponse?
                            ?: return

                    h.iconInfoList?.let {
                        val iconInfo = s_2.i0(it)

                        ZenteTixViewModel.buildProfileIconItems(viewModel, 2, iconInfo, onResult)
                    }
                }

                return
            }
        }
    }
}
