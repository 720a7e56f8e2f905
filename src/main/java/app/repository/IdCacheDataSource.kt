/*
 * Fetches items by id and keeps fetched ones in a cache map held by target, which putAll fills. If
 * forDisplay is false and every requested id is cached, fetchById and fetchByIds answer from the
 * cache. Otherwise they fetch: loadLiveData serves forDisplay, and NetworkManager with
 * FetchIdsContinuation serves the rest. Subclasses supply the loading, key extraction, list
 * conversion and async fetch.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.FetchResultLambda
import app.network.NetworkManager
import app.network.ResultStatus
import app.data.history.MasterSyncMode

/**
 * The repository and id cache part of DataSource (its kind 5), moved out of that grab-bag: source
 * holds the repository, target the cache of fetched items by id.
 */
abstract class IdCacheDataSource(repository: ViewerRepository) {
  /**
   * source is the repository given to the constructor; target is a LinkedHashMap whose keys come
   * from keyOf.
   */
  var source: Any? = null
  var target: Any? = null

  init {
    this.source = repository
    this.target = LinkedHashMap<Any?, Any?>()
  }
  abstract fun loadLiveData(ids: IntArray): MutableLiveData<*>

  abstract fun keyOf(item: Any?): Int?

  abstract fun toList(item: Any?): List<Any?>

  /**
   * forDisplay observes loadLiveData once and forwards its first element into data, or into a new
   * LiveData when data is null. Otherwise the network result goes to data through
   * FetchResultLambda kind 3, which is bound to this source.
   */
  fun fetchOne(id: Int, forDisplay: Boolean, detailed: MasterSyncMode?, data: MutableLiveData<Any?>?): LiveData<*> {
    return if (forDisplay) {
      val liveData = data ?: MutableLiveData<Any?>()
      loadLiveData(intArrayOf(id)).observeOnce(FetchResultLambda(2, liveData, ResponseMapper2.firstElementGetter))
      liveData
    } else {
      NetworkManager.request(FetchIdsContinuation(this, intArrayOf(id), detailed), FetchResultLambda(3, this, ResponseMapper2.firstElementGetter2), data)
    }
  }
  fun fetchById(id: Int, forDisplay: Boolean, detailed: MasterSyncMode?): MutableLiveData<Any?> {
    val result = MutableLiveData<Any?>()
    @Suppress("UNCHECKED_CAST")
    val cached = (target as LinkedHashMap<Int?, Any?>)[id]
    // forDisplay always reloads, even for a cached id.
    if (cached != null && !forDisplay) {
      result.postValue(LoadingInfo(ResultStatus.SUCCESS, cached, null))
    } else {
      // LOADING is posted before the fetch, so observers see it before the fetched value.
      result.postValue(LoadingInfo(ResultStatus.LOADING, null, null))
      fetchOne(id, forDisplay, detailed, result)
    }
    return result
  }
  fun fetchByIds(idArray: IntArray, forDisplay: Boolean, detailed: MasterSyncMode?): MutableLiveData<Any?> {
    val result = MutableLiveData<Any?>()
    @Suppress("UNCHECKED_CAST")
    val filteredItems = (target as LinkedHashMap<Int, Any?>).filterKeys { cachedId ->
      idArray.any { id -> id == cachedId }
    }.values.toList()

    // Cached matches are compared with the distinct ids requested: for [3,3,5] with 3 and 5
    // cached, 2 equals 2, so the cache answers. The list follows the cache's insertion order, not
    // the order of idArray.
    if (!forDisplay && filteredItems.size == idArray.toSet().toList().size) {
      result.postValue(LoadingInfo(ResultStatus.SUCCESS, filteredItems, null))
    } else {
      if (forDisplay) {
        loadLiveData(idArray).observeOnce(FetchResultLambda(2, result, ResponseMapper2.listIdentity))
      } else {
        NetworkManager.request(FetchIdsContinuation(this, idArray, detailed), FetchResultLambda(3, this, ResponseMapper2.listIdentity2), result)
      }
    }
    return result
  }
  /** The purchased title page's name for fetchByIds (forDisplay: those stored on the device). */
  fun getEpisodeList(ids: IntArray, forDisplay: Boolean) = fetchByIds(ids, forDisplay, null)

abstract fun fetchAsync(ids: IntArray, detailed: MasterSyncMode?): Any?

  fun putAll(products: List<*>) {
    for (product in products) {
      // A null key is stored under null. A repeated key replaces the item but keeps its first
      // insertion position.
      val key = keyOf(product)
      @Suppress("UNCHECKED_CAST")
      (target as LinkedHashMap<Int?, Any?>).put(key, product)
    }
  }
}
