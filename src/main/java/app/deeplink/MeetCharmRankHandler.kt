/*
 * Opens the charm ranking list for a meetcharmrank link; users who are not logged in are sent to
 * the login screen and null is returned instead.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import session.UserSession
import lianyungang.com.activity.DatingCharmListActivity
import lianyungang.com.util.IntentUtils
import router.DeepLinkHandler

class MeetCharmRankHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "meetcharmrank"

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        if (!UserSession.getInstance().isLogin) {
            IntentUtils.toLogin(context)
            return null
        }
        return Intent(context, DatingCharmListActivity::class.java).apply {
            // The uid extra is the logged-in user's own id from the session, not a value taken
            // from the link.
            putExtra("uid", UserSession.getInstance().uid)
        }
    }
}
