/*
 * Looks up a phone number's location and stores the result in an AfterCallViewModel. Numbers
 * starting with "+" are parsed with libphonenumber into area code and national number, and others
 * are sent as they are. The configured country code is always added, and only a successful reply
 * touches the view model.
 */
package com.welvelix.callerinfo.ui.viewmodel

import com.google.i18n.phonenumbers.PhoneNumberUtil
import callinfo.AppConfigHolder
import xyz.fenvaria.messenger.shared.common.network.NetworkException
import xyz.fenvaria.messenger.shared.common.network.NumberLocation
import xyz.fenvaria.messenger.shared.common.network.RequestCenter
import xyz.fenvaria.messenger.shared.common.network.listener.OnRequestProcessListener
import xyz.fenvaria.messenger.shared.common.network.request.RequestNumberLocationParameters
import xyz.fenvaria.messenger.shared.util.StringUtils

class NumberLocationRequest(private val phoneNumber: String?, val viewModel: AfterCallViewModel) {

    fun request() {
        // Null or empty numbers send nothing.
        if (phoneNumber.isNullOrEmpty()) {
            return
        }
        val parameters = RequestNumberLocationParameters()
        if (phoneNumber.startsWith("+")) {
            val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
            try {
                val numberObj = phoneUtil.parse(phoneNumber, null)
                // For "+4930123456" this yields area code "+49" and phone number "30123456".
                parameters.setAreaCode("+" + numberObj.getCountryCode())
                parameters.setPhoneNumber(numberObj.getNationalNumber().toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            parameters.setPhoneNumber(phoneNumber)
        }
        val config = AppConfigHolder.mConfig.config
        parameters.setCountryCode(StringUtils.nonNullString(config.countryCode()))
        RequestCenter.requestNumberLocation(parameters, object : OnRequestProcessListener {
            override fun onFailed(e: NetworkException) {}
            override fun onSuccess(numberLocation: NumberLocation) {
                viewModel._numberLocationData.value = numberLocation
            }
        })

    }

}
