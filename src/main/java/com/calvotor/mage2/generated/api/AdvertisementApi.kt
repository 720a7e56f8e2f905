/*
 * Reports advertisement click and view events to a remote service as HTTP GET calls, using the
 * request machinery inherited from ApiClient. Each method builds a RequestConfig from its three
 * integer arguments, sends it through request, and turns the response category into either a
 * normal return or an exception. The two methods differ only in the path they call. This class
 * keeps no state of its own beyond the base path handed to ApiClient.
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
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith

/**
 * The base path is passed unchanged to the ApiClient constructor, and defaults to
 * ApiClient.defaultBasePath when none is given.
 */
class AdvertisementApi(basePath: String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * Returns normally only when the response is classed as Success; every other category ends in
     * an exception.
     */
    fun advertisementClick(advertisementId: Int, type: Int, titleId: Int) : Unit {
        // Each argument becomes a one-element list of its decimal text, so advertisementId 42 is
        // sent as advertisement_id=42.
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "advertisement_id" to listOf("$advertisementId"), 
                "type" to listOf("$type"), 
                "title_id" to listOf("$titleId"))
        // Because the method is GET, the header map built below is always empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        // The query sent is ApiClient.defaultParams merged with the three keys above through
        // mergeMultiValueWith.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/advertisement/click",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery))

        // The body type is Any because a successful body is discarded.
        val localVariableResponse = request<Any>(
                localVariableConfig)

        return if (localVariableResponse.responseType == ResponseType.Success) Unit
        else if (localVariableResponse.responseType == ResponseType.Informational) throw IllegalStateException("Undefined ResponseType Informational.") 
        else if (localVariableResponse.responseType == ResponseType.Redirection) throw IllegalStateException("Undefined ResponseType Redirection.") 
        else if (localVariableResponse.responseType == ResponseType.ClientError) {
            // This cast relies on a ClientError response type always arriving as a ClientError
            // instance.
            val localVariableError = localVariableResponse as ClientError<*>
            // The body becomes the exception message only if it is a String; any other body, or
            // null, gives "Client error".
            val message = localVariableError.body as? String ?: "Client error"
            throw ClientException(message)
        } else if (localVariableResponse.responseType == ResponseType.ServerError) {
            // This cast relies on a ServerError response type always arriving as a ServerError
            // instance; a non-String body falls back to "Server error".
            val localVariableError = localVariableResponse as ServerError<*>
            val message = localVariableError.body as? String ?: "Server error"
            throw ServerException(message)
        }
        else throw IllegalStateException("Undefined ResponseType.")
    }

    /**
     * Mirrors advertisementClick with the same query keys and error mapping, but calls
     * /advertisement/view.
     */
    fun advertisementView(advertisementId: Int, type: Int, titleId: Int) : Unit {
        val localVariableQuery: Map<String, List<String>> = mapOf(
                "advertisement_id" to listOf("$advertisementId"), 
                "type" to listOf("$type"), 
                "title_id" to listOf("$titleId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/advertisement/view",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery))

        val localVariableResponse = request<Any>(
                localVariableConfig)

        // Informational and Redirection responses are not accepted as success; they throw
        // IllegalStateException.
        return if (localVariableResponse.responseType == ResponseType.Success) Unit
        else if (localVariableResponse.responseType == ResponseType.Informational) throw IllegalStateException("Undefined ResponseType Informational.") 
        else if (localVariableResponse.responseType == ResponseType.Redirection) throw IllegalStateException("Undefined ResponseType Redirection.") 
        else if (localVariableResponse.responseType == ResponseType.ClientError) {
            val localVariableError = localVariableResponse as ClientError<*>
            val message = localVariableError.body as? String ?: "Client error"
            throw ClientException(message)
        } else if (localVariableResponse.responseType == ResponseType.ServerError) {
            val localVariableError = localVariableResponse as ServerError<*>
            val message = localVariableError.body as? String ?: "Server error"
            throw ServerException(message)
        }
        else throw IllegalStateException("Undefined ResponseType.")
    }

}
