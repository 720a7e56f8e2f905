/*
 * Calls two support endpoints over HTTP POST, one free and one that also takes a point amount, and
 * returns a typed response for each. Both methods merge the client's default parameters with their
 * integer arguments, converted to strings, into a form body. They then build a RequestConfig with
 * an empty query and a multipart Content-Type header and pass it to the inherited request helper.
 * The kind of response decides the outcome: Success yields the response data, client and server
 * errors become ClientException or ServerException carrying the error body text, and every other
 * kind raises IllegalStateException.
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
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.ExecPaidSupportResponse

/**
 * The request helper and base path come from ApiClient, and the path defaults to the client's
 * shared default base path.
 */
class SupportApi(basePath: kotlin.String = com.calvotor.mage2.generated.infrastructure.ApiClient.Companion.defaultBasePath) : ApiClient(basePath) {

    /**
     * Posts the parameters as form data to /support/free.
     *
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun execFreeSupport(titleId: kotlin.Int, episodeId: kotlin.Int) : ExecFreeSupportResponse {
        // Integers become decimal strings, so titleId 12 and episodeId 3 send title_id=12 and
        // episode_id=3. Map plus keeps the right-hand entry, so these values replace any default
        // that has the same key.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "${titleId}", "episode_id" to "${episodeId}")
        // No query string is sent, so every parameter travels in the body.
        val localVariableQuery: Map<kotlin.String, List<String>> = emptyMap()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Marks the body as multipart form data rather than JSON.
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        val localVariableConfig = RequestConfig(
                RequestMethod.POST,
                "/support/free",
                query = localVariableQuery,
                headers = localVariableHeaders
        )
        // The second type argument names the type expected from a successful response.
        val localVarResponse = request<kotlin.Any?, ExecFreeSupportResponse>(
                localVariableConfig,
                body = localVariableBody
        )

        // Only Success returns a value, and every other response kind ends in an exception.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ExecFreeSupportResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // A body that is not a String, including null, gives the fixed message instead.
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Posts the parameters as form data to /support/paid.
     *
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun execPaidSupport(titleId: kotlin.Int, point: kotlin.Int, episodeId: kotlin.Int) : ExecPaidSupportResponse {
        // Builds the same body as the free call with point added, so point 50 sends point=50.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "${titleId}", "point" to "${point}", "episode_id" to "${episodeId}")
        val localVariableQuery: Map<kotlin.String, List<String>> = emptyMap()
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        localVariableHeaders["Content-Type"] = "multipart/form-data"

        val localVariableConfig = RequestConfig(
                RequestMethod.POST,
                "/support/paid",
                query = localVariableQuery,
                headers = localVariableHeaders
        )
        // The second type argument names the type expected from a successful response.
        val localVarResponse = request<kotlin.Any?, ExecPaidSupportResponse>(
                localVariableConfig,
                body = localVariableBody
        )

        // Response handling matches execFreeSupport, differing only in the result type.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ExecPaidSupportResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
