/*
 * Collects unrelated helpers used across the app: channel construction from capacity and overflow
 * codes, builder finalization, JSON parsing of a model config and caching of the model file it
 * names, conversion of a viewer response into a form with JSON-string fields, dependency-graph
 * validation, and small array, text and view utilities. The object holds no mutable state, and
 * each method works only on its arguments and the static objects it calls. parseModelConfig and
 * cacheModelFile connect: the ModelConfig the first returns supplies the use case, version and
 * asset URI that the second uses to name, prune and fetch files.
 */
package app.support

import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import app.analytics.event.DownloadFinishListener
import app.analytics.event.FileDownloadTask
import app.argmap.JsonConverter
import app.argmap.JsonConverterBuilder
import app.argmap.JsonTypeAdapters
import app.argmap.NullSafeAdapterFactory
import app.clickable.KanaCharNormalizer
import app.comic.ZenteTixResponse2
import app.core.ValueHolder
import app.fensatix.ReferenceGuard
import app.integration.compat.ModeNavigator
import app.integration.compat.NodeHolder
import app.integration.compat.SimpleNavigator
import app.util5.KanaMappings
import builders.Builder
import channels.BufferedChannel
import channels.ChannelConstants
import channels.ConflatedChannel
import com.moloco.sdk.internal.publisher.G_2
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.ZenteTixResponse
import com.calvotor.mage2.generated.model.Present
import com.calvotor.mage2.generated.model.TitleShare
import components.CircularDependencyException
import components.Component
import components.ComponentNode
import components.ProvidedKey
import entries.EntrySupplier
import enums.EnumEntryList
import mapping.MovieStateMapper
import model.ModelConfig
import model.ModelStorage
import model.ThresholdParser
import serialization.NullableSerializer
import text.TextItem
import java.io.File
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.KSerializer
import org.json.JSONException
import org.json.JSONObject

object AppUtils {
    /**
     * The four capacity constants pick a branch in createChannel; any other capacity value is used
     * as a literal buffer size.
     */
    private const val RENDEZVOUS = 0
    private const val CONFLATED = -1
    private const val BUFFERED = -2
    private const val UNLIMITED = Int.MAX_VALUE
    /**
     * Overflow policy codes; SUSPEND is the only one that yields a BufferedChannel for bounded
     * capacities.
     */
    private const val SUSPEND = 1
    private const val DROP_OLDEST = 2

    /**
     * Every policy other than SUSPEND swaps in a ConflatedChannel carrying that policy, and for
     * BUFFERED and RENDEZVOUS its capacity becomes 1: createChannel(RENDEZVOUS, DROP_OLDEST) gives
     * a one-slot channel that drops the oldest element.
     */
    fun createChannel(capacity: Int = RENDEZVOUS, onBufferOverflow: Int = SUSPEND): BufferedChannel<Any?> = when (capacity) {
        BUFFERED -> {
            if (onBufferOverflow == SUSPEND) BufferedChannel<Any?>(ChannelConstants.defaultCapacity, null)
            else ConflatedChannel<Any?>(1, onBufferOverflow, null)
        }
        CONFLATED -> {
            // Any policy other than SUSPEND fails here with IllegalArgumentException; the result
            // is always a one-slot DROP_OLDEST channel.
            require(onBufferOverflow == SUSPEND) {
                "CONFLATED capacity cannot be used with non-default onBufferOverflow"
            }
            ConflatedChannel<Any?>(1, DROP_OLDEST, null)
        }
        RENDEZVOUS -> {
            if (onBufferOverflow == SUSPEND) BufferedChannel<Any?>(RENDEZVOUS, null)
            else ConflatedChannel<Any?>(1, onBufferOverflow, null)
        }
        // onBufferOverflow is not consulted for UNLIMITED.
        UNLIMITED -> BufferedChannel<Any?>(UNLIMITED, null)
        else -> {
            // Example: createChannel(5, DROP_OLDEST) gives ConflatedChannel(5, DROP_OLDEST), while
            // createChannel(5) gives BufferedChannel(5).
            if (onBufferOverflow == SUSPEND) BufferedChannel<Any?>(capacity, null)
            else ConflatedChannel<Any?>(capacity, onBufferOverflow, null)
        }
    }

    fun build(origin: Builder): Builder {
        // A builder that recorded an error cannot be finished; the check comes before finish(), so
        // a failed builder is never marked done.
        if (origin.error != null) throw IllegalStateException()
        origin.finish()
        origin.done = true
        // A builder with no entries is replaced by the shared Builder.EMPTY, so callers may get
        // back a different instance than they passed in.
        val newBuilder = if (origin.count > 0) origin else Builder.EMPTY
        return newBuilder
    }

