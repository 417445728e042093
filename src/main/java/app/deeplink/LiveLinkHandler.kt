/*
 * Opens a live room from a live link unless a floating player is already showing, in which case it
 * only shows a toast and returns null. The query values id and live_id become the roomId and
 * liveId extras.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.wangjing.utilslibrary.ActivityUtils
import lianyungang.com.activity.live.LookLiveActivity
import lianyungang.com.service.FloatViewService
import lianyungang.com.webviewlibrary.SystemWebviewActivity
import router.DeepLinkHandler

class LiveLinkHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "live"

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        val liveId = uri.getQueryParameter("live_id")
        val roomId = uri.getQueryParameter("id")

        if (!FloatViewService.isFloating) {
            val intent = Intent(context, LookLiveActivity::class.java)
            intent.putExtra("roomId", roomId)
            // A link without live_id sends "-1", while a missing id leaves roomId null.
            intent.putExtra("liveId", liveId ?: "-1")

            // isFromLiveList is set only when the link was opened from a web page whose URL ends
            // with store-view/live/list.
            if (ActivityUtils.top() is SystemWebviewActivity) {
                val currentUrl = (ActivityUtils.top() as SystemWebviewActivity).url
                if (currentUrl.endsWith("store-view/live/list")) {
                    intent.putExtra("isFromLiveList", true)
                }
            }
            return intent
        } else {
            Toast.makeText(context, "当前正在悬浮窗播放", Toast.LENGTH_SHORT).show()
        }
        return null
    }
}
