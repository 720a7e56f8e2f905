/*
 * Sends a GET request to the "/version" path with the version, device and OS version as
 * parameters, and turns the reply into a CheckVersionResponse. The request goes through the
 * request method inherited from ApiClient. The reply's response type decides the outcome: a
 * success returns its data, an informational or redirection reply throws IllegalStateException,
 * and client or server errors throw ClientException or ServerException.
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
import com.calvotor.mage2.generated.model.CheckVersionResponse

/**
 * The base path defaults to ApiClient.defaultBasePath and is handed to ApiClient's constructor.
 */
class VersionApi(basePath: String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Check existences of update version
     * 
     * @param version
     * @param device
     * @param osVersion
     * @return CheckVersionResponse
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    fun checkVersion(version: String, device: String, osVersion: String) : CheckVersionResponse {
        // Each value is wrapped in a one-element list because the parameters form a multi-value
        // map, and the osVersion argument goes out under the key "os_version".
        val params = mapOf(
            "version" to listOf(version),
            "device" to listOf(device),
            "os_version" to listOf(osVersion)
        )
        val localVariableMethod = RequestMethod.GET
        // A multipart content type is only set for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/version",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(params)
        )

        // The data type is declared nullable here, so a success with null data makes the cast to
        // the non-null type below throw.
        var localVarResponse = request<CheckVersionResponse?>(
            localVariableConfig
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as CheckVersionResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String, and
                // otherwise a fixed text is used.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
