/*
 * Sends one callback request to the /noah/callback/receive endpoint and turns the HTTP outcome
 * into either a normal return or an exception. The single method builds a body map from
 * defaultParams plus six OAuth fields, puts the seven callback values in the query string, and
 * merges default, configured and param-derived headers. It then assembles an OkHttp request from
 * those pieces and executes it synchronously. Finally it reports timing against the server Date
 * header, classifies the response by status, and maps it to Unit or a thrown error.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.Informational
import com.calvotor.mage2.generated.infrastructure.Redirection
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.Serializer
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.isClientError
import com.calvotor.mage2.generated.infrastructure.isInformational

import java.io.File

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Takes the base path, defaulting to defaultBasePath, and hands it to ApiClient; the request URL
 * below is built from baseUrl rather than from this parameter directly.
 */
class NoahApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {

    /**
    * コールバック受け取り
    * @param oauthVersion OAuthバージョン
    * @param oauthTimestamp タイムスタンプ
    * @param oauthConsumerKey アプリのコンシューマキー
    * @param actionId ユーザーのアクションID
    * @param guid ユーザーのGUID
    * @param points どれだけポイントを遷移するか
    * @param userActionId 旧ユーザーアクションID
    * @param offerName 広告案件名
    * @param appName アプリケーション名
    * @param vcId 仮想通貨ID 
    * @return void
    */
    fun receiveCallback(oauthVersion: kotlin.String, oauthNonce: kotlin.String, oauthTimestamp: kotlin.String, oauthConsumerKey: kotlin.String, oauthSignatureMethod: kotlin.String, oauthSignature: kotlin.String, actionId: kotlin.String, guid: kotlin.Int, points: kotlin.Int, userActionId: kotlin.Int, offerName: kotlin.String, appName: kotlin.String, vcId: kotlin.String) : Unit {
        // Kept in a local so the same map both seeds the body and feeds getCustomHeaderFromParams
        // further down.
        val localVariableParams = defaultParams
        // The default params and the OAuth form params serve as the request body
        val localVariableFormParams = mapOf(Pair("oauth_version", oauthVersion), Pair("oauth_nonce", oauthNonce), Pair("oauth_timestamp", oauthTimestamp), Pair("oauth_consumer_key", oauthConsumerKey), Pair("oauth_signature_method", oauthSignatureMethod), Pair("oauth_signature", oauthSignature))
        // Map plus map keeps the keys of both and lets the right side win on a duplicate, so an
        // OAuth field here replaces a default param with the same key; the result is a Map, not a
        // File.
        val localVariableBody: kotlin.Any? = localVariableParams + localVariableFormParams


        // Each query value is wrapped in a one-element list because the query map holds a list per
        // key; Int values become decimal text, so guid 42 turns into ["42"].
        val localVariableQuotedHeaders = listOf(actionId)
        val localVariableQuotedHeaders2 = listOf(guid.toString())
        val localVariableQuotedHeaders3 = listOf(points.toString())
        val localVariableQuotedHeaders4 = listOf(userActionId.toString())
        val localVariableQuotedHeaders5 = listOf(offerName)
        val localVariableQuotedHeaders6 = listOf(appName)
        val localVariableQuotedHeaders7 = listOf(vcId)
        // Keys are the wire names; mapOf keeps insertion order, which is the order the parameters
        // are appended to the URL.
        val localVariableQuery = mapOf(Pair("action_id", localVariableQuotedHeaders), Pair("guid", localVariableQuotedHeaders2), Pair("points", localVariableQuotedHeaders3), Pair("user_action_id", localVariableQuotedHeaders4), Pair("offer_name", localVariableQuotedHeaders5), Pair("app_name", localVariableQuotedHeaders6), Pair("vc_id", localVariableQuotedHeaders7))

        // Configured as POST with multipart/form-data as Content-Type; the method and headers of
        // this config drive the branches below.
        val localVariableConfig = RequestConfig(RequestMethod.POST, "/noah/callback/receive", mapOf("Content-Type" to "multipart/form-data"), query = localVariableQuery)

        // Fails before any network work if baseUrl cannot be parsed as an HTTP or HTTPS URL.
        val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
        // Leading slashes are trimmed and the rest is split on '/', so /noah/callback/receive
        // becomes three segments appended after the base path.
        var urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
        for (query in localVariableConfig.query.entries) {
            // One addQueryParameter call per list element, so a key repeats if its list has
            // several values; OkHttp encodes names and values.
            for (queryValue in query.value) {
                urlBuilder = urlBuilder.addQueryParameter(query.key, queryValue)
            }
        }
        val url = urlBuilder.build()

        // Later maps override earlier ones on equal keys, so the configured Content-Type beats a
        // default one, and headers derived from params and query beat both.
        val headers = defaultHeaders + localVariableConfig.headers + getCustomHeaderFromParams(localVariableParams, localVariableConfig.query)
        // A missing header and an empty one are treated alike; either stops the call before a
        // request is built.
        if ((headers[ContentType] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((headers[Accept] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Everything after the first semicolon is dropped and the rest lowercased, so
        // "Multipart/Form-Data; boundary=x" compares as "multipart/form-data".
        val contentType = (headers[ContentType] as String).substringBefore(";").lowercase()
        val accept = (headers[Accept] as String).substringBefore(";").lowercase()

        // The branch follows the configured method, which is POST for this call; PATCH, PUT and
        // POST share the same three-way choice of body.
        var requestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> Request.Builder().url(url).delete()
            RequestMethod.GET -> Request.Builder().url(url)
            RequestMethod.HEAD -> Request.Builder().url(url).head()
            RequestMethod.PATCH -> {
                val bodyRequestBuilder = Request.Builder().url(url)
                val requestBody = if (localVariableBody is File) {
                    localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                } else if (contentType == FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    @Suppress("UNCHECKED_CAST")
                    val formParams = localVariableBody as Map<String, String>
                    for (entry in formParams.entries) {
                        formBuilder = formBuilder.add(entry.key, entry.value)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != JsonMediaType) {
                        if (contentType == XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                }
                bodyRequestBuilder.patch(requestBody)
            }
            RequestMethod.PUT -> {
                val bodyRequestBuilder = Request.Builder().url(url)
                val requestBody = if (localVariableBody is File) {
                    localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                } else if (contentType == FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    @Suppress("UNCHECKED_CAST")
                    val formParams = localVariableBody as Map<String, String>
                    for (entry in formParams.entries) {
                        formBuilder = formBuilder.add(entry.key, entry.value)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != JsonMediaType) {
                        if (contentType == XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                }
                bodyRequestBuilder.put(requestBody)
            }
            RequestMethod.POST -> {
                val bodyRequestBuilder = Request.Builder().url(url)
                // A File is sent as is; a map becomes form fields when the content type equals
                // FormDataMediaType; otherwise the content type must be JSON and the map is
                // serialized.
                val requestBody = if (localVariableBody is File) {
                    localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
                } else if (contentType == FormDataMediaType) {
                    var formBuilder = FormBody.Builder()
                    @Suppress("UNCHECKED_CAST")
                    val formParams = localVariableBody as Map<String, String>
                    for (entry in formParams.entries) {
                        formBuilder = formBuilder.add(entry.key, entry.value)
                    }
                    formBuilder.build()
                } else {
                    if (contentType != JsonMediaType) {
                        if (contentType == XmlMediaType) {
                            TODO("xml not currently supported.")
                        }
                        TODO("requestBody currently only supports JSON body and File body.")
                    }
                    // Serializes through a Moshi adapter for Any, so the merged param map is sent
                    // as a JSON object.
                    Serializer.moshi.adapter(Any::class.java).toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
                }
                bodyRequestBuilder.post(requestBody)
            }
            RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
        }
        // addHeader appends rather than replaces, but the merged map already holds one value per
        // key.
        for (header in headers.entries) {
            requestBuilder = requestBuilder.addHeader(header.key, header.value)
        }
        val request = requestBuilder.build()

        // Timestamps bracket the blocking execute, so the window covers the whole round trip,
        // including connection setup.
        val requestStartTime = System.currentTimeMillis()
        val response = client.newCall(request).execute()
        val requestEndTime = System.currentTimeMillis()
        // Report the server's Date header together with the request timing
        val serverDate = response.header("Date")
        // The callback, if set, runs only when the response carries a Date header, and receives
        // both timestamps plus the raw header text.
        if (serverDate != null) {
            networkTimeCallback?.invoke(requestStartTime, requestEndTime, serverDate)
        }

        // use closes the response after classification, so bodies must be read inside this block;
        // checks run in order, and anything that is not a redirect, informational, successful or a
        // client error ends up as ServerError.
        val localVarResponse: ApiInfrastructureResponse<Any?> = response.use { if (response.isRedirect) {
            Redirection(response.code, response.headers.toMultimap())
        } else if (response.isInformational()) {
            Informational(response.message, response.code, response.headers.toMultimap())
        } else if (response.isSuccessful) {
            val responseBody = response.body
            // A missing or empty body yields null without looking at Accept; only a non-empty body
            // requires the JSON Accept type, otherwise NotImplementedError is thrown.
            val data: Any? = if (responseBody == null || responseBody.source().exhausted()) {
                null
            } else {
                if (accept != JsonMediaType) {
                    throw NotImplementedError()
                }
                // The parsed data goes no further than Success; the caller only gets Unit below.
                Serializer.moshi.adapter(Any::class.java).fromJson(responseBody.source())
            }
            Success(data, response.code, response.headers.toMultimap())
        } else if (response.isClientError()) {
            // The error body is read fully as text here, while the response is still open.
            ClientError(response.body?.string(), response.code, response.headers.toMultimap())
        } else {
            ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
        } }

        // Only Success returns normally; every other type throws, and an error body becomes the
        // exception message, falling back to a fixed text when it is null.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> Unit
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
