/*
 * Runs one deep link end to end under Robolectric as a command-line tool. Every setting is read
 * from system properties before MainActivity opens the link. The main looper is then pumped, and
 * results are read back from the shadows, the backend log and the WeChat provider.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
import config.Config
import dating.MatchmakerManager
import lianyungang.com.activity.MainActivity
import lianyungang.com.service.FloatViewService
import lianyungang.com.webviewlibrary.SystemWebviewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import session.UserSession
import wechat.WeChatProvider

/** The start (see README): sets the -D state, opens -Dlink from the entry activity, prints what came of it. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkLauncher {
    @Test
    fun launch() {
        fun property(name: String): String? = System.getProperty(name)
        // An unset property gives an empty list.
        fun list(name: String) = property(name)?.split(",").orEmpty()
        val backend = Backend()
        // Must come before the link opens, since ApiClient reads the URL when it builds a service.
        Config.apiBaseUrl = backend.url
        property("uid")?.let { UserSession.getInstance().uid = it.toInt() }
        property("newPost")?.let { Config.isNewPostEnabled = it.toBoolean() }
        // Takes exactly four fields, matchType,uid,nickname,headImage, as in 2,99,nick,head.png;
        // any other count leaves the manager unchanged.
        list("matchmaker").let { if (it.size == 4) MatchmakerManager.getInstance().setInfo(it[0].toInt(), it[1].toInt(), it[2], it[3]) }
        list("bound").forEach { backend.boundPlatforms += it.toInt() }
        // Entries are platform=path, split at the first =, so 3=pages/elm maps platform 3 to
        // pages/elm.
        list("miniPaths").forEach { backend.miniPaths[it.substringBefore("=").toInt()] = it.substringAfter("=") }
        property("faceAuth")?.let { backend.faceAuthStatus = it.toInt() }
        // A missing property reads as false.
        if (property("floating").toBoolean()) Robolectric.buildService(FloatViewService::class.java).create()
        property("page")?.let { Robolectric.buildActivity(SystemWebviewActivity::class.java, Intent().putExtra("url", it)).setup() }
        val wechat = Robolectric.setupContentProvider(WeChatProvider::class.java, WeChatProvider.AUTHORITY)

        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(property("link")))).setup()
        // Allows up to about 2 s of 50 ms sleeps, each after an idle, so network replies posted to
        // the main looper are delivered.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity pops the queue and returns null when it is empty, which ends the
        // sequence after every started intent has printed.
        generateSequence { app.nextStartedActivity }.forEach { intent ->
            println("started: ${intent.component?.className} ${intent.extras?.let { b -> b.keySet().associateWith { b.get(it) } }}")
        }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        ShadowAlertDialog.getLatestAlertDialog()?.let { println("dialog: ${shadowOf(it).title} / ${shadowOf(it).message}") }
        backend.requests.forEach { println("backend got: $it") }
        wechat.launched.forEach { println("wechat opens mini program: $it") }
        backend.stop()
    }
}
