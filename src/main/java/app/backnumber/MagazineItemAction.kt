/*
 * Click action for one magazine: kind 0 passes the callback only magazineId, and any other kind
 * passes the whole Magazine.
 */
package app.backnumber

import com.calvotor.mage2.generated.model.Magazine
import kotlin.jvm.internal.Lambda

class MagazineItemAction (private val callback: (Any?) -> Unit, private val magazine: Magazine, private val kind: Int) : Lambda<Unit>(0),
    () -> Unit {
        override operator fun invoke() {
            when (kind) {
                0 -> {
                    callback(magazine.magazineId)
                }
                else -> {
                    callback(magazine)
                }

            }

        }
    }
