/*
 * Routes a thread link to one of two post screens, depending on Config.isNewPostEnabled.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.wangjing.utilslibrary.Logger
import lianyungang.com.activity.basefunction.BaseFunctionPostActivity
import lianyungang.com.util.IntentUtils
import config.Config
import router.DeepLinkHandler

/** 帖子外链: thread?tid=xxx&replyid=xxx&toComment=xxx */
class ThreadLinkHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "thread"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // The new screen receives only tid, as a string that reads "null" when absent, so replyid
        // and toComment are not used on this path.
        return if (Config.isNewPostEnabled) {
            Intent(context, BaseFunctionPostActivity::class.java).apply {
                putExtra("tid", "" + uri.getQueryParameter("tid"))
            }
        } else {
            Logger.e("UtilsUtils", "执行了thread")
            // The older path hands tid, replyid and toComment to IntentUtils.threadIntent and
            // returns whatever intent it builds.
            IntentUtils.threadIntent(
                uri.getQueryParameter("tid"),
                uri.getQueryParameter("replyid"),
                uri.getQueryParameter("toComment")
            )
        }
    }
}
