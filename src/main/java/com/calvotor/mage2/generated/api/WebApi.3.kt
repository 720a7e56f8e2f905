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
import com.calvotor.mage2.generated.model.GetWebPurchaseTitleResponse
import com.calvotor.mage2.generated.model.GetWebRecommendTitleListResponse

/**
 * Calls for the purchased-title and recommended-title endpoints under the given base path.
 */
class WebApi(
    basePath: String = defaultBasePath
) : ApiClient(basePath) {

    /**
     * 購入済みタイトル一覧を取得します
     * 
     * @param limit 表示上限数
     * @param offset 表示開始位置
     * @return [GetWebPurchaseTitleResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebPurchaseTitle(limit: kotlin.Int,offset: kotlin.Int): GetWebPurchaseTitleResponse {
        // Both values go out unchecked as decimal strings, so limit 20 and offset 40 become
        // listOf("20") and listOf("40"); zero or negative values are passed as given.
        val localVariableQuery: Map<String, List<String>> = mapOf("limit" to listOf(limit.toString()), "offset" to listOf(offset.toString()))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/web/title/purchased",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetWebPurchaseTitleResponse>(
            localVariableConfig
        )


        when (localVarResponse.responseType) {
            // Casting to a non-null type throws if the success payload is null, so the caller
            // never receives null.
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetWebPurchaseTitleResponse
            // Informational and redirect responses are not handled and surface as
            // IllegalStateException instead of a result.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // Only a String body becomes the exception message; a null body or one of any
                // other type gives the fixed text "Client error".
                throw ClientException((localVarError.body as? String).let {
                    when {
                        it == null -> "Client error"
                        else -> it
                    }
                })
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Only a String body becomes the message; a null or non-String body gives "Server
                // error".
                throw ServerException((localVarError.body as? String).let {
                    when {
                        it == null -> "Server error"
                        else -> it
                    }
                })
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * おすすめタイトル一覧を取得します
     * 
     * @return [GetWebRecommendTitleListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getWebRecommendTitleList(): GetWebRecommendTitleListResponse {
        // This endpoint adds no query parameters, so only the client-wide defaults are sent.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()
        val localVariableConfig = RequestConfig(
                method = localVariableMethod,
                path = "/web/recommend/title/list",
                headers = localVariableHeaders,
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetWebRecommendTitleListResponse>(
            localVariableConfig
        )


        when (localVarResponse.responseType) {
            ResponseType.Success -> return (localVarResponse as Success<*>).data as GetWebRecommendTitleListResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                throw ClientException((localVarError.body as? String).let {
                    when {
                        it == null -> "Client error"
                        else -> it
                    }
                })
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                throw ServerException((localVarError.body as? String).let {
                    when {
                        it == null -> "Server error"
                        else -> it
                    }
                })
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
