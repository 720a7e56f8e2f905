/*
 * Returns the WebImageFragment argument picked by kind (0 footerInvisible, 1 headerInvisible, else
 * url), defaulting to false or "" when missing.
 */
package app.webview

class ArgumentSupplier(private val owner: WebImageFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return owner.arguments?.getBoolean("footerInvisible") ?: false
            1 -> return owner.arguments?.getBoolean("headerInvisible") ?: false
            else -> return owner.arguments?.getString("url") ?: ""
        }
    }
}
