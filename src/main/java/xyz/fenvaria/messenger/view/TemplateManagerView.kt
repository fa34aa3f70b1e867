/*
 * Lists the stored templates from DataSource in a RecyclerView and rebuilds the whole list after
 * every insert or update. All editing runs through showTextDialog, whose save button goes through
 * onTemplateDialogClick to a callback. For a new template that callback assigns a priority and
 * inserts it; for an existing one it changes the text and updates it. Cancelling calls nothing, so
 * the data stays as it was.
 */
package xyz.fenvaria.messenger.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import functions.TextCallback
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template
import xyz.fenvaria.messenger.shared.databinding.DialogEditTextBinding
import xyz.fenvaria.messenger.shared.databinding.ItemTemplateBinding
import xyz.fenvaria.messenger.shared.databinding.ViewTemplateManagerBinding

/**
 * The stored quick-response templates: a tap hands the template's text to [onTemplateSelected],
 * a long tap edits it, and the create button adds one, both through a text dialog.
 */
@SuppressLint("ViewConstructor")
class TemplateManagerView(context: Context, private val onTemplateSelected: TextCallback) : FrameLayout(context) {

    /**
     * Inflated with attachToRoot true, so the layout becomes this frame's child.
     */
    private val binding = ViewTemplateManagerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.createTemplate.setOnClickListener { onTemplateClick(this, it) }
        // This runs once here; after that, only createTemplate and editTemplate reload the list.
        loadTemplates()
    }

    private fun loadTemplates() {
        val templates = DataSource.getTemplatesAsList(context)
        binding.placeholder.visibility = if (templates.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is made each time, so the list is rebuilt rather than updated item by
        // item.
        binding.recyclerView.adapter = TemplateListAdapter(templates)
    }

    /** The text dialog; its save button hands the typed text to [callback]. */
    private fun showTextDialog(text: String?, callback: TextCallback) {
        val dialogView = DialogEditTextBinding.inflate(LayoutInflater.from(context))
        dialogView.editText.setHint(R.string.type_template)
        dialogView.editText.setText(text)
        AlertDialog.Builder(context)
            .setView(dialogView.root)
            .setPositiveButton(R.string.save) { dialog, which -> onTemplateDialogClick(dialogView.editText, callback, dialog, which) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun createTemplate() = showTextDialog(null) { text ->
        // An empty text is not stored.
        if (text.isNotEmpty()) {
            val template = Template(text)
            // The priority comes from DataSource before the insert, so it is stored together with
            // the template's other fields.
            template.priority = DataSource.getNewTemplatePriority(context)
            DataSource.insertTemplate(context, template)
            loadTemplates()
        }
    }

    private fun editTemplate(template: Template) = showTextDialog(template.text) { text ->
        if (text.isNotEmpty()) {
            template.text = text
            DataSource.updateTemplate(context, template)
            loadTemplates()
        }
    }

    private inner class TemplateListAdapter(val templates: List<Template>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ItemTemplateBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val template = templates[position]
            // The views are bound again from the holder's itemView on every bind, because the
            // holder keeps no binding.
            ItemTemplateBinding.bind(holder.itemView).text.text = template.text
            // A template whose text is null passes an empty string.
            holder.itemView.setOnClickListener { onTemplateSelected.onText(template.text ?: "") }
            holder.itemView.setOnLongClickListener {
                editTemplate(template)
                true
            }
        }

        override fun getItemCount() = templates.size
    }

    /**
     * JvmStatic makes these plain static methods for Java callers; they only forward to
     * createTemplate and to the callback.
     */
    companion object {
        /** The create button. */
        @JvmStatic
        fun onTemplateClick(view: TemplateManagerView, button: View?) = view.createTemplate()

        /** The text dialog's save button: the typed text goes to the callback. */
        @JvmStatic
        fun onTemplateDialogClick(editText: EditText, callback: TextCallback, dialog: DialogInterface?, which: Int) =
            callback.onText(editText.text.toString())
    }
}
