/*
 * Sends Android purchase receipts to the server, with one POST call per purchase kind, and turns
 * the reply into a typed response model. Each method builds a multipart form body from
 * ApiClient.defaultParams plus its three receipt fields. It attaches that body to a RequestConfig
 * with an empty query and passes both to the inherited request call. It then maps the reply's
 * responseType: a success yields the decoded model, and every other type ends in an exception. The
 * two methods share no state and may be called in any order.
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
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse

/**
 * Creates a new instance of the ReceiptApi class.
 */
class ReceiptApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ポイント購入のレシートを保存 
     * # HTTPメソッド POST 
     * @param productId product_id 
     * @param purchaseData purchase_data 
     * @param signature signature 
     * @return [com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun saveAndroidPointReceipt(productId: kotlin.String, purchaseData: kotlin.String, signature: kotlin.String) : ReceiptPointAndroidSaveResponse {
        // The body is a plain string map. The shared default fields come first, and the receipt
        // fields are added with Map plus, so a default that uses the key product_id, purchase_data
        // or signature is replaced by the caller's value. The string templates leave each String
        // argument unchanged.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("product_id" to "$productId", "purchase_data" to "$purchaseData", "signature" to "$signature")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // POST calls here set the multipart form type directly, whereas the GET calls in the other
        // API classes derive their headers by testing the method.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/point/android/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<ReceiptPointAndroidSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only a Success reply produces a value. Its data is cast to the model, and null data
        // fails that non-null cast with an exception instead of returning null. Client and server
        // errors throw with the reply body as the message when that body is a String, and with a
        // fixed text otherwise. Informational and redirection replies are treated as unexpected.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ReceiptPointAndroidSaveResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 定期購入のレシートを保存 
     * # HTTPメソッド POST 
     * @param productId product_id 
     * @param purchaseData purchase_data 
     * @param signature signature 
     * @return [com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun saveAndroidSubscriptionReceipt(productId: kotlin.String, purchaseData: kotlin.String, signature: kotlin.String) : ReceiptSubscriptionAndroidSaveResponse {
        // The form layout is the same as for the point receipt; only the path and the response
        // model differ. A change to the field names must therefore be made in both methods.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("product_id" to "$productId", "purchase_data" to "$purchaseData", "signature" to "$signature")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/receipt/subscription/android/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<ReceiptSubscriptionAndroidSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ReceiptSubscriptionAndroidSaveResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
