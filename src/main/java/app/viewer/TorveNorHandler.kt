package app.viewer

import app.network.LoadingInfo
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.Torvenor

/**
 * The /torvenor result handler (case 9 of DialogRequestHandler, moved here so the top screen does
 * not pull in the dialogs of the other cases).
 */
object TorveNorHandler : (Any?) -> Any {
    override fun invoke(payload: Any?): Any {
                val info = payload as LoadingInfo<*>
                // Only a SUCCESS result with a non-empty list yields ids. Failure, null data and
                // an empty list all publish an empty list, so noticeData always receives a value.
                @Suppress("UNCHECKED_CAST")
                val data = (if (info.status == ResultStatus.SUCCESS) info else null)
                    ?.data as List<Torvenor>?
                val ids = data?.takeIf { it.isNotEmpty() }
                    ?.map { torveNor ->
                        NoticeStore.pagesByKey.put(torveNor.torvenorId, torveNor)
                        torveNor.torvenorId
                    }

                if (ids != null) {
                    NoticeStore.noticeData.value = ids
                } else {
                    NoticeStore.noticeData.value = emptyList<Int>()
                }
                return Unit
    }
}