    /**
     * Returns null when json is null, or when any required key (use_case, asset_uri, version_id,
     * thresholds) is missing or of the wrong type, because those get* calls throw and the outer
     * catch turns that into null. rules_uri is optional and becomes null when absent.
     */
    fun parseModelConfig(json: JSONObject?): ModelConfig? {
        var modelConfig: ModelConfig? = null
        if (json != null) {
            try {
                val useCase = json.getString("use_case")
                val assetUri = json.getString("asset_uri")
                val rulesUri = json.optString("rules_uri", null)
                val versionId = json.getInt("version_id")
                val parser = ThresholdParser
                val jsonArray = json.getJSONArray("thresholds")
                // Threshold parsing is guarded; a failure leaves the thresholds null.
                var thresholds: FloatArray?
                if (!ReferenceGuard.isObjectCrashing(ThresholdParser::class.java)) {
                    try {
                        if (!ReferenceGuard.isObjectCrashing(parser) && jsonArray != null) {
                            try {
                                // Each element is read as a string and parsed. An element whose
                                // getString throws JSONException is skipped and keeps its default
                                // 0f. A non-numeric string throws NumberFormatException from
                                // toFloat, which escapes the per-element catch and makes the whole
                                // array null: ["0.5","abc"] yields null, not [0.5, 0].
                                val parsed = FloatArray(jsonArray.length())
                                val lastIndex = jsonArray.length() - 1
                                for (i in 0..lastIndex) {
                                    try {
                                        parsed[i] = jsonArray.getString(i).toFloat()
                                    } catch (e: JSONException) {
                                    }
                                }
                                thresholds = parsed
                            } catch (e: Throwable) {
                                ReferenceGuard.handleThrowable(parser, e)
                                thresholds = null
                            }
                        } else {
                            thresholds = null
                        }
                    } catch (e: Throwable) {
                        ReferenceGuard.handleThrowable(ThresholdParser::class.java, e)
                        thresholds = null
                    }
                } else {
                    thresholds = null
                }
                // Threshold parsing problems do not drop the config; they only leave thresholds
                // null.
                modelConfig = ModelConfig(
                    useCase = useCase,
                    assetUri = assetUri,
                    rulesUri = rulesUri,
                    versionId = versionId,
                    thresholds = thresholds
                )
            } catch (e: Exception) {
                modelConfig = null
            }
        }
        return modelConfig
    }

    /**
     * Copies the scalar fields unchanged and re-encodes the list and share fields as JSON strings.
     * It uses one converter built per call, with a NullSafeAdapterFactory registered before the
     * converter is created.
     */
    fun toViewerData(origin: ZenteTixResponse): ZenteTixResponse2 = with(origin) {
        val builder = JsonConverterBuilder()
        builder.registerTypeAdapterFactory(NullSafeAdapterFactory(3))
        val serializer = JsonConverter(builder)
        val noAnnotations = JsonTypeAdapters.NO_ANNOTATIONS
        val pageListJson = serializer.getAdapter(Array<ComicPage>::class.java, noAnnotations).toJson(pageList)
        val contentsListJson = serializer.getAdapter(Array<ComicContents>::class.java, noAnnotations).toJson(contentsList)
        val titleShareJson = serializer.getAdapter(TitleShare::class.java, noAnnotations).toJson(titleShareRet)
        val descriptorIdAdapter = serializer.getAdapter(Array<Int>::class.java, noAnnotations)
        // A null descriptorIdList is not passed to the adapter; an empty string is stored instead.
        val descriptorIdListJson = descriptorIdList?.let { descriptorIdAdapter.toJson(it) } ?: ""
        ZenteTixResponse2(
            comicId = comicId,
            titleId = titleId,
            comicName = comicName,
            volume = volume,
            publishedOrder = publishedOrder,
            viewStillAdvertisement = viewStillAdvertisement,
            stillAdvertisementBackgroundPortraitImageUrl = stillAdvertisementBackgroundPortraitImageUrl,
            stillAdvertisementBackgroundLandscapeImageUrl = stillAdvertisementBackgroundLandscapeImageUrl,
            viewVideoAdvertisement = viewVideoAdvertisement,
            pageList = pageListJson,
            hasBlankPage = hasBlankPage,
            errorMessage = errorMessage,
            responseCode = responseCode,
            status = status,
            coverImageUrl = coverImageUrl,
            point = point,
            discountPoint = discountPoint,
            campaignText = campaignText,
            prevComicId = prevComicId,
            nextComicId = nextComicId,
            nextComicName = nextComicName,
            nextCoverImageUrl = nextCoverImageUrl,
            nextEpisodeId = nextEpisodeId,
            nextEpisodeName = nextEpisodeName,
            nextEpisodeThumbnailImageUrl = nextEpisodeThumbnailImageUrl,
            titleShareRet = titleShareJson,
            contentsList = contentsListJson,
            previousComicButtonDisplayed = "",
            nextComicButtonDisplayed = "",
            favoriteStatus = favoriteStatus,
            magazineCategoryId = magazineCategoryId,
            publishCategory = publishCategory,
            descriptorIdList = descriptorIdListJson
        )
    }

