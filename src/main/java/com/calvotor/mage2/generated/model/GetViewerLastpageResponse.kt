/*
 * Holds a decoded last-page reply: error message, response code, status and optional descriptor
 * ids.
 */
package com.calvotor.mage2.generated.model

import com.squareup.moshi.Json as FieldName

/**
 * Both the array and each of its entries may be null.
 */
data class GetViewerLastpageResponse(@FieldName(name = "error_message") val errorMessage: String, @FieldName(name = "response_code") val responseCode: Int, @FieldName(name = "status") val status: String, @FieldName(name = "descriptor_id_list") val descriptorIdList: kotlin.Array<kotlin.Int?>? = null)
