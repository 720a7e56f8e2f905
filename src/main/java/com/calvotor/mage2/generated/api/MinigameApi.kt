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
import com.calvotor.mage2.generated.model.MinigameFinishResponse
import com.calvotor.mage2.generated.model.MinigameStartResponse
import com.calvotor.mage2.generated.model.MinigameStatusResponse

import java.io.IOException

/**
 * Each call blocks until the server answers. It returns the decoded model on success and throws on
 * any other response type.
 */
class MinigameApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Posts the result of a minigame as a multipart form.
     *
     * @param userId
     * @param minigameId
     * @param rewardType
     * @param point
     * @return MinigameFinishResponse
     * @throws IllegalStateException If the request is not correctly configured
     * @throws IOException If an I/O error occurs while executing the request
     * @throws ClientException If the server responds with a client error status code
     * @throws ServerException If the server responds with a server error status code
     */
    @Throws(IOException::class)
    fun minigameFinish(userId: kotlin.Int, minigameId: kotlin.Int, rewardType: kotlin.Int, point: kotlin.Int) : MinigameFinishResponse {
        // The default parameters are sent as part of the form body
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("user_id" to userId.toString(), "minigame_id" to minigameId.toString(), "reward_type" to rewardType.toString(), "point" to point.toString())
        // The query stays empty because every parameter, including the defaults, is sent in the
        // form body.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // This header marks the map body as a multipart form. The GET calls set no content type
        // because they send no body.
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            RequestMethod.POST,
            "/minigame/finish",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        // Network failures surface here as IOException, before any status is examined.
        val localVarResponse = request<MinigameFinishResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only a success status returns a value. Informational and redirection statuses are not
        // followed; they end the call with IllegalStateException.
        return when (localVarResponse.responseType) {
            // The unchecked cast relies on request having decoded the body into the type it was
            // called with.
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameFinishResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String. A null or
                // non-String body gives the fixed text "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // As with client errors, a body that is not a String falls back to "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }

    }

    /**
     * Requests the start of a minigame.
     *
     * @param userId
     * @return MinigameStartResponse
     * @throws IllegalStateException If the request is not correctly configured
     * @throws IOException If an I/O error occurs while executing the request
     * @throws ClientException If the server responds with a client error status code
     * @throws ServerException If the server responds with a server error status code
     */
    fun minigameStart(userId: kotlin.Int) : MinigameStartResponse {
        // The GET requests carry everything in the query string and send no body.
        val localVariableBody: kotlin.Any? = null
        // Query values are lists because a key may repeat. userId 42 is sent as user_id = ["42"],
        // merged with the default parameters.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = ApiClient.defaultParams.mergeMultiValueWith(mapOf<kotlin.String, List<kotlin.String>>(
                "user_id" to listOf(userId.toString())
        ))
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
            RequestMethod.GET,
            "/minigame/start",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        val localVarResponse = request<MinigameStartResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The status handling here matches minigameFinish: only success returns, and a String
        // error body becomes the message.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameStartResponse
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

    /**
     * Fetches the minigame status.
     *
     * @param userId
     * @return MinigameStatusResponse
     * @throws IllegalStateException If the request is not correctly configured
     * @throws IOException If an I/O error occurs while executing the request
     * @throws ClientException If the server responds with a client error status code
     * @throws ServerException If the server responds with a server error status code
     */
    fun minigameStatus(userId: kotlin.Int) : MinigameStatusResponse {
        val localVariableBody: kotlin.Any? = null
        // The defaults and user_id are merged into the query as they are for minigameStart.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = ApiClient.defaultParams.mergeMultiValueWith(mapOf<kotlin.String, List<kotlin.String>>(
                "user_id" to listOf(userId.toString())
        ))
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf()
        val localVariableConfig = RequestConfig(
            RequestMethod.GET,
            "/minigame/status",
            query = localVariableQuery,
            headers = localVariableHeaders,
        )

        val localVarResponse = request<MinigameStatusResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The same status handling applies: only success returns, and a String error body becomes
        // the exception message.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as MinigameStatusResponse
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
