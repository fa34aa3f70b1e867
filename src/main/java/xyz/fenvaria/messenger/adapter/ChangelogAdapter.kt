/*
 * Shows an array of styled changelog lines in a list, reusing row views through a holder stored in
 * each view's tag. getCount reads the adapter's own array, since the ArrayAdapter superclass is
 * given no items.
 */
package xyz.fenvaria.messenger.adapter

import android.app.Activity
import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import xyz.fenvaria.messenger.R

class ChangelogAdapter(context: Context, private val items: Array<Spanned>)
    : ArrayAdapter<Spanned>(context, R.layout.item_changelog) {

    override fun getCount() = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var currentView = convertView
        val holder: ViewHolder?

        if (currentView == null) {
            // Needs an Activity context, and the inflated layout's root must be a TextView, or the
            // casts here and below throw ClassCastException.
            val inflater = (context as Activity).layoutInflater
            currentView = inflater.inflate(R.layout.item_changelog, parent, false)

            holder = ViewHolder()
            holder.text = currentView as TextView
            currentView.tag = holder
        } else {
            holder = currentView.tag as ViewHolder
        }

        holder.text?.text = items[position]
        return currentView
    }

    class ViewHolder {
        var text: TextView? = null
    }
}
