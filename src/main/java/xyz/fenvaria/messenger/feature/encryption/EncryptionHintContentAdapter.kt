/*
 * Supplies the three pages of the encryption hint pager, one content fragment per
 * EncryptionHintState in the order ENABLE, INVITE, DONE, so a page index and its state always
 * match.
 */
package xyz.fenvaria.messenger.feature.encryption

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

internal class EncryptionHintContentAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> EncryptionHintContentFragment.newInstance(EncryptionHintState.ENABLE)
            1 -> EncryptionHintContentFragment.newInstance(EncryptionHintState.INVITE)
            2 -> EncryptionHintContentFragment.newInstance(EncryptionHintState.DONE)
            else -> EncryptionHintContentFragment.newInstance(EncryptionHintState.ENABLE)
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
