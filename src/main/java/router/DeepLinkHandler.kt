/*
 * One deep-link target: matchesHost claims a host, and createIntent builds the intent to start, or
 * null for none.
 */
package router

import android.content.Context
import android.content.Intent
import android.os.Bundle

abstract class DeepLinkHandler {
    abstract fun matchesHost(context: Context, host: String): Boolean

    abstract fun createIntent(context: Context, url: String, bundle: Bundle?): Intent?
}
