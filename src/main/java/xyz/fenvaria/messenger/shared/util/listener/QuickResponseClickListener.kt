/*
 * Callbacks for tapping a single template, or for editing a list of selected templates.
 */
package xyz.fenvaria.messenger.shared.util.listener

import xyz.fenvaria.messenger.shared.data.model.Template

interface QuickResponseClickListener {
    fun onTemplateClick(template: Template)
    fun onTemplateEdit(selectedTemplateList: List<Template>)
}
