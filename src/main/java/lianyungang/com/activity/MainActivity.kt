/*
 * Entry activity that passes the data URI it was launched with, along with its extras, to
 * DeepLinkRouter.
 */
package lianyungang.com.activity

import android.app.Activity
import android.os.Bundle
import router.DeepLinkRouter

/** 主页, 外链入口 */
class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.dataString?.let { DeepLinkRouter.route(this, it, intent.extras) }
    }
}
