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
import com.calvotor.mage2.generated.model.GetWebEpisodeNextTimeResponse
import com.calvotor.mage2.generated.model.GetWebEpisodeViewerResponse
import java.io.IOException

/**
 * Generated API client for the web endpoints.
 */
class WebApi(basePath: String = defaultBasePath) : ApiClient(basePath) {
    companion object {
        @JvmStatic
        val defaultBasePath: String by lazy {
            // Read once on first use and cached, so a change to the system property after that has
            // no effect; without the property, requests go to localhost.
            System.getProperties().getProperty(ApiClient.baseUrlKey, "http://localhost/")
        }
    }

    /**
     * @param episodeId episode_id
     * @return GetWebEpisodeNextTimeResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getWebEpisodeNextTime(episodeId: kotlin.Int) : GetWebEpisodeNextTimeResponse {
        // Query values are lists because parameters may repeat; episodeId 42 is sent as the single
        // value "42".
        val localVariableQuery: Map<String, List<String>> = mapOf("episode_id" to listOf(episodeId.toString()))
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The query is episode_id merged into ApiClient.defaultParams, so shared parameters go
        // with every call.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/episode/nexttime",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetWebEpisodeNextTimeResponse>(
            localVariableConfig
        )

        return when (localVarResponse.responseType) {
            // The body must already be decoded as the response type. A null body fails this
            // non-null cast with a NullPointerException instead of returning null.
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeNextTimeResponse
            // 1xx and 3xx replies are not followed or returned. They surface as
            // IllegalStateException.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String; any other
                // body gives the fixed text.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Same rule as the client error: a non-String body yields "Server error".
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * @param episodeId episode_id
     * @return GetWebEpisodeViewerResponse
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IllegalStateException::class, IOException::class, UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getWebEpisodeViewer(episodeId: kotlin.Int) : GetWebEpisodeViewerResponse {
        // Same request and error mapping as getWebEpisodeNextTime; only the path and the result
        // type differ.
        val localVariableQuery: Map<String, List<String>> = mapOf("episode_id" to listOf(episodeId.toString()))
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/web/episode/viewer",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetWebEpisodeViewerResponse>(
            localVariableConfig
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetWebEpisodeViewerResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
