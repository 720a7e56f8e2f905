/*
 * Wraps two genre lookups as GET calls on the ApiClient base class, each returning its typed model
 * or throwing. Both take the same path: build a query, merge it into ApiClient.defaultParams, send
 * no body, and map the response type to a result or an exception. getGenreList filters by an array
 * of genre ids, while getGenreSearchList takes no input, so its query holds only the defaults.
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
import com.calvotor.mage2.generated.model.GetGenreListResponse
import com.calvotor.mage2.generated.model.GetGenreSearchListResponse

/**
 * Creates a new instance of the GenreApi class.
 */
class GenreApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ジャンル一覧を取得 
     * # HTTPメソッド GET 
     * @param genreIdList genre_id_list 
     * @return [com.calvotor.mage2.generated.model.GetGenreListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getGenreList(genreIdList: kotlin.Array<kotlin.Int>) : GetGenreListResponse {
        // No body is sent, so the ids travel only in the query string.
        val localVariableBody: kotlin.Any? = null
        // The id array is copied to a list and given to toMultiValue with the "csv" format. The
        // genre_id_list key is present even when the array is empty.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("genre_id_list" to toMultiValue(genreIdList.toList(), "csv"))
        // The method is fixed to GET, so the header map below is always empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // mergeMultiValueWith combines the shared defaults with the ids, so both reach the server
        // in one query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/genre/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetGenreListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only the Success branch returns. Informational and redirection types are treated as
        // unexpected and raise IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetGenreListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // The body is used as the message only if it is a String. Otherwise the fixed "Client
            // error" text is used.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 検索用ジャンル一覧を取得 
     * # HTTPメソッド GET 
     * @return [com.calvotor.mage2.generated.model.GetGenreSearchListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getGenreSearchList() : GetGenreSearchListResponse {
        val localVariableBody: kotlin.Any? = null
        // The endpoint query is empty, so after merging, the request carries only what
        // ApiClient.defaultParams holds.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/genre/search/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The cast on success relies on request having read the body as
        // GetGenreSearchListResponse, as the type argument here asks.
        val localVarResponse = request<GetGenreSearchListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetGenreSearchListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
