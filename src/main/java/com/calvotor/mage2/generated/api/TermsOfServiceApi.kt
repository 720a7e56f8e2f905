/*
 * Sends a POST to /terms_of_service/accept with the terms id as a form field, then turns the
 * response type into either a normal return or an exception. The class inherits request sending
 * from ApiClient and keeps no state of its own beyond the base path it passes to that superclass.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.MultiValueMap
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException

/**
 * The base path defaults to ApiClient.defaultBasePath and goes straight to the ApiClient
 * constructor, so every call on this instance uses it.
 */
class TermsOfServiceApi(
    basePath: kotlin.String = ApiClient.defaultBasePath,
) : ApiClient(basePath) {

    /**
     * 利用規約に同意する
     *
     * @param termsId
     * @return void
     * @throws IllegalStateException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun termsOfServiceAccept(termsId: kotlin.Int) {
        // Form parameters, merged with the client's default parameters
        val localVariableBody: kotlin.Any? = mapOf("terms_id" to termsId.toString()) + ApiClient.defaultParams
        // No query parameters are sent; termsId travels only in the form body.
        val localVariableQuery: MultiValueMap = mapOf()
        val localVariableHeaders: kotlin.collections.MutableMap<String, String> = mutableMapOf("Content-Type" to "multipart/form-data")

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/terms_of_service/accept",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The body is the map built above; because Map plus keeps the right-hand value, a terms_id
        // key in ApiClient.defaultParams would replace the given id.
        val response = request<Any?>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success returns normally; every other response type ends in an exception.
        when (response.responseType) {
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The error body becomes the message only when it is a String; otherwise,
                // including null, the fixed text "Client error" is used.
                throw ClientException(localVarError.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Same fallback as the client case, with "Server error".
                throw ServerException(localVarError.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
