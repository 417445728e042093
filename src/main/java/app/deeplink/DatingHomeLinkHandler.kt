/*
 * Turns a meetprofile deep link into an intent for DatingHomeActivity and copies the uid query
 * parameter into the user_id extra; it makes no login check.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import lianyungang.com.activity.DatingHomeActivity
import router.DeepLinkHandler

/**
 * 交友个人主页外链: meetprofile?uid=XXX
 */
class DatingHomeLinkHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "meetprofile"

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val userId = uri.getQueryParameter("uid")
        return Intent(context, DatingHomeActivity::class.java).apply {
            // Concatenating with "" means a link without uid passes the text "null" rather than a
            // null extra.
            putExtra("user_id", "" + userId)
        }
    }
}
