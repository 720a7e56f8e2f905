/*
 * Fetches content for one mediahome user by building a GET request to /google/mediahome/content,
 * sending it synchronously through ApiClient.client, and turning the reply into a
 * GetGoogleMediahomeContentResponse or an exception. The single method runs in a fixed order. It
 * assembles the query values and merges them with ApiClient.defaultParams into a RequestConfig. It
 * then builds the URL from the inherited baseUrl, checks and adds the headers, and executes the
 * call. Finally it classifies the response by status inside response.use and either unwraps the
 * data or throws. Shared state comes from ApiClient's companion: defaultParams, defaultHeaders,
 * client and networkTimeCallback.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.Redirection
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.infrastructure.toMultiValue
import com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse
import java.util.Locale
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * @param basePath override base path of the service
 */
class GoogleMediahomeApi(basePath: kotlin.String = com.calvotor.mage2.generated.infrastructure.ApiClient.Companion.defaultBasePath) : com.calvotor.mage2.generated.infrastructure.ApiClient(basePath) {

    /**
     * Get google mediahome content.
     *
     * @return com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getGoogleMediahomeContent(contentType: kotlin.Int, mediahomeUserId: kotlin.Int, continueReadingTitleIdList: kotlin.Array<kotlin.Int>): com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse {
        // No body is sent; only the PATCH, PUT and POST branches below read this value, and the
        // method here is GET.
        val localVariableBody: kotlin.Any? = null
        // Each query key maps to a list so that one key can carry several values; the id array
        // goes through toMultiValue with the "csv" format.
        val localVariableQuery: kotlin.collections.Map<kotlin.String, kotlin.collections.List<kotlin.String>> = mapOf(
            "content_type" to listOf(contentType.toString()),
            "mediahome_user_id" to listOf(mediahomeUserId.toString()),
            "continue_reading_title_id_list" to toMultiValue(continueReadingTitleIdList.toList(), "csv")
        )
        // The method is fixed as GET, so the POST-only Content-Type entry on the next line never
        // applies and localVariableHeaders is empty.
        val localVariableMethod = RequestMethod.GET
        val localVariableHeaders: kotlin.collections.Map<kotlin.String, kotlin.String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = com.calvotor.mage2.generated.infrastructure.RequestConfig(
            method = localVariableMethod,
            path = "/google/mediahome/content",
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
            headers = localVariableHeaders
        )

        // An unparseable baseUrl stops the call here with IllegalStateException before anything is
        // sent.
        val localVariableUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        var localVariableUrlBuilder = localVariableUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        // Every value in every list becomes its own URL-encoded parameter, so a key with two
        // values appears twice and a key with an empty list is left out of the URL.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVariableUrlBuilder = localVariableUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = localVariableUrlBuilder.build()

        // With Map plus, a later map wins on duplicate keys, so getCustomHeaderFromParams
        // overrides the config headers, which in turn override defaultHeaders.
        val headers = ApiClient.defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(null, localVariableConfig.query)
        // Both checks run even for this bodyless GET, so the merged headers must hold non-empty
        // Content-Type and Accept values, or the call fails before sending.
        if ((headers[ApiClient.ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[ApiClient.Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Media types are compared without their parameters, e.g. charset
        val requestMediaType = (headers[ApiClient.ContentType] as String).substringBefore(";").lowercase(Locale.getDefault())
        // For example, an Accept of "Application/JSON; charset=utf-8" becomes "application/json",
        // which is compared with ApiClient.JsonMediaType when a successful response is parsed.
        val acceptMediaType = (headers[ApiClient.Accept] as String).substringBefore(";").lowercase(Locale.getDefault())

        // Only the GET branch runs for this method; it needs no body, so the media-type choices
        // inside the other branches are not reached.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> Request.Builder().url(url).patch(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.PUT -> Request.Builder().url(url).put(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.POST -> Request.Builder().url(url).post(
                when (requestMediaType) {
                    ApiClient.FormDataMediaType -> MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        (localVariableBody as Map<String, String>).forEach { (key, value) -> addFormDataPart(key, value) }
                    }.build()
                    ApiClient.JsonMediaType -> Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(requestMediaType.toMediaTypeOrNull())
                    ApiClient.XmlMediaType -> TODO("xml not currently supported.")
                    else -> TODO("requestBody currently only supports JSON body and File body.")
                }
            )
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map holds each name once, so each
        // header is sent once.
        headers.forEach { header -> requestBuilder = requestBuilder.addHeader(header.key, header.value) }
        val request = requestBuilder.build()

        val requestTime = System.currentTimeMillis()
        // execute blocks the calling thread until the response arrives and throws IOException if
        // the call cannot complete.
        val response = ApiClient.client.newCall(request).execute()
        val responseTime = System.currentTimeMillis()
        // The callback fires only when the server sent a Date header and a callback is set; it
        // gets the local times taken just before and after execute plus the raw header text.
        response.header("Date")?.let { date ->
            ApiClient.networkTimeCallback?.invoke(requestTime, responseTime, date)
        }

        // use closes the response when the block ends, so every body must be read inside it;
        // redirect and informational checks come before isSuccessful, and anything matching none
        // of the first four cases is treated as a server error.
        val localVarResponse: ApiInfrastructureResponse<GetGoogleMediahomeContentResponse?> = response.use { when {
            response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
            response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
            response.isSuccessful -> Success(
                response.body?.let { body ->
                    if (acceptMediaType != ApiClient.JsonMediaType) TODO()
                    // Moshi reads straight from the body stream; a JSON null gives null data, as
                    // does a response with no body.
                    Serializer.moshi.adapter(GetGoogleMediahomeContentResponse::class.java).fromJson(body.source())
                },
                response.code,
                response.headers.toMultimap()
            )
            // The error body is read fully as text so it can become the exception message after
            // the response is closed.
            response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
            else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        return when (localVarResponse.responseType) {
            // Because the cast is to a non-null type, null data ends in an exception here instead
            // of a null return.
            com.calvotor.mage2.generated.infrastructure.ResponseType.Success -> (localVarResponse as com.calvotor.mage2.generated.infrastructure.Success<*>).data as com.calvotor.mage2.generated.model.GetGoogleMediahomeContentResponse
            // Informational and redirect replies are never returned to the caller; each ends in
            // IllegalStateException.
            com.calvotor.mage2.generated.infrastructure.ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            com.calvotor.mage2.generated.infrastructure.ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            com.calvotor.mage2.generated.infrastructure.ResponseType.ClientError -> {
                val localVarError = localVarResponse as com.calvotor.mage2.generated.infrastructure.ClientError<*>
                // The body field becomes the message when it is a String; otherwise "Client error"
                // is used.
                throw com.calvotor.mage2.generated.infrastructure.ClientException((localVarError.body as? String ?: "Client error"))
            }
            com.calvotor.mage2.generated.infrastructure.ResponseType.ServerError -> {
                val localVarError = localVarResponse as com.calvotor.mage2.generated.infrastructure.ServerError<*>
                throw com.calvotor.mage2.generated.infrastructure.ServerException((localVarError.body as? String ?: "Server error"))
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
