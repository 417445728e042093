/*
 * Hands the application to ActivityUtils.init at process start, before any activity is created.
 */
package lianyungang.com

import android.app.Application
import com.wangjing.utilslibrary.ActivityUtils

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ActivityUtils.init(this)
    }
}
