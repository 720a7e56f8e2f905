/*
 * Wraps four notice endpoints on the ApiClient base class: three GET reads (unread notices, one
 * notice by id, and a paged list) and one POST that claims a notice's privilege. Every method
 * builds its parameters, picks its headers, wraps them in a RequestConfig and passes that to the
 * inherited request function. It then turns the response type into the typed model or an
 * exception. The GET methods send no body and merge ApiClient.defaultParams into the query.
 * noticePrivilege sends an empty query and adds the defaults to its form body along with
 * notice_id. No method keeps state between calls apart from the base path given when the class is
 * built.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.model.GetNoticeListResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.NoticePrivilegeResponse

/**
 * Creates a new instance of the NoticeApi class.
 */
class NoticeApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 未読お知らせを取得 
     * # HTTPメソッド GET 
     * @return [com.calvotor.mage2.generated.model.GetUnreadNoticeResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getUnreadNotice() : GetUnreadNoticeResponse {
        // This call has no input and no body, so the only query values are the defaults merged
        // below.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // Because the method is GET, the header test below is false and the header map stays
        // empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/notice/unread",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The result is checked by response type below before anything is returned.
        val localVarResponse = request<GetUnreadNoticeResponse>(
            localVariableConfig,
            localVariableBody
        )

        // A non-success response never returns a partial model. Client and server errors become
        // ClientException and ServerException, and any other type becomes IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetUnreadNoticeResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * お知らせの特典を受け取る 
     * # HTTPメソッド POST 
     * @param noticeId notice_id 
     * @return [com.calvotor.mage2.generated.model.NoticePrivilegeResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun noticePrivilege(noticeId: kotlin.Int) : NoticePrivilegeResponse {
        // Unlike the GET methods, this one puts the defaults into the form body. noticeId 7 is
        // added as the field notice_id = "7", with no range check.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("notice_id" to "$noticeId")
        // The query is empty because every parameter for this POST, defaults included, is in the
        // body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The header is set unconditionally, since the method is always POST and the body is a
        // field map.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/notice/privilege",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<NoticePrivilegeResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            // The success data is cast straight to NoticePrivilegeResponse, which relies on
            // request having decoded the type named in its type argument.
            ResponseType.Success -> (localVarResponse as Success<*>).data as NoticePrivilegeResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // A String error body becomes the message. A null or non-string body gives "Server
            // error".
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * お知らせ詳細を取得 
     * # HTTPメソッド GET 
     * @param noticeId notice_id 
     * @return [com.calvotor.mage2.generated.model.GetNoticeViewResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getNoticeView(noticeId: kotlin.Int) : GetNoticeViewResponse {
        // The id goes in the query rather than in a body, so the body stays null.
        val localVariableBody: kotlin.Any? = null
        // noticeId 7 becomes the single-element list ["7"] under notice_id.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("notice_id" to listOf("$noticeId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Merging places notice_id next to the defaults in one query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/notice/view",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetNoticeViewResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetNoticeViewResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * お知らせ一覧を取得 
     * # HTTPメソッド GET 
     * @param offset offset 
     * @param limit limit 
     * @return [com.calvotor.mage2.generated.model.GetNoticeListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getNoticeList(offset: kotlin.Int, limit: kotlin.Int) : GetNoticeListResponse {
        val localVariableBody: kotlin.Any? = null
        // Parameter order here is offset then limit, the reverse of getFavoriteList, so positional
        // calls must not be swapped. offset 40 and limit 20 become ["40"] and ["20"], and nothing
        // stops a zero or negative limit.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("offset" to listOf("$offset"), "limit" to listOf("$limit"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Both paging values are merged with the defaults into a single query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/notice/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetNoticeListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The mapping is the same as in the other notice calls, and the else branch catches any
        // response type not listed above.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetNoticeListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
