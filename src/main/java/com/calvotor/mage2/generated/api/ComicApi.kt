/*
 * Wraps twelve /comic endpoints as synchronous methods, eight GET and four POST, each building a
 * RequestConfig, passing it with an optional body to the request method inherited from ApiClient,
 * and turning the returned wrapper into either the typed model or an exception. The GET methods
 * put every argument in the query string after merging it with ApiClient.defaultParams. The POST
 * methods leave the query empty and send the defaults plus their arguments as a multipart body.
 * The methods keep no state of their own; they only read ApiClient.defaultParams and the base path
 * handed to the ApiClient constructor.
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
import com.calvotor.mage2.generated.infrastructure.toMultiValueString
import com.calvotor.mage2.generated.model.ComicDetailListResponse
import com.calvotor.mage2.generated.model.ComicListResponse
import com.calvotor.mage2.generated.model.ComicPaidBulkResponse
import com.calvotor.mage2.generated.model.ComicPaidResponse
import com.calvotor.mage2.generated.model.ComicReservationCancelResponse
import com.calvotor.mage2.generated.model.ComicReservationListResponse
import com.calvotor.mage2.generated.model.ComicReservationResponse
import com.calvotor.mage2.generated.model.ComicReservationStatusResponse
import com.calvotor.mage2.generated.model.ComicStatusResponse
import com.calvotor.mage2.generated.model.GetZenteTixFinishResponse
import com.calvotor.mage2.generated.model.ZenteTixLastpageResponse
import com.calvotor.mage2.generated.model.ZenteTixResponse

/**
 * Creates a new instance of the ComicApi class.
 */
class ComicApi(basePath: kotlin.String = ApiClient.defaultBasePath) : ApiClient(basePath) {

