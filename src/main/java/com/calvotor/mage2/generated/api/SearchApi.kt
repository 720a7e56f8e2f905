/*
 * Provides two blocking GET calls to the search endpoints, built on the inherited ApiClient. Each
 * method builds a query map, combines it with the inherited defaultParams via mergeMultiValueWith,
 * wraps it in a RequestConfig and passes that to the inherited request. The response type then
 * decides the result: Success yields the typed body, and every other type ends in an exception.
 * Neither method keeps state of its own; only basePath and defaultParams come from the parent
 * class.
 */
package com.calvotor.mage2.generated.api

import com.calvotor.mage2.generated.infrastructure.ApiClient
import com.calvotor.mage2.generated.infrastructure.ApiInfrastructureResponse
import com.calvotor.mage2.generated.infrastructure.ClientError
import com.calvotor.mage2.generated.infrastructure.ClientException
import com.calvotor.mage2.generated.infrastructure.RequestConfig
import com.calvotor.mage2.generated.infrastructure.RequestMethod
import com.calvotor.mage2.generated.infrastructure.ResponseType
import com.calvotor.mage2.generated.infrastructure.ServerError
import com.calvotor.mage2.generated.infrastructure.ServerException
import com.calvotor.mage2.generated.infrastructure.Success
import com.calvotor.mage2.generated.infrastructure.mergeMultiValueWith
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse

/**
 * @param basePath override default base path
 */
class SearchApi(basePath: String = defaultBasePath): ApiClient(basePath) {


    /**
     * API to search all titles
     * @return SearchAllTitleResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getSearchAllTitleList( ): SearchAllTitleResponse {


        // This endpoint takes no query parameters of its own, so the query sent is whatever
        // mergeMultiValueWith makes of defaultParams and this empty map.
        val localVariableQuery: Map<String, List<String>> = emptyMap()
        // Because the method is GET, the POST check below is false and the headers map stays
        // empty. Switching to POST would add the multipart Content-Type header.
        val localVariableMethod = RequestMethod.GET
        // Multipart form data is only declared for POST requests
        val localVariableHeaders: Map<String, String> =
            if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

        val localVariableConfig = RequestConfig(
            method = localVariableMethod,
            path = "/search/title/all",
            headers = localVariableHeaders,
            query = defaultParams.mergeMultiValueWith(localVariableQuery)
        )

        // request is typed with a nullable body. A Success carrying null data makes the non-null
        // cast below throw rather than return null.
        val response: ApiInfrastructureResponse<SearchAllTitleResponse?> = request(localVariableConfig)

        return when (response.responseType) {
            ResponseType.Success -> (response as Success<*>).data as SearchAllTitleResponse
            // Informational (1xx) and Redirection (3xx) responses are not handled here and reach
            // the caller as IllegalStateException.
            ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
            ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
            ResponseType.ClientError -> {
                val errorResponse = (response as ClientError<*>)
                // The error body becomes the exception message only if it is a String. Any other
                // body, or null, gives the fixed fallback text.
                throw ClientException(errorResponse.body as? String ?: "Client error")
            }
            ResponseType.ServerError -> {
                val errorResponse = (response as ServerError<*>)
                // Server errors follow the same body-or-fallback rule as client errors, but throw
                // ServerException, so callers can tell the two apart.
                throw ServerException(errorResponse.body as? String ?: "Server error")
            }
            else -> throw IllegalStateException("Undefined ResponseType.")
        }
    }

    /**
     * API to search titles
     * @param keyword
     * @param genreId
     * @param tagId
     * @param magazineCategory
     * @param searchCategory
     * @param author
     * @param sort
     * @param limit
     * @param offset
     * @return SearchTitleResponse
     */
    @Suppress("UNCHECKED_CAST")
    fun getSearchTitleList(
      keyword: String,
      genreId: Int,
      tagId: Int,
      magazineCategory: Int,
      searchCategory: Int,
      author: String,
      sort: String,
      limit: Int,
      offset: Int
    ): SearchTitleResponse {

      // Every parameter is required and becomes a one-element list under a snake_case key. Int
      // values are sent as text, so limit 20 is sent as "20".
      val keywordPair = Pair("keyword", listOf(keyword))
      val genreIdPair = Pair("genre_id", listOf(genreId.toString()))
      val tagIdPair = Pair("tag_id", listOf(tagId.toString()))
      val magazineCategoryPair = Pair("magazine_category", listOf(magazineCategory.toString()))
      val searchCategoryPair = Pair("search_category", listOf(searchCategory.toString()))
      val authorPair = Pair("author", listOf(author))
      val sortPair = Pair("sort", listOf(sort))
      val limitPair = Pair("limit", listOf(limit.toString()))
      val offsetPair = Pair("offset", listOf(offset.toString()))
      // The nine keys are distinct, so no entry overwrites another. mapOf keeps insertion order,
      // so the parameters reach the merge in the order listed.
      val localVariableQuery: Map<String, List<String>> = mapOf(
        keywordPair,
        genreIdPair,
        tagIdPair,
        magazineCategoryPair,
        searchCategoryPair,
        authorPair,
        sortPair,
        limitPair,
        offsetPair
      )
      // This is GET as well, so localVariableHeaders is empty here too.
      val localVariableMethod = RequestMethod.GET
      // Multipart form data is only declared for POST requests
      val localVariableHeaders: Map<String, String> =
          if (localVariableMethod == RequestMethod.POST) mapOf("Content-Type" to "multipart/form-data") else emptyMap()

      // The query passed to RequestConfig is the result of merging defaultParams with the nine
      // search parameters.
      val localVariableConfig = RequestConfig(
          method = localVariableMethod,
          path = "/search/title",
          headers = localVariableHeaders,
          query = defaultParams.mergeMultiValueWith(localVariableQuery)
      )

      val response: ApiInfrastructureResponse<SearchTitleResponse?> = request(localVariableConfig)

      // This mapping matches getSearchAllTitleList: only Success returns a value, and a
      // SearchTitleResponse is expected there.
      return when (response.responseType) {
        ResponseType.Success -> (response as Success<*>).data as SearchTitleResponse
        ResponseType.Informational -> throw IllegalStateException("Undefined ResponseType Informational.")
        ResponseType.Redirection -> throw IllegalStateException("Undefined ResponseType Redirection.")
        ResponseType.ClientError -> {
          val errorResponse = (response as ClientError<*>)
          throw ClientException(errorResponse.body as? String ?: "Client error")
        }
        ResponseType.ServerError -> {
          val errorResponse = (response as ServerError<*>)
          throw ServerException(errorResponse.body as? String ?: "Server error")
        }
        else -> throw IllegalStateException("Undefined ResponseType.")
      }
    }

}
