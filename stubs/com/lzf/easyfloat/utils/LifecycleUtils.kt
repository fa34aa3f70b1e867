// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: remembers the resumed Activity once a float window was asked for.
package com.lzf.easyfloat.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

object LifecycleUtils : Application.ActivityLifecycleCallbacks {
    private var topActivity: WeakReference<Activity>? = null
    private var registered = false

    fun getTopActivity(): Activity? = topActivity?.get()

    fun register(application: Application) {
        if (registered) return
        registered = true
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) {
        if (topActivity?.get() === activity) topActivity = null
    }
}
