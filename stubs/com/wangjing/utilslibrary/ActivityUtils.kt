// Stand-in for the utils library, which no registry serves: tracks the resumed activities.
package com.wangjing.utilslibrary

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityUtils : Application.ActivityLifecycleCallbacks {
    private val resumed = mutableListOf<Activity>()

    fun init(application: Application) {
        resumed.clear()
        application.registerActivityLifecycleCallbacks(this)
    }

    fun top(): Activity? = resumed.lastOrNull()

    override fun onActivityResumed(activity: Activity) {
        resumed.remove(activity)
        resumed.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        resumed.remove(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
