package androidx.activity

import android.content.res.Resources

/** Always reports true, whatever the resources. */
object h0_2 : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean = true
}
