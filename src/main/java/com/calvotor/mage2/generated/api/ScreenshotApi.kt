/*
 * Uploads a screenshot record by POSTing title, episode, cut and token fields to /screenshot/save
 * as multipart/form-data. screenshotSave packs these fields together with ApiClient.defaultParams
 * into the request body. It then sends that body through the inherited request call and discards
 * any data returned. Client and server errors are rethrown as ClientException or ServerException,
 * and other non-success types as IllegalStateException.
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
import java.io.IOException

/**
 * Creates a new instance of the ScreenshotApi class.
 */
class ScreenshotApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * スクリーンショット画像を保存する API 
     * # HTTPメソッド POST # 補足説明 * bearer は不要 * 形式 multipart/form-data 
     * @param titleId 作品ID 
     * @param episodeId 話ID 
     * @param comicId カットID 
     * @param token token 
     * @return kotlin.Unit
     */
    @Throws(IOException::class)
    fun screenshotSave(titleId: kotlin.Int, episodeId: kotlin.Int, comicId: kotlin.Int, token: kotlin.String) : Unit {
        // Ids are sent as decimal text, so titleId 12 becomes "12", and the token is passed as
        // given; under Kotlin's map plus, the call's value replaces any default entry that shares
        // one of these four keys.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("title_id" to "$titleId", "episode_id" to "$episodeId", "comic_id" to "$comicId", "token" to token)
        // Unlike the GET in RankingApi, the defaults go into the form body here, so the query
        // string stays empty.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/screenshot/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<kotlin.Any?>(
            localVariableConfig,
            localVariableBody
        )

        // Success returns Unit without reading the response data.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> Unit
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
