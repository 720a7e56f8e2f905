/*
 * Wraps three GET endpoints under /subscription: checking an item by product ID and auth type,
 * listing history by limit and offset, and fetching info by magazine category and asset type. Each
 * method follows the same path. It puts its two arguments into a query map of one-element lists
 * and merges that with the shared ApiClient.defaultParams. It then builds a RequestConfig with no
 * body and hands it to the inherited request call. A typed result comes back only on a Success
 * response, and every other response type ends in an exception.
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
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.CheckSubscriptionItemResponse
import com.calvotor.mage2.generated.model.GetSubscriptionHistoryListResponse
import com.calvotor.mage2.generated.model.GetSubscriptionInfoResponse

/**
 * The base path goes straight to ApiClient; this class keeps no state of its own, so each call
 * builds its request from scratch.
 */
class SubscriptionApi(basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {

    /**
     * 購入済みかどうかチェック 
     * 
     * @param authType 購入時に登録したユーザ識別方法 
     * @param productId プロダクトID 
     * @return CheckSubscriptionItemResponse
     */
    fun checkSubscriptionItem(productId: kotlin.String, authType: kotlin.Int) : CheckSubscriptionItemResponse {
        // GET requests here carry no body, so null is passed through to request.
        val localVariableBody: kotlin.Any? = null
        // Every parameter becomes a one-element list, matching the MultiValueMap shape; for
        // example productId "abc" and authType 1 give product_id=["abc"] and auth_type=["1"].
        val localVariableQuery: MultiValueMap = mutableMapOf<kotlin.String, List<kotlin.String>>()
                .apply {
                    this["product_id"] = listOf(productId.toString())
                    this["auth_type"] = listOf(authType.toString())
                }
        // The multipart Content-Type is chosen only for POST; because this call is GET, the header
        // map is empty.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (RequestMethod.GET == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The caller's query is merged into the shared defaultParams, so any defaults set on
        // ApiClient travel with every call.
        val localVariableConfig = RequestConfig(
                RequestMethod.GET,
                "/subscription/check",
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
                headers = localVariableHeaders
        )

        // The type argument tells request what to parse the body into; the when below still casts,
        // because the response is handled through its responseType tag.
        val response = request<CheckSubscriptionItemResponse>(
                localVariableConfig,
                localVariableBody
        )

        // Only Success returns a value; callers must be ready for ClientException, ServerException
        // or IllegalStateException on every other outcome.
        return when (response.responseType) {
            // The cast trusts that responseType and the runtime class agree; a Success whose data
            // is not this response type fails with ClassCastException.
            ResponseType.Success -> (response as Success<*>).data as CheckSubscriptionItemResponse
            // Informational and redirect responses are not followed or retried; they abort the
            // call.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The exception message is the error body only when that body is a String; any
                // other body, or null, gives the fixed text "Client error".
                val exception = ClientException((localVarError.body as? String) ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // Same rule as the client branch: a non-String or null body gives "Server error".
                val exception = ServerException((localVarError.body as? String) ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * サブスクリプション履歴一覧取得 
     * 
     * @param limit 件数制限 
     * @param offset offset 
     * @return GetSubscriptionHistoryListResponse
     */
    fun getSubscriptionHistoryList(limit: kotlin.Int, offset: kotlin.Int) : GetSubscriptionHistoryListResponse {
        // As above, no body is sent for this GET.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: MultiValueMap = mutableMapOf<kotlin.String, List<kotlin.String>>()
                .apply {
                    // Paging values are sent as given, with no range checks; limit 20 and offset
                    // 40 become limit=["20"] and offset=["40"].
                    this["limit"] = listOf(limit.toString())
                    this["offset"] = listOf(offset.toString())
                }
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (RequestMethod.GET == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
                RequestMethod.GET,
                "/subscription/history/list",
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
                headers = localVariableHeaders
        )

        val response = request<GetSubscriptionHistoryListResponse>(
                localVariableConfig,
                localVariableBody
        )

        // The outcome handling matches checkSubscriptionItem, so a change to error handling must
        // be made in all three methods.
        return when (response.responseType) {
            // A non-success response never reaches this cast; it ends in one of the throws below.
            ResponseType.Success -> (response as Success<*>).data as GetSubscriptionHistoryListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                val exception = ClientException((localVarError.body as? String) ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                val exception = ServerException((localVarError.body as? String) ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * サブスクリプション情報取得 
     * 
     * @param assetType アセットの種類 
     * @param magazineCategoryId 雑誌カテゴリID
     * @return GetSubscriptionInfoResponse
     */
    fun getSubscriptionInfo(magazineCategoryId: kotlin.Int, assetType: kotlin.Int) : GetSubscriptionInfoResponse {
        // No body for this GET either.
        val localVariableBody: kotlin.Any? = null
        val localVariableQuery: MultiValueMap = mutableMapOf<kotlin.String, List<kotlin.String>>()
                .apply {
                    // Both IDs are Ints turned to decimal text; magazineCategoryId 7 and assetType
                    // 2 give magazine_category_id=["7"] and asset_type=["2"].
                    this["magazine_category_id"] = listOf(magazineCategoryId.toString())
                    this["asset_type"] = listOf(assetType.toString())
                }
        val localVariableHeaders: Map<kotlin.String, kotlin.String> =
                if (RequestMethod.GET == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
                RequestMethod.GET,
                "/subscription",
                query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery),
                headers = localVariableHeaders
        )

        val response = request<GetSubscriptionInfoResponse>(
                localVariableConfig,
                localVariableBody
        )

        // Same outcome handling as the other two methods; only the returned type differs.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as GetSubscriptionInfoResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                val exception = ClientException((localVarError.body as? String) ?: "Client error")
                throw exception
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                val exception = ServerException((localVarError.body as? String) ?: "Server error")
                throw exception
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }
}
