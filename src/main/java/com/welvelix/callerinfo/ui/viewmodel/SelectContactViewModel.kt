/*
 * Loads contacts on the IO dispatcher and publishes them through LiveData. requestAllContact fills
 * allContacts with the system contacts, leaving out any whose phone number matches a private
 * contact. searchContacts fills searchResults from the data source's search.
 */
package com.welvelix.callerinfo.ui.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Contact
import xyz.fenvaria.messenger.shared.util.ContactUtils

class SelectContactViewModel : ViewModel() {

    /**
     * The public property exposes this same MutableLiveData object, so outside code can also set
     * values on it.
     */
    private val allContactsLive = MutableLiveData<List<Contact>>()
    val allContacts: MutableLiveData<List<Contact>> = allContactsLive

    private val searchResultsLive = MutableLiveData<List<Contact>>()
    val searchResults: MutableLiveData<List<Contact>> = searchResultsLive


    fun requestAllContact(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val sysContacts = ContactUtils.queryContacts(context, DataSource)
            val privateContacts = DataSource.getPrivateAsList(context)
            // 过滤私密联系人
            val ret = if (privateContacts.isNotEmpty()) {
                // The private numbers go into a set so each system contact is checked with one
                // lookup. Matching is by exact phoneNumber equality, so differently formatted
                // copies of a number are not removed.
                val privatePhones = privateContacts
                    .map { it.phoneNumber }
                    .toSet()
                sysContacts
                    .filter { privatePhones.contains(it.phoneNumber).not() }
            } else {
                sysContacts
            }
            // postValue is used because this runs off the main thread; observers then receive the
            // list on the main thread.
            allContactsLive.postValue(ret)
        }
    }

    /**
     * Each call starts its own coroutine, and each result is posted to searchResults as it
     * arrives.
     */
    fun searchContacts(context: Context, search: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val ret = DataSource.searchContactAsList(context, search)
            searchResultsLive.postValue(ret)
        }
    }
}
