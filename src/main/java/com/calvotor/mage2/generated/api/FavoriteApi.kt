/*
 * Wraps three favorite endpoints on the ApiClient base class: two POST calls that send a title_id,
 * and one GET call that fetches a list with paging and pin options. Each method builds its
 * parameters, headers and a RequestConfig, passes them to the inherited request function, then
 * maps the response type to the typed model or to an exception. The POST calls put
 * ApiClient.defaultParams into the form body next to their own field and send an empty query. The
 * GET call sends no body and merges the defaults into the query instead.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.AddFavoriteResponse
import com.calvotor.mage2.generated.model.DeleteFavoriteResponse
import com.calvotor.mage2.generated.model.GetFavoriteListResponse

/**
 * Creates a new instance of the FavoriteApi class.
 */
class FavoriteApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * お気に入りに追加 
     * # HTTPメソッド POST 
     * @param titleId title_id 
     * @return [com.calvotor.mage2.generated.model.AddFavoriteResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun addFavorite(titleId: kotlin.Int) : AddFavoriteResponse {
        // The id becomes a string form field added to ApiClient.defaultParams, so titleId 42 is
        // sent as title_id = "42". No range check is made, so 0 or negative ids reach the server
        // unchanged.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "$titleId")
        // The query stays empty for this POST because the shared defaults travel in the body built
        // above, not in the URL.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The form-data content type is set here because the body above is a map of form fields.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/favorite/add",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The type argument tells request which model to read on success, and the cast below
        // depends on it.
        val localVarResponse = request<AddFavoriteResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only a Success response yields a value. Every other response type ends in an exception,
        // so callers must catch ClientException, ServerException or IllegalStateException rather
        // than check for null.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as AddFavoriteResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // The error body becomes the message only when it is a String. A null or non-string
            // body falls back to "Client error".
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * お気に入りから削除 
     * # HTTPメソッド POST 
     * @param titleId title_id 
     * @return [com.calvotor.mage2.generated.model.DeleteFavoriteResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun deleteFavorite(titleId: kotlin.Int) : DeleteFavoriteResponse {
        // This request is built the same way as in addFavorite, with only the path and result type
        // differing. titleId 42 is again sent as the form field "42".
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "$titleId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/favorite/delete",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<DeleteFavoriteResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as DeleteFavoriteResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * お気に入り一覧を取得 
     * # HTTPメソッド GET 
     * @param pinStatus pin_status 
     * @param limit limit 
     * @param offset offset 
     * @param pinTitleIdList pin_title_id_list 
     * @return [com.calvotor.mage2.generated.model.GetFavoriteListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getFavoriteList(pinStatus: kotlin.Int, limit: kotlin.Int, offset: kotlin.Int, pinTitleIdList: kotlin.Array<kotlin.Int>) : GetFavoriteListResponse {
        // A GET sends no body, so every input, including the defaults merged below, goes in the
        // query string.
        val localVariableBody: kotlin.Any? = null
        // Single values become one-element lists, so limit 20 gives ["20"]. The pin id array is
        // copied to a list and passed to toMultiValue with the "csv" format, and the
        // pin_title_id_list key is present even when the array is empty.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("pin_status" to listOf("$pinStatus"), "limit" to listOf("$limit"), "offset" to listOf("$offset"), "pin_title_id_list" to toMultiValue(pinTitleIdList.toList(), "csv"))
        // The method is fixed to GET, so the header check below always takes the else branch and
        // sends no Content-Type.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // mergeMultiValueWith joins the defaults with the endpoint parameters here, whereas the
        // POST methods add the defaults to the body.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/favorite/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetFavoriteListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetFavoriteListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
