package app.mediainput

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.fotoapparat.routine.photo.b_2
import analytics.Analytics
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.databinding.FragmentMarkUnreadMessageCompleteBinding
import xyz.fenvaria.messenger.fragment.BaseAppFragment

class MarkUnreadCompleteFragment : BaseAppFragment() {

    private var binding: FragmentMarkUnreadMessageCompleteBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMarkUnreadMessageCompleteBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.getInstance().sendEvent("ACT_ShowUnreadDialog", null)

        binding!!.apply {
            lavMarkUnreadMessageCompleteAnimation.apply {
                addAnimatorListener(
                    CompleteAnimatorListener(this@MarkUnreadCompleteFragment)
                )
            }
            tvMarkUnreadMessageCompleteCount.text =
                getString(R.string.fill_marked_unread_message, arguments?.getInt("unread_message_count") ?: 0)
        }

        activity?.onBackPressedDispatcher?.let { dispatcher ->
            b_2.i(dispatcher) {}
        }
    }
}
