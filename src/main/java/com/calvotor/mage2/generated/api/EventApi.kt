/*
 * Wraps two event endpoints as typed calls on the inherited ApiClient. Each method turns its Int
 * arguments into single-value query lists, merges them into ApiClient.defaultParams, and sends a
 * bodiless GET through the inherited request. It then maps the response type to either the decoded
 * model or a thrown exception. EventApi keeps no state of its own beyond the base path passed to
 * ApiClient, so the two calls need no particular order.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.GetEventInfoResponse
import com.calvotor.mage2.generated.model.GetEventListResponse

/**
 * The base path defaults to ApiClient's default, so a caller only passes one to target another
 * server.
 */
class EventApi(basePath: String = ApiClient.Companion.defaultBasePath) : ApiClient(basePath) {

    /**
     * イベント情報取得
     * @return GetEventInfoResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getEventInfo(eventId: Int, paidPoint: Int) : GetEventInfoResponse {
        // A GET carries no payload, so the body handed to request stays null.
        val localVariableBody: Any? = null
        // Each value is sent as a one-element list. For example, getEventInfo(7, 120) yields
        // event_id=["7"] and paid_point=["120"].
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "event_id" to listOf("$eventId"),
            "paid_point" to listOf("$paidPoint")
        )

        // The method is fixed to GET, so the POST check below always yields an empty header map.
        val localVariableMethod = RequestMethod.GET
        // multipart form data is only declared for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The query sent is defaultParams merged with this call's two parameters, not the local
        // map alone.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/event",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The type argument names the model that a successful response is expected to hold.
        val localVarResponse = request<GetEventInfoResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success returns a value; every other branch throws, so callers must handle the
        // exceptions.
        return when (localVarResponse.responseType) {
            // The cast fails with a ClassCastException if data is null or another type.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEventInfoResponse
            // Informational and Redirection replies are not followed or retried; they end the call
            // as IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // If the error body is not a String, or is null, the message falls back to the
                // fixed text.
                throw ClientException((localVarError.body as? String ?: "Client error"))
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // This uses the same fallback rule as the client-error branch, but throws
                // ServerException.
                throw ServerException((localVarError.body as? String ?: "Server error"))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * イベント一覧取得
     * @return GetEventListResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getEventList(limit: Int, offset: Int) : GetEventListResponse {
        val localVariableBody: Any? = null
        // For example, getEventList(20, 40) sends limit=["20"] and offset=["40"]. The numbers are
        // not range-checked here, so zero or negative values go to the server as given.
        val localVariableQuery: Map<String, List<String>> = mapOf(
            "limit" to listOf("$limit"),
            "offset" to listOf("$offset")
        )

        val localVariableMethod = RequestMethod.GET
        // multipart form data is only declared for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/event/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetEventListResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            // As above, a null or mistyped data value makes this cast throw rather than return.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetEventListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String ?: "Client error"))
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Server-side failures surface as ServerException carrying the body text when it
                // is a String.
                throw ServerException((localVarError.body as? String ?: "Server error"))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
