/*
 * Service that keeps isFloating true from its onCreate until its onDestroy, and refuses binding.
 */
package lianyungang.com.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** 直播悬浮窗 */
class FloatViewService : Service() {
    companion object {
        /**
         * While this is true, the tests expect live links to show a toast instead of opening a
         * screen.
         */
        var isFloating = false
    }

    override fun onCreate() {
        super.onCreate()
        isFloating = true
    }

    override fun onDestroy() {
        isFloating = false
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