    /**
     * 単行本一覧を取得 
     * # HTTPメソッド GET 
     * @param titleId title_id 
     * @return [com.calvotor.mage2.generated.model.ComicListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicList(titleId: kotlin.Int) : ComicListResponse {
        // A GET sends no body, so null is passed to request; the POST methods below put their form
        // map in this slot instead.
        val localVariableBody: kotlin.Any? = null
        // Each Int becomes text through a string template, so titleId 42 turns into listOf("42").
        // Nothing is range-checked here: 0 or a negative id is sent as "0" or "-5", and only the
        // server decides whether it is valid.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"))
        // The method is held in a local so the header choice on the next lines can test it;
        // because it is fixed to GET, that choice yields an empty header map.
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The query given to RequestConfig is ApiClient.defaultParams merged with title_id, so
        // this request carries the shared defaults in its URL alongside its own field.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The type argument names the model the inherited request should produce. The wrapper it
        // returns is inspected by responseType below, and only then is the payload read.
        val localVarResponse = request<ComicListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only ResponseType.Success produces a value; every other outcome ends in a throw. Callers
        // therefore receive a ComicListResponse or an exception, never null.
        return when (localVarResponse.responseType) {
            // The wrapper is cast to Success<*> and its data to the model. A payload of another
            // type, or a null payload, fails the second cast with an exception instead of being
            // returned.
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicListResponse
            // Informational outcomes are not treated as results and surface as
            // IllegalStateException.
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            // Redirection outcomes are not followed here either; they surface as
            // IllegalStateException like the informational case.
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            // The body becomes the exception message only when it is a String; a null or
            // non-String body falls back to the fixed text "Client error".
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            // Server failures follow the same rule with ServerException and the fallback "Server
            // error", so callers can tell the two failure kinds apart by exception class.
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本詳細一覧を取得 
     * # HTTPメソッド GET 
     * @param titleId title_id 
     * @param comicId comic_id 
     * @param forceMaster force_master 
     * @return [com.calvotor.mage2.generated.model.ComicDetailListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicDetailList(titleId: kotlin.Int, comicId: kotlin.Int, forceMaster: kotlin.Int) : ComicDetailListResponse {
        val localVariableBody: kotlin.Any? = null
        // Three fields go into the query. For titleId 7, comicId 120 and forceMaster 1 the map is
        // title_id=["7"], comic_id=["120"], force_master=["1"]. Each value is a one-element list
        // because the query type allows several values per key.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("title_id" to listOf("$titleId"), "comic_id" to listOf("$comicId"), "force_master" to listOf("$forceMaster"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The config is built the same way as in comicList, with the merged defaults, but aimed at
        // /comic/detail/list.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/detail/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // The request is typed to ComicDetailListResponse, so the Success branch below expects
        // that model.
        val localVarResponse = request<ComicDetailListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The outcome mapping is the same as in comicList: Success returns the model, client and
        // server errors become ClientException and ServerException, and anything else becomes
        // IllegalStateException.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicDetailListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本の購入状態を取得 
     * # HTTPメソッド GET 
     * @param comicId comic_id 
     * @param checkPoint check_point 
     * @return [com.calvotor.mage2.generated.model.ComicStatusResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicStatus(comicId: kotlin.Int, checkPoint: kotlin.Int) : ComicStatusResponse {
        val localVariableBody: kotlin.Any? = null
        // comic_id and check_point are the only fields. checkPoint is sent as a plain integer
        // string, so 300 goes out as "300" with no further formatting.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "check_point" to listOf("$checkPoint"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Requests go to /comic/status with the defaults merged into the query, as in the other
        // GET methods.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/status",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<ComicStatusResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The error branches mirror comicList, so the same catch blocks for ClientException and
        // ServerException apply to this call.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicStatusResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本を購入 
     * # HTTPメソッド POST 
     * @param comicId comic_id 
     * @param checkPoint check_point 
     * @return [com.calvotor.mage2.generated.model.ComicPaidResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicPaid(comicId: kotlin.Int, checkPoint: kotlin.Int) : ComicPaidResponse {
        // For a POST the defaults travel in the body rather than the query:
        // ApiClient.defaultParams followed by this call's fields. When both sides are maps,
        // Kotlin's + keeps the right-hand value for a repeated key, so comic_id and check_point
        // win over a default of the same name.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId", "check_point" to "$checkPoint")
        // The query stays empty for POST, so none of the defaults appear in the URL.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        // The multipart header is set directly here rather than computed from the method as in the
        // GET methods.
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The method is written inline as RequestMethod.POST, because no local method value is
        // needed to choose the headers.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/paid",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // The body map built above is passed as the second argument, where the GET methods pass
        // null.
        val localVarResponse = request<ComicPaidResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Outcomes map exactly as in the GET methods; a ClientException here carries the server's
        // text if the error body was a String.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicPaidResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本をまとめて購入 
     * # HTTPメソッド POST 
     * @param comicIdList comic_id_list 
     * @param paidPoint paid_point 
     * @param pointBack point_back 
     * @return [com.calvotor.mage2.generated.model.ComicPaidBulkResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicPaidBulk(comicIdList: kotlin.Array<kotlin.Int>, paidPoint: kotlin.Int, pointBack: kotlin.Int) : ComicPaidBulkResponse {
        // comicIdList is turned into a List and then into one string by toMultiValueString with
        // the "csv" format, so all ids share the single comic_id_list form field. paidPoint and
        // pointBack are plain integer strings, for example 500 and 0 become "500" and "0".
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id_list" to toMultiValueString(comicIdList.toList(), "csv"), "paid_point" to "$paidPoint", "point_back" to "$pointBack")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // Path /comic/paid/bulk with an empty query; every value, the defaults included, is in the
        // multipart body.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/paid/bulk",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<ComicPaidBulkResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The result is ComicPaidBulkResponse on Success; the other branches throw as in
        // comicPaid.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicPaidBulkResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本を予約 
     * # HTTPメソッド POST 
     * @param comicId comic_id 
     * @param checkPoint check_point 
     * @param pointBack point_back 
     * @return [com.calvotor.mage2.generated.model.ComicReservationResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservation(comicId: kotlin.Int, checkPoint: kotlin.Int, pointBack: kotlin.Int) : ComicReservationResponse {
        // Three form fields join the defaults. comicId 10, checkPoint 200 and pointBack 20 produce
        // comic_id="10", check_point="200" and point_back="20" beside whatever keys
        // ApiClient.defaultParams holds.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId", "check_point" to "$checkPoint", "point_back" to "$pointBack")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The request goes to /comic/reservation as a multipart POST with no query string.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/reservation",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<ComicReservationResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Only Success returns a ComicReservationResponse; the other branches throw as in the
        // other methods of this class.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本の予約を取り消す 
     * # HTTPメソッド POST 
     * @param comicId comic_id 
     * @return [com.calvotor.mage2.generated.model.ComicReservationCancelResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationCancel(comicId: kotlin.Int) : ComicReservationCancelResponse {
        // Only comic_id is added to the defaults. Because this is a POST, the id goes in the form
        // body, not the URL.
        val localVariableBody: kotlin.Any? = ApiClient.defaultParams + mapOf("comic_id" to "$comicId")
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf()
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = mapOf("Content-Type" to "multipart/form-data")
        // The target is /comic/reservation/cancel; the config shape matches the other POST
        // methods.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/comic/reservation/cancel",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        val localVarResponse = request<ComicReservationCancelResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The outcome mapping matches the other methods, returning ComicReservationCancelResponse
        // on Success.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationCancelResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本の予約状態を取得 
     * # HTTPメソッド GET 
     * @param comicId comic_id 
     * @param checkPoint check_point 
     * @return [com.calvotor.mage2.generated.model.ComicReservationStatusResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationStatus(comicId: kotlin.Int, checkPoint: kotlin.Int) : ComicReservationStatusResponse {
        val localVariableBody: kotlin.Any? = null
        // These are the same two query fields as comicStatus; the two calls differ only in path
        // and result type, so a change to one set of parameters may need the same change in the
        // other.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "check_point" to listOf("$checkPoint"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The request goes to /comic/reservation/status with the defaults merged into the query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/reservation/status",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<ComicReservationStatusResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success yields ComicReservationStatusResponse; failures throw as elsewhere in the class.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationStatusResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 新刊予約一覧を取得 
     * # HTTPメソッド GET 
     * @param baseDate base_date 
     * @param limit limit 
     * @param offset offset 
     * @return [com.calvotor.mage2.generated.model.ComicReservationListResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun comicReservationList(baseDate: kotlin.String, limit: kotlin.Int, offset: kotlin.Int) : ComicReservationListResponse {
        val localVariableBody: kotlin.Any? = null
        // baseDate passes through unchanged, since templating a String yields the same text, so
        // its format is whatever the caller supplies. limit 20 and offset 40 become "20" and "40",
        // which in limit and offset paging selects the third page of 20 items.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("base_date" to listOf("$baseDate"), "limit" to listOf("$limit"), "offset" to listOf("$offset"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // This is the only method in the class whose query mixes a String argument with Int
        // arguments; all three are merged with the defaults for /comic/reservation/list.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/reservation/list",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<ComicReservationListResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Outcomes map as in comicList, returning ComicReservationListResponse on Success.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ComicReservationListResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本ビューアー 
     * # HTTPメソッド GET 
     * @param comicId comic_id 
     * @param viewerType viewer_type 
     * @param forceMaster force_master 
     * @param isDownload is_download 
     * @return [com.calvotor.mage2.generated.model.ZenteTixResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun zenteTix(comicId: kotlin.Int, viewerType: kotlin.Int, forceMaster: kotlin.Int, isDownload: kotlin.Int) : ZenteTixResponse {
        val localVariableBody: kotlin.Any? = null
        // This is the widest query in the class, with four Int fields, each turned into text.
        // viewerType, forceMaster and isDownload are sent as numbers such as "0" or "1"; no
        // conversion to booleans happens here.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"), "viewer_type" to listOf("$viewerType"), "force_master" to listOf("$forceMaster"), "is_download" to listOf("$isDownload"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // Requests go to /comic/viewer with the merged defaults.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/viewer",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<ZenteTixResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Success yields ZenteTixResponse; every other outcome throws.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ZenteTixResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本ビューアー最終ページ 
     * # HTTPメソッド GET 
     * @param comicId comic_id 
     * @return [com.calvotor.mage2.generated.model.ZenteTixLastpageResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun zenteTixLastpage(comicId: kotlin.Int) : ZenteTixLastpageResponse {
        val localVariableBody: kotlin.Any? = null
        // comic_id alone forms the call's own query; the defaults are merged in below.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The path is /comic/viewer/lastpage, a sibling of the path used by zenteTix.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/viewer/lastpage",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<ZenteTixLastpageResponse>(
            localVariableConfig,
            localVariableBody
        )

        // The result type ZenteTixLastpageResponse comes from the type argument given to request
        // above.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as ZenteTixLastpageResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * 単行本読了 
     * # HTTPメソッド GET 
     * @param comicId comic_id 
     * @return [com.calvotor.mage2.generated.model.GetZenteTixFinishResponse]
     */
    @Suppress("UNCHECKED_CAST")
    fun getZenteTixFinish(comicId: kotlin.Int) : GetZenteTixFinishResponse {
        val localVariableBody: kotlin.Any? = null
        // Only comic_id is sent, matching zenteTixLastpage; the two calls differ in path and
        // result model only.
        val localVariableQuery: Map<kotlin.String, List<kotlin.String>> = mapOf("comic_id" to listOf("$comicId"))
        val localVariableMethod = RequestMethod.GET
        // Only POST requests are sent as multipart form data
        val localVariableHeaders: Map<kotlin.String, kotlin.String> = if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else mapOf()
        // The request goes to /comic/viewer/finish as a GET, with the defaults in the query.
        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/comic/viewer/finish",
            headers = localVariableHeaders,
            query = ApiClient.defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        val localVarResponse = request<GetZenteTixFinishResponse>(
            localVariableConfig,
            localVariableBody
        )

        // Like every method here, this returns only on Success and throws ClientException,
        // ServerException or IllegalStateException for the other response types.
        return when (localVarResponse.responseType) {
            ResponseType.Success -> (localVarResponse as Success<*>).data as GetZenteTixFinishResponse
            ResponseType.Informational -> throw kotlin.IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw kotlin.IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> throw ClientException((localVarResponse as ClientError<*>).body as? kotlin.String ?: "Client error")
            ResponseType.ServerError -> throw ServerException((localVarResponse as ServerError<*>).body as? kotlin.String ?: "Server error")
            else -> throw kotlin.IllegalStateException("Undefined ResponseType.")
        }
    }

}