    /**
     * Mode 0 and any unknown value both give ModeNavigator(0); only mode 1 selects
     * SimpleNavigator.
     */
    fun createStrategy(mode: Int): G_2 = when (mode) {
        0 -> ModeNavigator(0)
        1 -> SimpleNavigator()
        else -> ModeNavigator(0)
    }

    /**
     * Checks that the components form an acyclic graph and returns nothing. It throws
     * IllegalArgumentException when a non-set key has two providers, or
     * CircularDependencyException when a cycle is found.
     */
    fun resolveDependencies(components: ArrayList<Component>) {
        val componentNodes = components.map { node ->
            ComponentNode(node)
        }
        // Maps each provided key to the nodes providing it; the same type provided as a set and as
        // a non-set value gives two distinct ProvidedKeys.
        val componentsByProvides = HashMap<ProvidedKey, MutableSet<ComponentNode>>(components.size)
        for (node in componentNodes) {
            for (provides in node.component.provides) {
                // Only keys provided into a set may have several providers.
                val isSet = node.component.kind != 0
                val key = ProvidedKey(provides, isSet)
                componentsByProvides.getOrPut(key) { HashSet() }.also { set ->
                    if (set.isNotEmpty() && !isSet) {
                        // Example: two components with kind 0 providing the same type fail here,
                        // while two with a nonzero kind both join the set.
                        throw IllegalArgumentException("Multiple components provide $provides.")
                    }
                    set.add(node)
                }
            }
        }
        for (nodes in componentsByProvides.values) {
            for (node in nodes) {
                for (dependency in node.component.dependencies) {
                    // Only dependencies with injection 0 create edges, and type 2 looks the
                    // dependency up among set providers. A dependency with no provider adds no
                    // edge and is not reported.
                    if (dependency.injection == 0) {
                        val key = ProvidedKey(dependency.key, dependency.type == 2)
                        val providedNodes = componentsByProvides[key]
                        if (providedNodes != null) {
                            for (provider in providedNodes) {
                                node.dependsOn.add(provider)
                                provider.dependents.add(node)
                            }
                        }
                    }
                }
            }
        }
        val allNodes = HashSet<ComponentNode>()
        for (nodes in componentsByProvides.values) {
            allNodes.addAll(nodes)
        }
        // Leaves are nodes nothing depends on; peeling them off repeatedly is a topological sort
        // run from the dependent side.
        val leaves = HashSet<ComponentNode>()
        for (n in allNodes) {
            if (n.dependents.isEmpty()) {
                leaves.add(n)
            }
        }
        var resolved = 0
        while (leaves.isNotEmpty()) {
            // Removing a leaf removes its edge from each provider; a provider becomes a leaf once
            // its last dependent is gone.
            val leaf = leaves.iterator().next()
            leaves.remove(leaf)
            resolved++
            for (dep in leaf.dependsOn) {
                dep.dependents.remove(leaf)
                if (dep.dependents.isEmpty()) {
                    leaves.add(dep)
                }
            }
        }
        // Example: if A depends on B, A is the first leaf, its removal frees B, and resolved
        // reaches 2. If A and B depend on each other, neither ever becomes a leaf, resolved stays
        // 0, and both land in the reported list.
        if (resolved != components.size) {
            val cycle = mutableListOf<Component>()
            for (n in allNodes) {
                // Collects every node still holding edges on both sides, which can include a node
                // lying between two cycles as well as the cycle members.
                if (n.dependents.isNotEmpty() && n.dependsOn.isNotEmpty()) {
                    cycle.add(n.component)
                }
            }
            throw CircularDependencyException(cycle)
        }
    }

    fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntryList<E> = EnumEntryList(entries)

