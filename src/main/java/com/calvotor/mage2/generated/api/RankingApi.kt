/*
 * Fetches a ranking page from the GET /ranking/all endpoint and returns it as a
 * GetRankingAllResponse. getRankingAll turns its four integers into query parameters and adds the
 * shared defaults from ApiClient. It builds a RequestConfig and hands it to the inherited request
 * call with no body. The response type decides the outcome: a success yields the parsed data,
 * client and server errors become ClientException or ServerException, and any other type raises
 * IllegalStateException.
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
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.GetRankingAllResponse

/**
 * Creates a new instance of the RankingApi class.
 */
class RankingApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ランキングを取得 
     * # HTTPメソッド GET 
     * @param rankingId ランキングID 
     * @param offset offset 
     * @param limit limit 
     * @param rankingAb ランキングAB 
     * @return [com.calvotor.mage2.generated.model.GetRankingAllResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getRankingAll(rankingId: kotlin.Int, offset: kotlin.Int, limit: kotlin.Int, rankingAb: kotlin.Int) : GetRankingAllResponse {
        val localVariableBody: kotlin.Any? = null
        // Each integer becomes a one-element list of its decimal text, so offset 20 and limit 50
        // are sent as offset=20 and limit=50 alongside ranking_id and ranking_ab.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("ranking_id" to listOf("$rankingId"), "offset" to listOf("$offset"), "limit" to listOf("$limit"), "ranking_ab" to listOf("$rankingAb"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The call's parameters are combined with ApiClient.defaultParams through
        // mergeMultiValueWith, so the shared defaults travel in the query string of this GET.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/ranking/all",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetRankingAllResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetRankingAllResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // The error body becomes the exception message only when it is a String; any other
            // body, including null, falls back to the fixed text.
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
