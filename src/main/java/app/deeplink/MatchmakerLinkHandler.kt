/*
 * Opens the platform matchmaker entry. Match type 1 goes to MatchmakerActivity; otherwise a
 * logged-in user is sent to a chat with the matchmaker, whose uid, nickname and avatar come from
 * MatchmakerManager.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import session.UserSession
import lianyungang.com.activity.Chat.ChatActivity
import lianyungang.com.activity.MatchmakerActivity
import lianyungang.com.util.IntentUtils
import dating.MatchmakerManager
import router.DeepLinkHandler

/**
 * 单身列表-平台红娘入口外链 meetmatchmaker
 *
 * 行为:
 * - 类型为 1: 跳 MatchmakerActivity
 * - 其它: 需登录, 跳与红娘的 Chat 页
 */
class MatchmakerLinkHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = "meetmatchmaker" == host

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // This check runs before the login check, so type 1 opens even without a login.
        if (MatchmakerManager.getInstance().getMatchType() == 1) {
            return Intent(context, MatchmakerActivity::class.java)
        }
        if (!UserSession.getInstance().isLogin) {
            IntentUtils.toLogin(context)
            return null
        }
        return Intent(context, ChatActivity::class.java).apply {
            // A null uid becomes the text "null" through the string concatenation.
            putExtra("uid", "" + MatchmakerManager.getInstance().getUid())
            putExtra("nickname", MatchmakerManager.getInstance().getNickname())
            putExtra("headimagename", MatchmakerManager.getInstance().getHeadImage())
        }
    }
}
