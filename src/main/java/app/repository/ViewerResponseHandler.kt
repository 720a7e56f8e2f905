/*
 * Passes viewer data from a loading result to a background save, launched on the application scope
 * with Dispatchers.Default. invoke returns without waiting for the save. A result whose data is
 * null launches nothing, so loading or failed results without data are ignored.
 */
@file:Suppress("UNCHECKED_CAST")

package app.repository

import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.GetViewerResponse
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.LoadingInfo as ResponseResult

/**
 * Handles a viewer response. caseId 0 expects ZenteTixResponse data; every other value expects
 * GetViewerResponse.
 */
class ViewerResponseHandler(
    val database: ParametersDatabase,
    val caseId: Int,
) : Lambda<Unit>(1), Function1<ResponseResult<*>, Unit> {
    override fun invoke(viewerPrevResponse: ResponseResult<*>) {
        when (caseId) {
            0 -> {
                // Data of the wrong type for this caseId throws ClassCastException here, before
                // anything is launched.
                val zenteTixResponse = viewerPrevResponse.data as ZenteTixResponse?
                if (zenteTixResponse != null) {
                    // The save runs on the application's scope, not on any observer's, and an
                    // exception inside it never reaches invoke.
                    MageApplication.instance.appScope.launch(
                        Dispatchers.Default,
                        block = StoreZenteTixResponse(
                            database,
                            zenteTixResponse,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }

            else -> {
                val getViewerResponse = viewerPrevResponse.data as GetViewerResponse?
                if (getViewerResponse != null) {
                    // Same launch as above, with SaveViewerResponse handling a GetViewerResponse.
                    MageApplication.instance.appScope.launch(
                        Dispatchers.Default,
                        block = SaveViewerResponse(
                            database,
                            getViewerResponse,
                            null
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
    }
}
