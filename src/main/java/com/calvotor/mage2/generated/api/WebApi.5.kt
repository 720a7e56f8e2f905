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
import com.calvotor.mage2.generated.model.WebAccountPasswordPreresetResponse
import com.calvotor.mage2.generated.model.WebPreSaveAccountResponse
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

/**
 * Each method builds one request, runs it synchronously on the shared ApiClient.client, and maps
 * the status to a parsed model or an exception.
 */
class WebApi : ApiClient {

	/**
	 * Falls back to ApiClient.BASE_URL when no base URL is given.
	 */
	constructor() : this(ApiClient.BASE_URL) {}
	constructor(baseUrl: String) : super(baseUrl) {}

  /**
   * アカウントの事前登録を行う
   * 
   * @param email ユーザーのメールアドレス。
   * @param recaptchaToken 必須
   */
  @Throws(IOException::class)
  fun webPreSaveAccount(email: kotlin.String, recaptchaToken: kotlin.String) : WebPreSaveAccountResponse {
    // Kotlin map plus lets the right-hand side win, so "email" and "recaptcha_token" replace any
    // same-named entry in defaultParams.
    val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf<kotlin.String, kotlin.Any>(
      "email" to email,
      "recaptcha_token" to recaptchaToken
    )
    val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
    val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

    val localVariableConfig = RequestConfig(
      method = RequestMethod.POST,
      path = "/web/account/presave",
      query = localVariableQuery,
      headers = localVariableHeaders
    )

    // An unparsable base URL fails before any header or body work.
    val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    // The leading slash is trimmed because addPathSegments appends to the base path, e.g.
    // "/web/account/presave" adds the segments web, account and presave.
    val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
    for ((key, values) in localVariableConfig.query) {
      for (value in values) {
        urlBuilder.addQueryParameter(key, value)
      }
    }
    val url = urlBuilder.build()

    // Later maps win on duplicate keys, so the per-call Content-Type overrides any default, and
    // headers from getCustomHeaderFromParams override both.
    val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
      getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
    // A missing or empty value stops here, before any request is sent.
    if ((headers[ApiClient.ContentType] ?: "") == "") {
      throw IllegalStateException("Missing Content-Type header. This is required.")
    }
    if ((headers[ApiClient.Accept] ?: "") == "") {
      throw IllegalStateException("Missing Accept header. This is required.")
    }
    // Parameters after ";" are dropped and the rest is lowercased, e.g. "Multipart/Form-Data;
    // boundary=x" becomes "multipart/form-data" for the comparisons below.
    val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").toLowerCase()
    val accept = (headers[ApiClient.Accept] as String).substringBefore(";").toLowerCase()

    // The config above fixes POST, so only that branch runs for this endpoint.
    val requestBuilder = when (localVariableConfig.method) {
      RequestMethod.DELETE -> Request.Builder().url(url).delete()
      RequestMethod.GET -> Request.Builder().url(url)
      RequestMethod.HEAD -> Request.Builder().url(url).head()
      RequestMethod.PATCH -> {
        val requestBody = when {
          // The File check comes first, so a File body is sent as-is whatever the content type; a
          // Map body goes on to the content-type checks.
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            // The cast is unchecked, so every value, including those from defaultParams, must be a
            // String or the loop fails when that value is read.
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).patch(requestBody)
      }
      RequestMethod.PUT -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).put(requestBody)
      }
      RequestMethod.POST -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).post(requestBody)
      }
      RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
    }
    // addHeader appends rather than replaces, but the merged map holds each key once, so each
    // header is sent once.
    for ((key, value) in headers) {
      requestBuilder.addHeader(key, value)
    }
    val request = requestBuilder.build()

    // The two timestamps bracket the blocking execute(), so the callback gets the local send and
    // receive bounds around the server's Date value.
    val requestStartTime = System.currentTimeMillis()
    // An IOException from the call propagates from here, and the time callback is then not
    // invoked.
    val response = ApiClient.client.newCall(request).execute()
    val requestEndTime = System.currentTimeMillis()
    // Date ヘッダーがあれば送受信時刻と共にコールバックへ渡す
    val dateHeader = response.header("Date")
    if (dateHeader != null) {
      ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
    }

    // Status classes are tested in order, and any code that is not 1xx, 2xx, 3xx or 4xx, including
    // 5xx, becomes ServerError.
    val localVariableResponse: ApiInfrastructureResponse<WebPreSaveAccountResponse?> = when {
      response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
      response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
      response.isSuccessful -> {
        val responseBody = response.body
        val data = if (responseBody == null) {
          null
        } else {
          // Only a JSON Accept type is parsed; any other type stops here before the body is read.
          if (accept != ApiClient.JsonMediaType) {
            TODO()
          }
          Serializer.moshi.adapter(WebPreSaveAccountResponse::class.java).fromJson(responseBody.source())
        }
        Success(data, response.code, response.headers.toMultimap())
      }
      // The error body is read fully as text and becomes the exception message; a missing body
      // falls back to a fixed message.
      response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
      else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
    }

    // Only a 2xx response returns a value; 1xx and 3xx become IllegalStateException, and 4xx and
    // 5xx become ClientException and ServerException.
    return when (localVariableResponse.responseType) {
      // A missing body or a JSON null yields null data, and this non-null cast then throws instead
      // of returning.
      ResponseType.Success -> (localVariableResponse as Success<*>).data as WebPreSaveAccountResponse
      ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
      ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
      ResponseType.ClientError -> {
        val localVarError = localVariableResponse as ClientError<*>
        throw ClientException((localVarError.body as? String) ?: "Client error")
      }
      ResponseType.ServerError -> {
        val localVarError = localVariableResponse as ServerError<*>
        throw ServerException((localVarError.body as? String) ?: "Server error")
      }
      else -> throw IllegalStateException("Undefined ResponseType.")
    }
  }

  /**
   * アカウントのパスワードの事前登録を行う
   * 
   * @param email ユーザーのメールアドレス。
   * @param newPassword 新しく設定するパスワード。
   * @param recaptchaToken 必須
   */
  @Throws(IOException::class)
  fun webPreresetAccountPassword(email: kotlin.String, newPassword: kotlin.String, recaptchaToken: kotlin.String) : WebAccountPasswordPreresetResponse {
    // As in webPreSaveAccount, these three fields override any same-named entry in defaultParams,
    // and the body keys are snake_case.
    val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf<kotlin.String, kotlin.Any>(
      "email" to email,
      "new_password" to newPassword,
      "recaptcha_token" to recaptchaToken
    )
    val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
    val localVariableHeaders: Map<kotlin.String, String> = mapOf("Content-Type" to "multipart/form-data")

    val localVariableConfig = RequestConfig(
      method = RequestMethod.POST,
      path = "/web/account/password/prereset",
      query = localVariableQuery,
      headers = localVariableHeaders
    )

    val httpUrl = baseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")
    val urlBuilder = httpUrl.newBuilder().addPathSegments(localVariableConfig.path.trimStart('/'))
    for ((key, values) in localVariableConfig.query) {
      for (value in values) {
        urlBuilder.addQueryParameter(key, value)
      }
    }
    val url = urlBuilder.build()

    val headers = ApiClient.defaultHeaders + localVariableConfig.headers +
      getCustomHeaderFromParams(localVariableBody, localVariableConfig.query)
    if ((headers[ApiClient.ContentType] ?: "") == "") {
      throw IllegalStateException("Missing Content-Type header. This is required.")
    }
    if ((headers[ApiClient.Accept] ?: "") == "") {
      throw IllegalStateException("Missing Accept header. This is required.")
    }
    val contentType = (headers[ApiClient.ContentType] as String).substringBefore(";").toLowerCase()
    val accept = (headers[ApiClient.Accept] as String).substringBefore(";").toLowerCase()

    // The config above fixes POST, so only that branch runs for this endpoint.
    val requestBuilder = when (localVariableConfig.method) {
      RequestMethod.DELETE -> Request.Builder().url(url).delete()
      RequestMethod.GET -> Request.Builder().url(url)
      RequestMethod.HEAD -> Request.Builder().url(url).head()
      RequestMethod.PATCH -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).patch(requestBody)
      }
      RequestMethod.PUT -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).put(requestBody)
      }
      RequestMethod.POST -> {
        val requestBody = when {
          localVariableBody is File -> localVariableBody.asRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.FormDataMediaType -> {
            val formBuilder = FormBody.Builder()
            for ((key, value) in localVariableBody as Map<String, String>) {
              formBuilder.add(key, value)
            }
            formBuilder.build()
          }
          contentType == ApiClient.JsonMediaType -> Serializer.moshi.adapter(kotlin.Any::class.java)
            .toJson(localVariableBody).toRequestBody(contentType.toMediaTypeOrNull())
          contentType == ApiClient.XmlMediaType -> TODO("xml not currently supported.")
          else -> TODO("requestBody currently only supports JSON body and File body.")
        }
        Request.Builder().url(url).post(requestBody)
      }
      RequestMethod.OPTIONS -> Request.Builder().url(url).method("OPTIONS", null)
    }
    for ((key, value) in headers) {
      requestBuilder.addHeader(key, value)
    }
    val request = requestBuilder.build()

    val requestStartTime = System.currentTimeMillis()
    val response = ApiClient.client.newCall(request).execute()
    val requestEndTime = System.currentTimeMillis()
    // Date ヘッダーがあれば送受信時刻と共にコールバックへ渡す
    val dateHeader = response.header("Date")
    if (dateHeader != null) {
      ApiClient.networkTimeCallback?.invoke(requestStartTime, requestEndTime, dateHeader)
    }

    val localVariableResponse: ApiInfrastructureResponse<WebAccountPasswordPreresetResponse?> = when {
      response.isRedirect -> Redirection(response.code, response.headers.toMultimap())
      response.isInformational -> Informational(response.message, response.code, response.headers.toMultimap())
      response.isSuccessful -> {
        val responseBody = response.body
        val data = if (responseBody == null) {
          null
        } else {
          if (accept != ApiClient.JsonMediaType) {
            TODO()
          }
          Serializer.moshi.adapter(WebAccountPasswordPreresetResponse::class.java).fromJson(responseBody.source())
        }
        Success(data, response.code, response.headers.toMultimap())
      }
      response.isClientError -> ClientError(response.body?.string(), response.code, response.headers.toMultimap())
      else -> ServerError(null, response.body?.string(), response.code, response.headers.toMultimap())
    }

    // Only a 2xx response returns a value; 1xx and 3xx become IllegalStateException, and 4xx and
    // 5xx become ClientException and ServerException.
    return when (localVariableResponse.responseType) {
      // A missing body or a JSON null yields null data, and this non-null cast then throws instead
      // of returning.
      ResponseType.Success -> (localVariableResponse as Success<*>).data as WebAccountPasswordPreresetResponse
      ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
      ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
      ResponseType.ClientError -> {
        val localVarError = localVariableResponse as ClientError<*>
        throw ClientException((localVarError.body as? String) ?: "Client error")
      }
      ResponseType.ServerError -> {
        val localVarError = localVariableResponse as ServerError<*>
        throw ServerException((localVarError.body as? String) ?: "Server error")
      }
      else -> throw IllegalStateException("Undefined ResponseType.")
    }
  }

}
