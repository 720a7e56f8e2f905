/*
 * Rents an episode with a ticket by sending a POST to the rental endpoint and turning the reply
 * into an ExecTicketRentalResponse or an exception. The public method builds a form body from the
 * client's default parameters plus the episode and ticket values. It then hands the body and a
 * request config to the inherited request call and maps the response type to a return value or a
 * thrown error.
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
import com.calvotor.mage2.generated.model.ExecTicketRentalResponse

/**
 * Without an argument, the API uses ApiClient.defaultBasePath, the same base shared by other
 * ApiClient subclasses.
 */
class TicketApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {


    /**
     * 租借チケット利用
     * チケットを利用してエピソードを租借する
     * @param episodeId エピソードID
     * @param ticketType チケット種別
     * @param ticketVersion チケットのデータバージョン
     * @return execTicketRentalResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun execTicketRental(episodeId: kotlin.Int, ticketType: kotlin.Int, ticketVersion: kotlin.Int) : ExecTicketRentalResponse {
        // Form parameters are sent on top of the client's default parameters
        val localVariableBody = ApiClient.defaultParams + mapOf(
            "episode_id" to episodeId.toString(),
            "ticket_type" to ticketType.toString(),
            "ticket_version" to ticketVersion.toString()
        )
        // The query stays empty because every value travels in the form body.
        val localVariableQuery: MultiValueMap = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf(
            "Content-Type" to "multipart/form-data"
        )

        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/episode/rental/ticket",
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        // The type argument names the payload expected on success; the cast below relies on it.
        val response = request<ExecTicketRentalResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success yields a value; Informational, Redirection and any unknown type throw
        // IllegalStateException.
        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as ExecTicketRentalResponse
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val localVarError = response as ClientError<*>
                // The error body becomes the message only when it is a String; a null or
                // non-String body gives "Client error".
                throw ClientException((localVarError.body as? String) ?: "Client error")
            }
            ResponseType.ServerError -> {
                val localVarError = response as ServerError<*>
                // The same rule applies here, with the fallback message "Server error".
                throw ServerException((localVarError.body as? String) ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

}
