/*
 * Reads templates from DataSource, keeps the first four, or fewer if fewer exist, and sets them
 * via setValue, which needs the main thread.
 */
package com.welvelix.callerinfo.ui.viewmodel

import android.content.Context
import xyz.fenvaria.messenger.shared.data.DataSource

class TemplateDataLoader(private val context: Context, val viewModel: CallInfoQuickMessageViewModel) {

    fun requestTemplates() {
        val list= DataSource.getTemplatesAsList(context)
        val limitedList= list.take(4)
        viewModel.templates.value=limitedList
    }


}
