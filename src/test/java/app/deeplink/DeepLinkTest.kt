/*
 * Robolectric tests that open each deep-link host through MainActivity against a loopback Backend.
 * Each test checks which activity starts and with which extras, or which toast, dialog, backend
 * request or WeChat launch results. Config, UserSession and MatchmakerManager are process-wide, so
 * setUp resets them and points the API at this test's backend, which tearDown stops. Replies
 * arrive through the main looper, so open idles it repeatedly until a condition holds before it
 * reads the next started intent.
 */
package app.deeplink

import account.FaceAuthApi
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
import callback.ApiCallback
import com.qianfanyun.base.entity.BaseEntity
import config.Config
import dating.MatchmakerManager
import lianyungang.com.activity.*
import lianyungang.com.activity.Chat.ChatActivity
import lianyungang.com.activity.My.identification.*
import lianyungang.com.activity.basefunction.BaseFunctionPostActivity
import lianyungang.com.activity.live.LookLiveActivity
import lianyungang.com.service.FloatViewService
import lianyungang.com.webviewlibrary.SystemWebviewActivity
import network.ApiClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import retrofit2.*
import session.UserSession
import wechat.WeChatProvider

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own loopback server.
     */
    private val backend = Backend()
    private val session = UserSession.getInstance()
    val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        Config.apiBaseUrl = backend.url
        Config.isNewPostEnabled = true
        session.uid = 0
        MatchmakerManager.getInstance().setInfo(0, null, null, null)
    }

    @After
    fun tearDown() = backend.stop()

    /** Opens the link from the entry activity, waits for [done] and gives the screen started. */
    fun open(link: String, done: () -> Boolean = { true }): Intent? {
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("deeplink://$link"))).setup()
        // Runs up to 50 rounds of about 50 ms: idling delivers posted replies, then done is
        // checked; the default done stops after one idle.
        for (i in 1..50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) break
            Thread.sleep(50)
        }
        // Pops the queued start, so the next open in the same test sees only its own start.
        return app.nextStartedActivity
    }

    private inline fun <reified T> opens(link: String): Intent {
        // Waits until a start is queued; peeking leaves it in place for open to pop.
        val intent = open(link) { app.peekNextStartedActivity() != null }
        assertEquals(T::class.java.name, intent?.component?.className)
        return intent!!
    }

    /**
     * Reads only string extras; an extra stored as another type reads as null.
     */
    private fun Intent.extras(vararg keys: String) = keys.map { getStringExtra(it) }

    @Test
    fun live() {
        // The expected order follows the keys: id=8 lands in roomId and live_id=3 in liveId.
        assertEquals(listOf("8", "3"), opens<LookLiveActivity>("live?live_id=3&id=8").extras("roomId", "liveId"))
    }

    @Test
    fun liveWhileFloatingShowsToastOnly() {
        val service = Robolectric.buildService(FloatViewService::class.java).create()
        // The default done stops after one idle; null means nothing started.
        assertNull(open("live?live_id=3"))
        assertEquals("当前正在悬浮窗播放", ShadowToast.getTextOfLatestToast())
        service.destroy()
    }

    @Test
    fun liveFromLiveListPage() {
        // A resumed web page on the live list, opened before the link, makes the link count as
        // coming from that list, with liveId -1 when no live_id is given.
        Robolectric.buildActivity(SystemWebviewActivity::class.java, Intent().putExtra("url", "https://h5/store-view/live/list")).setup()
        val intent = opens<LookLiveActivity>("live?id=8")
        assertTrue(intent.getBooleanExtra("isFromLiveList", false))
        assertEquals("-1", intent.getStringExtra("liveId"))
    }

    @Test
    fun takeoutBoundOpensMiniProgram() {
        // The provider records each launch as the userName followed by the path.
        val wechat = Robolectric.setupContentProvider(WeChatProvider::class.java, WeChatProvider.AUTHORITY)
        backend.boundPlatforms += 3
        backend.miniPaths[3] = "pages/elm"
        open("tbk-takeout?platform=elm") { wechat.launched.isNotEmpty() }
        assertEquals(listOf("${Config.wechatMiniProgramId} pages/elm"), wechat.launched)
    }

    @Test
    fun takeoutPlatformOfBothCalls() {
        backend.boundPlatforms += listOf(1, 2, 3)
        for (query in listOf("platform=mt", "platform=elm", "platform=jd", "")) {
            // All three platforms are bound, so each link makes two requests, the platform check
            // and then the link fetch; waiting for both keeps each pair together.
            val sent = backend.requests.size + 2
            open("tbk-takeout?$query") { backend.requests.size == sent }
        }
        // The pairs per link are mt gives 1, elm gives 3, jd gives 2, and no platform gives 2.
        assertEquals("11332222".map { "platform=$it" }, backend.requests.map { it.substringAfter("?") })
    }

    @Test
    fun takeoutUnboundMakesNoLinkCall() {
        // done never holds, so the full wait passes, which gives any link call every chance to
        // appear.
        open("tbk-takeout?platform=mt") { false }
        assertEquals(listOf("/waimai/platform?platform=1"), backend.requests)
    }

    @Test
    fun faceAuthStatusPicksScreen() {
        session.uid = 7
        // Status -1 and status 2 each pick a different screen.
        backend.faceAuthStatus = -1
        opens<IdentificationInfoActivity>("user_face_authentication")
        backend.faceAuthStatus = 2
        opens<VerifiedResultActivity>("user_face_authentication")
        // With the server stopped, the call fails and a toast reports the failure.
        backend.stop()
        open("user_face_authentication") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("获取认证状态失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun faceAuthPassedShowsDialog() {
        session.uid = 7
        backend.faceAuthStatus = 1
        // Status 1 shows a dialog instead of starting a screen.
        open("user_face_authentication") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("提醒", shadowOf(dialog).title)
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        assertEquals("好的", button.text)
        button.performClick()
        // AlertDialog queues its dismissal after a button click, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun meetCharmRank() {
        session.uid = 7
        // The signed-in uid is passed on as an int extra.
        assertEquals(7, opens<DatingCharmListActivity>("meetcharmrank").getIntExtra("uid", 0))
    }

    @Test
    fun meetProfile() {
        assertEquals(listOf("12"), opens<DatingHomeActivity>("meetprofile?uid=12").extras("user_id"))
    }

    @Test
    fun meetMatchmakerOpensChat() {
        session.uid = 7
        // With matchType 2 and a signed-in user, the link opens chat with the matchmaker's details
        // as string extras, so uid 99 arrives as "99".
        MatchmakerManager.getInstance().setInfo(2, 99, "Hong", "head.png")
        val intent = opens<ChatActivity>("meetmatchmaker")
        assertEquals(listOf("99", "Hong", "head.png"), intent.extras("uid", "nickname", "headimagename"))
    }

    @Test
    fun signedOutOpensLogin() {
        opens<LoginActivity>("meetcharmrank")
        opens<LoginActivity>("meetmatchmaker")
        opens<LoginActivity>("user_face_authentication")
        // While signed out, none of these links reaches the backend.
        assertEquals(0, backend.requests.size)
        MatchmakerManager.getInstance().setInfo(1, 99, "Hong", "head.png")
        // matchType 1 opens MatchmakerActivity even while signed out.
        opens<MatchmakerActivity>("meetmatchmaker")
    }

    @Test
    fun thread() {
        assertEquals(listOf("5"), opens<BaseFunctionPostActivity>("thread?tid=5&replyid=6").extras("tid"))
        // With the flag off, thread links go to PostActivity, carrying all three query values.
        Config.isNewPostEnabled = false
        val intent = opens<PostActivity>("thread?tid=5&replyid=6&toComment=1")
        assertEquals(listOf("5", "6", "1"), intent.extras("tid", "replyid", "toComment"))
    }

    @Test
    fun unknownHostStartsNothing() = assertNull(open("nowhere"))

    @Test
    fun apiCallbackSortsAnswers() {
        val got = mutableListOf<Any?>()
        val callback = object : ApiCallback<BaseEntity<Any>>() {
            override fun onSuc(body: BaseEntity<Any>?) { got += "suc" }
            override fun onOtherRet(body: BaseEntity<Any>?, ret: Int) { got += ret }
            override fun onFail(call: Call<BaseEntity<Any>>?, t: Throwable?, code: Int) { got += code }
            override fun onAfter() { got += "after" }
        }
        // A real Call is needed only to fill the signature; onResponse never executes it.
        @Suppress("UNCHECKED_CAST")
        val call = ApiClient.getInstance().create(FaceAuthApi::class.java).setPage(0) as Call<BaseEntity<Any>>
        callback.onResponse(call, Response.success(BaseEntity()))
        // A nonzero ret reaches onOtherRet along with that code.
        callback.onResponse(call, Response.success(BaseEntity<Any>().apply { ret = 5 }))
        // An error response has no body, so onFail receives the status 500.
        callback.onResponse(call, Response.error(500, "".toResponseBody()))
        assertEquals(listOf("suc", "after", 5, "after", 500, "after"), got)
    }
}
