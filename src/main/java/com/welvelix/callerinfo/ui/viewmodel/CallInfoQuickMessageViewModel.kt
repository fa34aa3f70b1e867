/*
 * Exposes quick-message templates as LiveData. Loading goes through TemplateDataLoader, which sets
 * at most four templates on templates, the same object publicTemplates points to.
 */
package com.welvelix.callerinfo.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import xyz.fenvaria.messenger.shared.data.model.Template

class CallInfoQuickMessageViewModel : ViewModel() {
    val templates = MutableLiveData<List<Template>>()
    val publicTemplates: MutableLiveData<List<Template>> = templates

    /** Loads the first quick-message templates into [publicTemplates]. */
    fun loadPublicTemplates(context: android.content.Context) {
        TemplateDataLoader(context, this).requestTemplates()
    }


}
