/*
 * Looks up country, region, operator and international form for a phone number. The number comes
 * from typing, from a contact chosen in ContactSingleSelectFragment (returned through onClicked)
 * or from the ARG_PHONE_NUMBER argument. fillInputView splits an international number between the
 * country picker and the input field. Tapping the start button runs onLookupClicked, which may
 * first show a ToggleState tip dialog; onRequestNumberLocation then sends the request through
 * RequestCenter with the presenter's listener. The presenter reports back through
 * numberLocationContract, which switches between the progress overlay, the error text and the
 * result views.
 */
package xyz.fenvaria.messenger.fragment.settings

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import analytics.Analytics
import contract.NumberLocationContract
import app.dialog3.ToggleState
import app.mvp.Presenter
import app.background.RegionUtils

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.hbb20.CountryOrAreaCodePicker
import com.welvelix.common.util.StringUtils
import com.welvelix.ui.presenter.NumberLocationPresenter

import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.fragment.ContactSingleSelectFragment
import xyz.fenvaria.messenger.shared.common.network.NumberLocation
import xyz.fenvaria.messenger.shared.common.network.RequestCenter
import xyz.fenvaria.messenger.shared.common.network.request.RequestNumberLocationParameters
import xyz.fenvaria.messenger.shared.data.model.Conversation
import xyz.fenvaria.messenger.shared.util.PhoneNumbersUtils
import xyz.fenvaria.messenger.shared.util.listener.ContactSingleClickedListener
import xyz.fenvaria.messenger.utils.ToastUtils

class NumberLocationFragment : Fragment(), ContactSingleClickedListener {
    var rootView: View? = null
    /**
     * These view references stay null until setupView finds them in rootView. Every later access
     * uses safe calls, so calls made before that point do nothing.
     */
    private var rlNumberLocationStartBtn: View? = null
    private var etNumberLocationInput: EditText? = null
    private var ivNumberLocationContact: View? = null
    private var tvNumberLocationIncorrect: TextView? = null
    private var ccpNumberLocation: CountryOrAreaCodePicker? = null
    private var llNumberLocationResultContainer: View? = null
    private var tvNumberLocationCountry: TextView? = null
    private var tvNumberLocationState: TextView? = null
    private var tvNumberLocationOperate: TextView? = null
    private var tvNumberLocationNumber: TextView? = null
    private var flRequestProgressContainer: View? = null
    private var mNumberLocationPresenter: NumberLocationPresenter? = null

    /**
     * Hands the default view-model factory an empty set of creation extras.
     */
    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtras.Empty

    override fun onClicked(conversation: Conversation) {
        // A contact without phone numbers leaves the input untouched. Otherwise the whole
        // phoneNumbers string is passed on as one number.
        conversation.phoneNumbers?.let { fillInputView(it) }
    }

