/*
 * Handles tbk-takeout links without returning an intent. It maps the platform query value to a
 * numeric type and asks the server for the user's binding state on that platform. Only when bind
 * is 1 does it fetch a link and launch a WeChat mini program from the topmost activity. The two
 * requests are asynchronous and chained, with the second started from the first one's success
 * callback; failures, other statuses and unbound results end with no feedback.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.qianfanyun.base.entity.BaseEntity
import lianyungang.com.entity.WaiMaiAuthorizationEntity
import lianyungang.com.entity.WaiMaiLinkEntity
import com.wangjing.utilslibrary.ActivityUtils
import callback.ApiCallback
import network.ApiClient
import takeout.TakeoutApi
import lianyungang.com.util.WechatUtils
import retrofit2.Call
import router.DeepLinkHandler

/**
 * 外卖外链（tbk-takeout?platform=mt/elm/...）：`createIntent` 返回 null，整段业务在 [routeByPlatform] 内完成。
 */
class TakeoutLinkHandler : DeepLinkHandler() {

    override fun matchesHost(context: Context, host: String): Boolean {
        return host == "tbk-takeout"
    }

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        // All the work happens in callbacks, so nothing can be returned here.
        routeByPlatform(uri)
        return null
    }

    /** 按 platform 平台分发：mt 为 1，elm 为 3，其它为 2；已绑定时拉取链接并打开小程序 */
    fun routeByPlatform(uri: Uri) {
        var platformType: Int
        val platform: String? = uri.getQueryParameter("platform")
        // mt gives 1, and anything else, including a missing parameter, gives 2.
        if ("mt" == platform) {
            platformType = 1
        } else {
            platformType = 2
        }
        // This second check overrides the 2 set above: for platform=elm the first branch stores 2,
        // then this one sets 3.
        if ("elm" == platform) {
            platformType = 3
        }

        ApiClient.getInstance().create(TakeoutApi::class.java).setPlatform(platformType)
            .enqueue(object : ApiCallback<BaseEntity<WaiMaiAuthorizationEntity>>() {

                override fun onSuc(data: BaseEntity<WaiMaiAuthorizationEntity>?) {

                    // A null body, null data or a bind value other than 1 stops here with no
                    // feedback.
                    if (data?.data != null) {
                        val bind = data.data?.bind
                        if (bind == 1) {
                            // The same platformType captured from the enclosing function is sent
                            // to getLink, so both requests refer to one platform.
                            ApiClient.getInstance().create(TakeoutApi::class.java)
                                .getLink(platformType)
                                .enqueue(object :
                                    ApiCallback<BaseEntity<WaiMaiLinkEntity>>() {
                                    override fun onSuc(linkEntity: BaseEntity<WaiMaiLinkEntity>?) {
                                        val wechat = linkEntity?.data?.wechat
                                        // The mini program is launched from whatever activity is
                                        // on top when the reply arrives, not from the context
                                        // given to createIntent; a missing wechat block passes
                                        // null as mini_direct.
                                        val activity = ActivityUtils.top()
                                        WechatUtils.launchMiniProgram(
                                            activity,
                                            wechat?.mini_direct,
                                            true
                                        )
                                    }

                                    override fun onFail(
                                        call: Call<BaseEntity<WaiMaiLinkEntity>>?,
                                        t: Throwable?,
                                        code: Int
                                    ) {
                                    }

                                    override fun onOtherRet(
                                        tBaseEntity: BaseEntity<WaiMaiLinkEntity>?,
                                        status: Int
                                    ) {
                                    }

                                    override fun onAfter() {
                                    }
                                })


                        }
                    }
                }

                override fun onFail(
                    call: Call<BaseEntity<WaiMaiAuthorizationEntity>>?,
                    t: Throwable?,
                    code: Int
                ) {
                }

                override fun onOtherRet(
                    tBaseEntity: BaseEntity<WaiMaiAuthorizationEntity>?,
                    status: Int
                ) {
                }

                override fun onAfter() {
                }
            })
    }
}
