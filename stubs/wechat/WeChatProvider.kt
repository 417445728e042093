// Stand-in for the WeChat app: the provider that the WeChat OpenSDK asks to open a mini program.
package wechat

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class WeChatProvider : ContentProvider() {
    val launched = mutableListOf<String>()

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        if (uri.lastPathSegment == "launchWXMiniprogram" && selectionArgs != null) {
            launched += "${selectionArgs[1]} ${selectionArgs[2]}"
        }
        return null
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "com.tencent.mm.sdk.comm.provider"
    }
}
