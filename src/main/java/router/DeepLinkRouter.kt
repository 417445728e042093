/*
 * Sends a deep-link URL, by its host, to the first handler in a fixed list that claims it, then
 * starts the intent that handler builds.
 */
package router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import app.deeplink.*

object DeepLinkRouter {
    // Order matters when two handlers accept the same host.
    private val handlers = listOf(
        LiveLinkHandler(),
        TakeoutLinkHandler(),
        FaceAuthLinkHandler(),
        MeetCharmRankHandler(),
        DatingHomeLinkHandler(),
        MatchmakerLinkHandler(),
        ThreadLinkHandler()
    )

    fun route(context: Context, url: String, bundle: Bundle? = null) {
        // A URL with no host, no matching handler or a null intent ends the call silently and
        // starts nothing.
        val host = Uri.parse(url).host ?: return
        val handler = handlers.firstOrNull { it.matchesHost(context, host) } ?: return
        handler.createIntent(context, url, bundle)?.let { context.startActivity(it) }
    }
}
