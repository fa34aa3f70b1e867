/*
 * A fragment that inflates its layout through FragmentContactBinding in onCreateView and, once the
 * view exists, runs its view setup and then its data setup in onViewCreated.
 */
package xyz.fenvaria.messenger.shared.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import xyz.fenvaria.messenger.shared.databinding.FragmentContactBinding

/**
 * 通讯录页面
 */
class ContactFragment: Fragment() {

    companion object {
        fun newInstance(

        ): ContactFragment {
            val fragment = ContactFragment()

            return fragment
        }
    }

    private var _binding: FragmentContactBinding? = null

    /**
     * Non-null access to _binding; it only works after onCreateView has assigned the binding, and
     * reading it earlier throws a NullPointerException.
     */
    private val mBinding get() = _binding!!

    private fun initView() {

    }

    private fun initData() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentContactBinding.inflate(inflater, container, false)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
        initData()
    }
}
