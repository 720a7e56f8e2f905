/*
 * Holds two untyped slots, source and target, whose meaning is set by kind. The primary
 * constructor's init fills source for kind 2; the secondary constructors run after it and fill the
 * slots for kinds 1, 3 and 4. toString prints kind 1 as its name and kind 4 as header text
 * followed by "; name=value" parameters, quoting values where needed. setValue and getValue use
 * target as a stored value: createDefault fills it lazily, and onValueSet is told of each write.
 */
package app.session

import adapters.ItemAdapter
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.ComicEntryDao
import app.db.persistent.observeOnce
import app.network.LoadingInfo
import app.network.FetchResultLambda
import app.network.NetworkManager
import app.network.ResultStatus
import app.repository.FetchIdsContinuation
import app.repository.ResponseMapper2
import app.repository.ViewerRepository
import com.google.android.gms.internal.mediahome_books.zzbe
import header.BulkPurchaseContent
import header.HeaderSyntax
import observer.ScopeObserver
import app.data.history.MasterSyncMode
import kotlin.reflect.KProperty

/**
 * kind records which constructor was used and decides what source and target hold: 1 name and
 * context, 4 header text and parameters (the repository and id cache part, kind 5, is
 * app.repository.IdCacheDataSource; the viewer's page holder part, kind 6, is app.session.ItemViewHolder).
 */
abstract class DataSource(
  val kind: Int,
) : ScopeObserver {
  /**
   * Holds the name for kind 1, the header text for kind 4, the constructor argument for kind 3,
   * and for kind 2 an object built from this instance.
   */
  var source: Any? = null
  /**
   * Holds the Context for kind 1 and the parameter list for kind 4; setValue and getValue also
   * read and write this slot.
   */
  var target: Any? = null

  init {
    when (kind) {
      2 -> source = android.support.v4.media.b_2(this)
    }
  }

  constructor(content: String, parameters: List<BulkPurchaseContent>) : this(4) {
    this.source = content
    this.target = parameters
  }
  constructor(context: Context, name: String) : this(1) {
    this.target = context
    this.source = name
  }
  constructor(value: Any?) : this(3) {
    this.source = value
  }
override fun toString(): String {
    return when (this.kind) {
      1 -> source as String
      4 -> {
        @Suppress("UNCHECKED_CAST")
        val params = target as List<BulkPurchaseContent>
        var text = source as String
        if (!params.isEmpty()) {
          // Presizes the builder: each parameter adds its name, its value and three characters for
          // "; " and "=". Quoting can still grow the builder past this.
          var extra = 0
          for (param in params) {
            extra += param.value.length + param.name.length + 3
          }
          val builder = StringBuilder(text.length + extra)
          builder.append(text)
          val lastIndex = params.lastIndex
          for (index in 0..lastIndex) {
            val param = params[index]
            builder.append("; ")
            builder.append(param.name)
            builder.append("=")
            val value = param.value
            // Empty values and values with separators are quoted, unless already properly quoted
            val quote: Boolean
            // An empty value is always quoted, so a parameter q with an empty value is written as
            // ; q="".
            if (value.length == 0) {
              quote = true
            } else {
              var alreadyQuoted = false
              // A value wrapped in quotes counts as already quoted unless an inner quote is
              // unescaped. For example, "a\"b" has its inner quote escaped by one backslash and is
              // written unchanged.
              if (value.length >= 2 && value.first() == '"' && value.last() == '"') {
                alreadyQuoted = true
                var start = 1
                do {
                  val quoteIndex = value.indexOf('"', start)
                  // The value ends with a quote, so indexOf always finds one. Reaching the last
                  // index means every inner quote was escaped; "" stops here at once.
                  if (quoteIndex == value.lastIndex) {
                    break
                  }
                  var backslashes = 0
                  var i = quoteIndex - 1
                  // The backward walk stops at index 0 at the latest, because the first character
                  // is a quote.
                  while (value[i] == '\\') {
                    backslashes++
                    i--
                  }
                  // An unescaped quote inside the value
                  if (backslashes % 2 == 0) {
                    alreadyQuoted = false
                    break
                  }
                  start = quoteIndex + 1
                } while (start < value.length)
              }
              // A value that is not already quoted is quoted only if it contains one of
              // HeaderSyntax.separators. Otherwise it is appended as is.
              quote = !alreadyQuoted && value.any { HeaderSyntax.separators.contains(it) }
            }
            if (quote) {
              val escaped = StringBuilder("\"")
              for (ch in value) {
                when (ch) {
                  '\\' -> escaped.append("\\\\")
                  '\n' -> escaped.append("\\n")
                  '\r' -> escaped.append("\\r")
                  '\t' -> escaped.append("\\t")
                  '"' -> escaped.append("\\\"")
                  else -> escaped.append(ch)
                }
              }
              builder.append(escaped.append("\"").toString())
            } else {
              builder.append(value)
            }
          }
          text = builder.toString()
        }
        text
      }
      else -> super.toString()
    }
  }
/**
 * Uses source as the title and target as the cluster id. Both must be non-empty strings before the
 * ComicEntryDao is built.
 */
fun buildCluster(): ComicEntryDao {
    zzbe.checkArgument(!TextUtils.isEmpty(source as String?), "Title cannot be empty.")
    zzbe.checkArgument(!TextUtils.isEmpty(target as String?), "ClusterId cannot be empty.")
    return ComicEntryDao(source as String?, null, target as String?)
}
/**
 * The value is stored before onValueSet runs, so the hook already sees it in target.
 */
fun setValue(value: Any?, property: KProperty<*>) {
    target = value
    onValueSet(value)
  }
/**
 * If createDefault returns null, target stays null and the !! throws.
 */
fun getValue(property: KProperty<*>): Any {
    if (this.target == null) {
      this.target = createDefault()
    }
    return target!!
  }
abstract fun onValueSet(value: Any?)

  abstract fun createDefault(): Any?

  abstract fun onAttach()

  abstract fun onDetach()

  abstract fun onDiscard()
}