    companion object {
        const val ARG_PHONE_NUMBER = "arg_phone_number"

        /**
         * The number travels in the arguments so that setupView can fill the field and start the
         * lookup automatically.
         */
        fun getInstance(phoneNumber: String): NumberLocationFragment {
            return NumberLocationFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PHONE_NUMBER, phoneNumber)
                }
            }
        }
    }

    private fun fillInputView(phoneNumber: String) {
        // The field is cleared first because both branches append, so a new number replaces the
        // old one instead of being added to it.
        etNumberLocationInput?.setText("")
        if (phoneNumber.contains("+")) {
            val phoneUtil = PhoneNumberUtil.getInstance()
            try {
                // The device region is only a parsing fallback, because a leading plus makes the
                // number's own country code win. For example, +44 20 7946 0000 gives country code
                // 44 for the picker and national number 2079460000 for the field.
                val phoneNumberObj = phoneUtil.parse(phoneNumber, RegionUtils.getRegion(rootView?.context))
                val countryCode = phoneNumberObj.countryCode
                ccpNumberLocation?.let {
                    it.setCountryForPhoneCode(countryCode)
                }
                etNumberLocationInput?.append(phoneNumberObj.nationalNumber.toString())
            } catch (e: Exception) {
                // If parsing fails, the field stays empty and the picker keeps its previous
                // country.
                e.printStackTrace()
            }
        } else {
            // Without a plus, the picker keeps its current country and only the number returned by
            // clearFormatting goes into the field.
            etNumberLocationInput?.append(PhoneNumbersUtils.clearFormatting(phoneNumber))
        }
    }

    private val numberLocationContract = object : NumberLocationContract {
        fun getPresenter(): Presenter? {
            return null
        }

        // The result container was already hidden when the request started, so a failure shows
        // only the error text.
        override fun onRequestFailed(errorCode: Int, errorMessage: String?) {
            tvNumberLocationIncorrect?.setVisibility(View.VISIBLE)
            flRequestProgressContainer?.setVisibility(View.GONE)
        }

        override fun onRequestSuccess(response: NumberLocation?) {
            // A null response shows neither a result nor the error text; only the progress overlay
            // is removed.
            if (response != null) {
                if (response.isValid) {
                    tvNumberLocationIncorrect?.setVisibility(View.GONE)
                    llNumberLocationResultContainer?.setVisibility(View.VISIBLE)
                    tvNumberLocationCountry?.text = response.country
                    tvNumberLocationState?.text = response.region
                    tvNumberLocationOperate?.text = response.operator
                    tvNumberLocationNumber?.text = response.internationalNumber
                } else {
                    tvNumberLocationIncorrect?.setVisibility(View.VISIBLE)
                }
            }
            flRequestProgressContainer?.setVisibility(View.GONE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_number_location, container, false)
        // The presenter is bound to numberLocationContract before setupView runs. setupView can
        // trigger a lookup, and onRequestNumberLocation skips the request while the presenter is
        // null.
        mNumberLocationPresenter = NumberLocationPresenter().apply {
            takeView(numberLocationContract)
        }
        // This changes the soft input mode of the whole host activity window, so the keyboard pans
        // the content instead of resizing it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        Analytics.getInstance().sendEvent("ACT_EnterNumberLocation", null)

        setupView()
        return rootView
    }

    private fun setupView() {
        rlNumberLocationStartBtn = rootView?.findViewById(R.id.rl_number_location_start_btn)
        etNumberLocationInput = rootView?.findViewById(R.id.et_number_location_input)
        ivNumberLocationContact = rootView?.findViewById(R.id.iv_number_location_contact)
        tvNumberLocationIncorrect = rootView?.findViewById(R.id.tv_number_location_incorrect)
        llNumberLocationResultContainer = rootView?.findViewById(R.id.ll_number_location_result_container)
        tvNumberLocationCountry = rootView?.findViewById(R.id.tv_number_location_country)
        tvNumberLocationState = rootView?.findViewById(R.id.tv_number_location_state)
        tvNumberLocationOperate = rootView?.findViewById(R.id.tv_number_location_operator)
        tvNumberLocationNumber = rootView?.findViewById(R.id.tv_number_location_result_number)
        flRequestProgressContainer = rootView?.findViewById(R.id.fl_progress_container)

        rlNumberLocationStartBtn?.setOnClickListener {
            onLookupClicked()
        }
        ivNumberLocationContact?.setOnClickListener { v -> openContactPicker() }
        ccpNumberLocation = rootView?.findViewById(R.id.ccp_number_location)
        // An empty click listener makes the progress overlay consume taps, so the controls
        // underneath cannot be used while a request is shown as running.
        flRequestProgressContainer?.setOnClickListener { }
        ccpNumberLocation?.setDialogBackground(R.drawable.shape_picker_bg)
        // Starts the picker on the device region's country, with an empty code when no region is
        // known.
        ccpNumberLocation?.setCountryForNameCode(StringUtils.emptyIfNull(RegionUtils.getRegion(rootView?.context)))

        val inputNumber = arguments?.getString(ARG_PHONE_NUMBER)
        if (inputNumber != null) {
            fillInputView(inputNumber)
            // Half a second after the field is filled, the start button is clicked from code. An
            // argument-supplied number therefore takes the same path as a user tap, including the
            // analytics event and the tip dialog.
            Handler().postDelayed({
                rlNumberLocationStartBtn?.performClick()
            }, 500)
        }

    }

    fun dismissKeyboard() {
        try {
            // Hides the keyboard using the window token of the activity's content view. Any
            // exception while hiding is printed and ignored.
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(activity?.findViewById<View>(android.R.id.content)?.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openContactPicker() {
        // This fragment is passed as the ContactSingleClickedListener, so the chosen contact
        // arrives in onClicked.
        ContactSingleSelectFragment(this).showSafely(activity, ContactSingleSelectFragment::class.simpleName)
    }

    private fun onLookupClicked() {
        Analytics.getInstance().sendEvent("CLK_NumberLookup", null)
        val phoneNumber = etNumberLocationInput?.text.toString()
        if (phoneNumber.isNotEmpty()) {
            // The tip flag defaults to true when it is missing, so the ToggleState dialog appears
            // unless app_config holds false. In that case the request runs only if the dialog
            // calls onRequestNumberLocation. rootView!! throws if the view has not been created.
            val showTip = rootView!!.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)?.getBoolean("show_tip_for_number_location", true) ?: true
            if (showTip) {
                ToggleState().also {
                    it.listener = object : ToggleState.NumberLocationListener {
                        override fun onRequestNumberLocation() {
                            this@NumberLocationFragment.onRequestNumberLocation(phoneNumber)
                        }
                    }
                }.showSafely(activity, ToggleState::class.simpleName)
            } else {
                onRequestNumberLocation(phoneNumber)
            }
        } else {
            ToastUtils.makeToast(rootView!!.context, getString(R.string.enter_phone_number_lookup))
        }
    }


    fun onRequestNumberLocation(phoneNumber: String) {
        // Progress is shown and earlier error and result views are hidden before sending, so stale
        // data never sits beside a pending request.
        flRequestProgressContainer?.setVisibility(View.VISIBLE)
        tvNumberLocationIncorrect?.setVisibility(View.GONE)
        llNumberLocationResultContainer?.setVisibility(View.GONE)
        // The typed text is sent as is. The country code comes from the device region, not from
        // the picker, while the area code is the picker's dialing code with a plus (44 becomes
        // +44).
        val parameters = RequestNumberLocationParameters().apply {
            setPhoneNumber(phoneNumber)
            setCountryCode(StringUtils.emptyIfNull(RegionUtils.getRegion(rootView?.context)))
            setAreaCode("+${ccpNumberLocation?.selectedCountryCode}")
        }
        mNumberLocationPresenter?.let {
            // The presenter's listener receives the response and passes it on to the
            // numberLocationContract bound in onCreateView.
            RequestCenter.requestNumberLocation(parameters, it.listener)
        }
        dismissKeyboard()
    }


}