    /**
     * Deletes stale versions of the model for this use case, then hands the file for the current
     * version to every listener, downloading it first when it is missing.
     */
    fun cacheModelFile(modelConfig: ModelConfig, listeners: ArrayList<DownloadFinishListener>) {
        val externalStorageDir = ModelStorage.directory()
        val versionId = modelConfig.versionId
        val useCase: String = modelConfig.useCase
        if (externalStorageDir != null) {
            val modelFiles = externalStorageDir.listFiles()
            if (modelFiles != null) {
                if (modelFiles.isNotEmpty()) {
                    // Files that start with the use case but not with useCase_versionId are
                    // deleted: for use case "ocr" at version 3, "ocr_2" is removed and "ocr_3"
                    // kept. A null directory or listing skips pruning.
                    val modelFileName = useCase + "_" + versionId
                    val length = modelFiles.size
                    for (i in 0..<length) {
                        val modelFile = modelFiles[i]
                        val modelFileName2 = modelFile.name
                        if (modelFileName2.startsWith(useCase, false) && !modelFileName2.startsWith(
                                modelFileName,
                                false
                            )
                        ) {
                            modelFile.delete()
                        }
                    }
                }
            }
        }
        val newModelName = useCase + "_" + versionId
        // Fans a single completion out to all listeners; the same callback serves the download
        // path and the immediate path.
        val listener = DownloadFinishListener { modelFile2: File ->
            for (item in listeners) {
                item.onFinish(modelFile2)
            }
        }
        val uri = modelConfig.assetUri
        val modelFile3 = File(ModelStorage.directory(), newModelName)
        if (uri != null) {
            val isNotExists = !modelFile3.exists()
            if (isNotExists) {
                // Returning here leaves notification to the download task, so on this path the
                // call below is never made.
                FileDownloadTask(uri, modelFile3, listener).execute()
                return
            }
        }
        // Reached when the file already exists or assetUri is null; in the latter case listeners
        // receive a File that may not exist.
        listener.onFinish(modelFile3)
    }

    @Suppress("UNCHECKED_CAST")
    inline fun EntrySupplier.forEachEntry(crossinline action: (key: String?, value: List<String?>?) -> Unit) {
        // A non-String key or a non-List value throws ClassCastException when reached in the loop;
        // list element types are not checked.
        val set = entries() as Set<Map.Entry<*, *>>

        for (entry in set) {
            action(entry.key as String?, entry.value as List<String?>?)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> KSerializer<T>.toNullable(): KSerializer<T?> =
        if (!descriptor.isNullable) NullableSerializer(this) else this as KSerializer<T?>

    fun presentTypeOf(present: Present): Int {
        var type = 0
        // The scan stops at the first candidate whose code equals present.type; type stays 0 when
        // none match.
        for (candidate in MovieStateMapper.values(3)) {
            if (MovieStateMapper.code(candidate) == present.type) {
                type = candidate
                break
            }
        }
        // Unmatched types fall back to the first entry.
        return if (type == 0) 1 else type
    }

    /**
     * The list always holds exactly one element, which may be null; Collections.singletonList
     * rejects add and remove with UnsupportedOperationException.
     */
    fun wrapInList(obj: Any?): MutableList<Any?> = Collections.singletonList(obj)

    /**
     * acc is both the seed and the result for an empty array. maxFloat(floatArrayOf(1f, 4f), 2f)
     * returns 4f, and any NaN element makes the result NaN.
     */
    fun maxFloat(floats: FloatArray, acc: Float): Float {
        var newAcc = acc

        for (element in floats) {
            newAcc = max(newAcc, element)

        }
        return newAcc
    }

    /**
     * Mirror of maxFloat: minFloat(floatArrayOf(), 7f) returns 7f, and minFloat(floatArrayOf(3f),
     * 7f) returns 3f.
     */
    fun minFloat(floats: FloatArray, acc: Float): Float {
        var newAcc = acc

        for (element in floats) {
            newAcc = min(newAcc, element)

        }
        return newAcc
    }

    /**
     * Blank or empty slices are dropped, so "  " never becomes a TextItem. accumulator.value must
     * hold an ArrayList<TextItem> or the cast throws.
     */
    fun addTrimmedItem(accumulator: ValueHolder, source: String, rangeStart: Int, rangeEnd: Int, anno: String) {
        val substring = substringTrimmed(rangeStart, rangeEnd, source)
        if (substring.isEmpty()) return
        (accumulator.value as ArrayList<TextItem>).add(TextItem(substring, anno))
    }

    /**
     * Walks each View ancestor and sums ViewCompat.j for it; the walk stops at the first parent
     * that is not a View.
     */
    fun updateTopOffset(view: View, nodeHolder: NodeHolder) {
        val node = nodeHolder.value
        val config = node.config
        if (config != null) {
            val isActive = config.enabled
            if (isActive) {
                var parentView: ViewParent? = view.parent
                var totalOffset = 0.0f
                while (parentView is View) {
                    totalOffset += ViewCompat.j(parentView)
                    parentView = parentView.parent
                }
                // Layout is invalidated only when the summed value changes, so repeated calls on
                // an unchanged hierarchy trigger no extra layout.
                if (node.topOffset != totalOffset) {
                    node.topOffset = totalOffset
                    nodeHolder.invalidateLayout()
                }
            }
        }
    }

    /**
     * rangeEnd is exclusive, and both bounds are applied before trimming; an out-of-range or
     * reversed pair throws StringIndexOutOfBoundsException.
     */
    fun substringTrimmed(rangeStart: Int, rangeEnd: Int, source: String): String {
        return source.substring(rangeStart, rangeEnd).trim()
    }
}
