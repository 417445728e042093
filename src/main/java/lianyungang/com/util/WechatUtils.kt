/*
 * Asks WeChat, through its OpenSDK, to open the configured mini program at a given path, as either
 * the release or the preview build.
 */
package lianyungang.com.util

import android.content.Context
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.Config

object WechatUtils {
    fun launchMiniProgram(context: Context?, path: String?, release: Boolean) {
        val req = WXLaunchMiniProgram.Req()
        // userName carries the mini program id from Config, while the app id goes to createWXAPI.
        req.userName = Config.wechatMiniProgramId
        req.path = path
        req.miniprogramType = if (release) WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        else WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        WXAPIFactory.createWXAPI(context, Config.wechatAppId, false).sendReq(req)
    }
}
