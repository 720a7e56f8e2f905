/*
 * Fetches one resource from the server's /torvenor path with a GET call that takes no arguments.
 * The query holds only ApiClient.defaultParams, the body is null and the headers are empty. The
 * reply is mapped the same way as in the other API classes: a success yields the decoded
 * GetTorvenorResponse, and any other reply type ends in an exception.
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
import com.calvotor.mage2.generated.model.GetTorvenorResponse

/**
 * Creates a new instance of the TorvenorApi class.
 */
class TorvenorApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ログインボーナスを取得 
     * # HTTPメソッド GET 
     * @return [com.calvotor.mage2.generated.model.GetTorvenorResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getTorvenor() : GetTorvenorResponse {
        val localVariableBody: kotlin.Any? = null
        // An empty map is still merged below, so the request carries exactly the default
        // parameters, each as a one-element list.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/torvenor",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetTorvenorResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Client and server errors carry the reply body as their message only when it is a String;
        // otherwise the fixed text is used. Informational and redirection replies end in
        // IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetTorvenorResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
