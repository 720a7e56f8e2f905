/*
 * Reads one value from the owning PointExchangeDialog's arguments when invoked, with kind choosing
 * the key, so each argument can be handed to createUnsafeLazy as a no-argument function.
 */
package app.dialog

import kotlin.jvm.internal.Lambda

class ArgumentGetter(
  private val owner: PointExchangeDialog,
  private val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
  /**
   * Kinds 0 to 4 each read a fixed key, and any other kind, such as 5, reads magazinePoint. A
   * missing bundle or missing string key gives an empty string, and numbers fall back to zero.
   */
  override fun invoke(): Any = when (kind) {
    0 -> {
      val bundle = owner.arguments
      bundle?.getString("categoryName") ?: ""
    }

    1 -> {
      val bundle = owner.arguments
      bundle?.getLong("confirm_id") ?: 0L
    }

    2 -> {
      val bundle = owner.arguments
      bundle?.getString("coverImageUrl") ?: ""
    }

    3 -> {
      val bundle = owner.arguments
      bundle?.getInt("current_point") ?: 0
    }

    4 -> {
      val bundle = owner.arguments
      bundle?.getString("issueText") ?: ""
    }

    else -> {
      val bundle = owner.arguments
      bundle?.getInt("magazinePoint") ?: 0
    }
  }
}
