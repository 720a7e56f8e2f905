/*
 * Wraps the server's user endpoints for login, logout, the push notification setting, user lookup,
 * registration and saving device info. Five of the six methods are POST calls that put
 * ApiClient.defaultParams and their arguments into a multipart form body with an empty query.
 * getUserInfo alone is a GET that merges the defaults into the query and sends no body. Every
 * method passes its RequestConfig and body to the inherited request call and maps the reply type
 * the same way, returning the decoded model on success and throwing for errors and unexpected
 * types. No state is kept between calls.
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
import com.calvotor.mage2.generated.model.GetUserInfoResponse
import com.calvotor.mage2.generated.model.UserDeviceSaveResponse
import com.calvotor.mage2.generated.model.UserLoginResponse
import com.calvotor.mage2.generated.model.UserLogoutResponse
import com.calvotor.mage2.generated.model.UserPushNotificationSaveResponse

/**
 * Creates a new instance of the UserApi class.
 */
class UserApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * ログイン 
     * # HTTPメソッド POST 
     * @param email email 
     * @param password password 
     * @return [com.calvotor.mage2.generated.model.UserLoginResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun loginUser(email: kotlin.String, password: kotlin.String) : UserLoginResponse {
        // The credentials travel in the form body, not the query string, since the query is empty
        // for this call. Map plus adds email and password after the defaults, so a default with
        // either key is overridden.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("email" to "$email", "password" to "$password")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/login",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<UserLoginResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success casts the data to UserLoginResponse. A ClientError throws ClientException, whose
        // message is the reply body when that body is a String and "Client error" otherwise;
        // ServerError works the same way with ServerException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as UserLoginResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ログアウト 
     * # HTTPメソッド POST 
     * @param targetUserId target_user_id 
     * @return [com.calvotor.mage2.generated.model.UserLogoutResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun logoutUser(targetUserId: kotlin.Int) : UserLogoutResponse {
        // The Int user id is sent as its decimal text, so targetUserId 42 becomes the form field
        // target_user_id with the value "42".
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("target_user_id" to "$targetUserId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // POST calls set the multipart content type directly rather than testing the method, as
        // the GET call below does.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/logout",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<UserLogoutResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as UserLogoutResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * プッシュ通知設定を保存 
     * # HTTPメソッド POST 
     * @param noticeStatus notice_status 
     * @return [com.calvotor.mage2.generated.model.UserPushNotificationSaveResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun savePushNotification(noticeStatus: kotlin.Int) : UserPushNotificationSaveResponse {
        // The status is sent as decimal text, and any Int passes through without a range check in
        // this code.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("notice_status" to "$noticeStatus")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/push_notification/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<UserPushNotificationSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Informational and redirection replies are not expected here and end in
        // IllegalStateException, as does the fallback for any other type.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as UserPushNotificationSaveResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ユーザー情報を取得 
     * # HTTPメソッド GET 
     * @param userId user_id 
     * @return [com.calvotor.mage2.generated.model.GetUserInfoResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getUserInfo(userId: kotlin.String) : GetUserInfoResponse {
        val localVariableBody: kotlin.Any? = null
        // userId is a String, so it is sent unchanged as the single value in the user_id list.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("user_id" to listOf("$userId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The defaults are turned into one-element lists and the user_id entry is added last, so a
        // default named user_id is replaced by the argument.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/user",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetUserInfoResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetUserInfoResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * ユーザー登録 
     * # HTTPメソッド POST 
     * @param device device 
     * @param locale locale 
     * @param originalUuid original_uuid 
     * @param osVersion os_version 
     * @param platform platform 
     * @param regid regid 
     * @param tablet tablet 
     * @param timezone timezone 
     * @param isOverwrite is_overwrite 
     * @param token token 
     * @return [com.calvotor.mage2.generated.model.GetUserInfoResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun registerUser(device: kotlin.String, locale: kotlin.String, originalUuid: kotlin.String, osVersion: kotlin.String, platform: kotlin.Int, regid: kotlin.String, tablet: kotlin.Int, timezone: kotlin.String, isOverwrite: kotlin.Int, token: kotlin.String) : GetUserInfoResponse {
        // Ten form fields follow the defaults. The Int fields platform, tablet and isOverwrite
        // become decimal text (tablet 1 gives "1"), while the String fields pass through
        // unchanged. Any key shared with the defaults takes the argument's value.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("device" to "$device", "locale" to "$locale", "original_uuid" to "$originalUuid", "os_version" to "$osVersion", "platform" to "$platform", "regid" to "$regid", "tablet" to "$tablet", "timezone" to "$timezone", "is_overwrite" to "$isOverwrite", "token" to "$token")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/register",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // Registration is decoded into GetUserInfoResponse, the same model that getUserInfo
        // returns, so a change to that model affects both calls.
        val localVarResponse = request<GetUserInfoResponse>(
            localVariableConfig,
            localVariableBody
        )

        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetUserInfoResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 端末情報を保存 
     * # HTTPメソッド POST 
     * @param device device 
     * @param locale locale 
     * @param osVersion os_version 
     * @param tablet tablet 
     * @param timezone timezone 
     * @param advertisingId advertising_id 
     * @param adjustId adjust_id 
     * @param rankingAb ranking_ab 
     * @param fcmToken fcm_token 
     * @param abTestConfig ab_test_config 
     * @param appInstanceId app_instance_id 
     * @return [com.calvotor.mage2.generated.model.UserDeviceSaveResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun saveUserDevice(device: kotlin.String, locale: kotlin.String, osVersion: kotlin.String, tablet: kotlin.Int, timezone: kotlin.String, advertisingId: kotlin.String, adjustId: kotlin.String, rankingAb: kotlin.Int, fcmToken: kotlin.String, abTestConfig: kotlin.String, appInstanceId: kotlin.String) : UserDeviceSaveResponse {
        // Eleven device fields go into the form after the defaults. tablet and rankingAb are sent
        // as decimal text, and the nine String fields are sent as given. In a map built from
        // pairs, a repeated key would keep its last value, but every key listed here is distinct.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("device" to "$device", "locale" to "$locale", "os_version" to "$osVersion", "tablet" to "$tablet", "timezone" to "$timezone", "advertising_id" to "$advertisingId", "adjust_id" to "$adjustId", "ranking_ab" to "$rankingAb", "fcm_token" to "$fcmToken", "ab_test_config" to "$abTestConfig", "app_instance_id" to "$appInstanceId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/user/device/save",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<UserDeviceSaveResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The reply mapping is the same as in the other methods: only Success returns the
        // UserDeviceSaveResponse, and every other type throws.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as UserDeviceSaveResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
