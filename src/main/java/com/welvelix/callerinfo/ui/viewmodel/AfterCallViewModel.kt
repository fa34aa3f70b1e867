/*
 * Holds call state as LiveData: a phone number, start, end and elapsed times, and a looked-up
 * number location. Each public property is the same object as its underscored twin, so observers
 * of either see the same writes.
 */
package com.welvelix.callerinfo.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.fenvaria.messenger.shared.common.network.NumberLocation

class AfterCallViewModel : ViewModel() {
    private val _phoneNumberData = MutableLiveData<String>()

    fun getPhoneNumber() = _phoneNumberData.value

    val publicPhoneNumberData: MutableLiveData<String> = _phoneNumberData

    val startTime = MutableLiveData<Long>()
    val endTime = MutableLiveData<Long>()

    private val _elapsedTime = MutableLiveData<Long>()
    val publicElapsedTime: MutableLiveData<Long> = _elapsedTime

    /**
     * Left public because NumberLocationRequest sets it when a lookup succeeds.
     */
    val _numberLocationData = MutableLiveData<NumberLocation>()
    val publicNumberLocationData: MutableLiveData<NumberLocation> = _numberLocationData

    /** Asks the number-location service about [phoneNumber]; the answer lands in [publicNumberLocationData]. */
    fun requestNumberLocation(phoneNumber: String?) {
        NumberLocationRequest(phoneNumber, this).request()
    }

}
