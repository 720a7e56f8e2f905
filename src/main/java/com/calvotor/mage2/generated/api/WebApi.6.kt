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
import com.calvotor.mage2.generated.model.WebSaveAccountEmailResponse
import com.calvotor.mage2.generated.model.WebSaveAccountPasswordResponse

class WebApi : ApiClient() {


    /**
     * Returns the parsed email-save response on success or throws; there is no null or partial
     * result.
     */
    fun webSaveAccountEmail(token: kotlin.String): WebSaveAccountEmailResponse {
        val localVariableBody: kotlin.Any? = null
        // The token is the only request input and travels as a single-valued query parameter,
        // since the body stays null.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> =
            mapOf("token" to listOf(token))
        // With GET fixed here, the header map below is always empty.
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/email/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<WebSaveAccountEmailResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            // A null data makes this cast throw instead of returning, so callers only ever get a
            // non-null response.
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountEmailResponse
            // Informational and redirect responses are never returned as data; they surface as
            // IllegalStateException.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // The error body becomes the exception message only when it is a String; any other
                // body type, or none, falls back to the fixed text.
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * Mirrors webSaveAccountEmail apart from the path and the response type.
     */
    fun webSaveAccountPassword(token: kotlin.String): WebSaveAccountPasswordResponse {
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> =
            mapOf("token" to listOf(token))
        val localVariableMethod = RequestMethod.GET
        // Multipart content type is only sent for POST requests
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            localVariableMethod,
            "/web/account/password/save",
            localVariableHeaders,
            ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<WebSaveAccountPasswordResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as WebSaveAccountPasswordResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? kotlin.String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? kotlin.String) ?: "Server error")
            }
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
