/*
 * Supplies ViewPager2 with one fragment per page and picks the fragment class by page index.
 * Indices 0 to 3 map to the message, feature, reminder and more fragments.
 */
package callerinfo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welvelix.callerinfo.data.CallerInfoFeature
import com.welvelix.callerinfo.ui.fragment.FeatureCallInfoFragment
import com.welvelix.callerinfo.ui.fragment.MessageCallInfoFragment
import com.welvelix.callerinfo.ui.fragment.MoreCallInfoFragment
import com.welvelix.callerinfo.ui.fragment.ReminderCallInfoFragment

class CallInfoPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MessageCallInfoFragment()
            }
            1 -> {
                FeatureCallInfoFragment()
            }
            2 -> {
                ReminderCallInfoFragment()
            }
            3 -> {
                MoreCallInfoFragment()
            }
            else -> {   MessageCallInfoFragment() }
        }
    }

    override fun getItemCount(): Int {
        // The page count follows the number of CallerInfoFeature entries. Any index past 3 that
        // this count allows falls to the else branch and gets a message fragment.
        return CallerInfoFeature.entries.size
    }
}
