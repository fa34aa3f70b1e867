package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources

/** Reports whether the resources are in night mode. */
object g0_2 : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES
}
