/*
 * Handles the user_face_authentication link by first requiring a login, then asking the server for
 * the face-authentication state and choosing a screen from the reply. The request is asynchronous,
 * so createIntent always returns null. The callback then starts the activity or shows the dialog
 * itself, using the context captured when the link was handled.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.qianfanyun.base.entity.BaseEntity
import com.qianfanyun.base.entity.my.FaceAuthResultEntity
import session.UserSession
import callback.ApiCallback
import lianyungang.com.R
import lianyungang.com.activity.My.identification.IdentificationInfoActivity
import lianyungang.com.activity.My.identification.VerifiedResultActivity
import lianyungang.com.util.IntentUtils
import lianyungang.com.wedgit.dialog.CommonDialog
import com.wangjing.utilslibrary.ActivityUtils
import account.FaceAuthApi
import network.ApiClient
import retrofit2.Call
import router.DeepLinkHandler

/**
 * 人脸认证外链 user_face_authentication
 *
 * 异步查询认证状态, 按 status 分发
 * - status == -1: 跳 IdentificationInfoActivity
 * - status == 1: 弹"已在当地相关网站提交，并审核通过"对话框
 * - 其它: 跳 VerifiedResultActivity
 *
 * 返回 null, 异步完成后在回调里自行 startActivity.
 */
class FaceAuthLinkHandler : DeepLinkHandler() {
    override fun matchesHost(context: Context, host: String): Boolean = host == "user_face_authentication"

    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        // Without a login, the login screen is opened and no request is sent.
        if (!UserSession.getInstance().isLogin) {
            IntentUtils.toLogin(context)
            return null
        }
        val api = ApiClient.getInstance().create(FaceAuthApi::class.java)
        api.setPage(0).enqueue(object : ApiCallback<BaseEntity<FaceAuthResultEntity>>() {
            override fun onSuc(faceAuthResultEntityBaseEntity: BaseEntity<FaceAuthResultEntity>?) {
                // A missing body or data gives a null status, which matches neither check below
                // and so falls through to VerifiedResultActivity.
                if (faceAuthResultEntityBaseEntity?.data?.status == -1) {
                    context.startActivity(Intent(context, IdentificationInfoActivity::class.java))
                    return
                }
                if (faceAuthResultEntityBaseEntity?.data?.status == 1) {
                    // The dialog is created on the topmost activity rather than the passed
                    // context, since an Android dialog needs an activity window.
                    CommonDialog.create(ActivityUtils.top()).apply {
                        setTitle("提醒")
                        setMessage("您的身份信息已在当地相关网站提交，并审核通过。文明上网，遵守网络道德规范。")
                        setPositiveText("好的")
                        setPositiveColor(context.resources.getColor(R.color.color_4B8DFF))
                        setPositiveClick { dismiss() }
                        show()
                    }
                    return
                }
                context.startActivity(Intent(context, VerifiedResultActivity::class.java))
            }

            // Failures and other server statuses show a message.
            override fun onFail(call: Call<BaseEntity<FaceAuthResultEntity>>?, t: Throwable?, code: Int) {
                Toast.makeText(context, "获取认证状态失败", Toast.LENGTH_SHORT).show()
            }

            // Any non-success status is routed to onFail with the status as its code, so it shows
            // the same toast.
            override fun onOtherRet(tBaseEntity: BaseEntity<FaceAuthResultEntity>?, status: Int) = onFail(null, null, status)
            override fun onAfter() {}
        })
        // No intent exists yet at this point; the callback above does the navigation once the
        // reply arrives.
        return null
    }
}
