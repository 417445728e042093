/*
 * Starts the login screen and builds intents for the thread screen.
 */
package lianyungang.com.util

import android.content.Context
import android.content.Intent
import lianyungang.com.activity.LoginActivity
import lianyungang.com.activity.PostActivity

object IntentUtils {
    fun toLogin(context: Context) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }

    /**
     * Targets PostActivity by package and class name, so no Context is needed; null ids become
     * null string extras.
     */
    fun threadIntent(tid: String?, replyid: String?, toComment: String?): Intent =
        Intent().setClassName("lianyungang.com", PostActivity::class.java.name)
            .putExtra("tid", tid)
            .putExtra("replyid", replyid)
            .putExtra("toComment", toComment)
}
