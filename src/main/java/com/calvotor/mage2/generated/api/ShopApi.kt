/*
 * Reads shop data from the server with three GET calls: the item list for a point asset type, the
 * shop view for a point shortage, and a check of whether an item can be bought. Each method puts
 * its arguments into a multi-value query map, merges ApiClient.defaultParams into it and sends no
 * body. It runs the same reply mapping as the other API classes, returning the decoded model on
 * success and throwing otherwise. The methods keep no state between calls.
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
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse

/**
 * Creates a new instance of the ShopApi class.
 */
class ShopApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ショップ一覧を取得 
     * # HTTPメソッド GET 
     * @param pointAssetType point_asset_type 
     * @return [com.calvotor.mage2.generated.model.GetShopListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getShopList(pointAssetType: kotlin.Int) : GetShopListResponse {
        val localVariableBody: kotlin.Any? = null
        // Every query value is a one-element list of the argument's decimal text; for
        // pointAssetType 3, the map is point_asset_type to a list holding "3". The list form
        // matches the Map<String, List<String>> shape that RequestConfig takes for its query.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("point_asset_type" to listOf("$pointAssetType"))
        // The method is held in a variable so the header choice below can test it; with GET, that
        // test is false and the headers stay empty.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The defaults become one-element lists, and the method's own keys are added last, so on a
        // shared key the argument wins. For example, defaults of k to "v" merged with
        // point_asset_type to ["3"] give k to ["v"] and point_asset_type to ["3"].
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/shop/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetShopListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success returns the cast model. Client and server errors throw with the body text when
        // it is a String, and informational or redirection replies throw IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetShopListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ポイント不足時のショップ情報を取得 
     * # HTTPメソッド GET 
     * @param point point 
     * @return [com.calvotor.mage2.generated.model.GetShopPointShortageResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getShopPointShortage(point: kotlin.Int) : GetShopPointShortageResponse {
        val localVariableBody: kotlin.Any? = null
        // The shortage amount is sent as its decimal text, so point 120 becomes the list ["120"]
        // under the key point, next to the defaults.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("point" to listOf("$point"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/shop/point/shortage",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetShopPointShortageResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetShopPointShortageResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 購入可能かどうかチェック 
     * # HTTPメソッド GET 
     * @param productId product_id 
     * @param point point 
     * @param saleType sale_type 
     * @return [com.calvotor.mage2.generated.model.CheckShopItemResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun checkShopItem(productId: kotlin.String, point: kotlin.Int, saleType: kotlin.Int) : CheckShopItemResponse {
        val localVariableBody: kotlin.Any? = null
        // Three query keys are built. The productId String passes through unchanged, while point
        // and saleType become decimal text, so productId "p1", point 300 and saleType 2 give the
        // lists ["p1"], ["300"] and ["2"].
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("product_id" to listOf("$productId"), "point" to listOf("$point"), "sale_type" to listOf("$saleType"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/shop/check",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<CheckShopItemResponse>(
            localVariableConfig,
            localVariableBody
        )

        // As in the other methods, only Success returns a value; a Success whose data is null
        // fails the non-null cast and throws instead of returning null.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as CheckShopItemResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
