package app.repository

import com.calvotor.mage2.generated.model.GetProfileIconListResponse

/** Mappers that hand on a response's list. */
object ListResponseMapper {
    /** /profile/icon/list: its icons, in the response's order (none when the list is absent). */
    val profileIcons: (Any?) -> Any? = { response: Any? -> (response as GetProfileIconListResponse).iconList?.toList() ?: emptyList<Any>() }
}
