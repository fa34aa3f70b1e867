package com.welvelix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import xyz.fenvaria.messenger.R

/** The list of feature lines in the default-SMS prompt, one text each. */
class FeatureListAdapter(private val items: List<Item>) : RecyclerView.Adapter<FeatureListAdapter.Holder>() {

    class Item(@StringRes val textRes: Int)

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_prompt_default_sms_item_msg)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_prompt_default_sms_feature, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.setText(items[position].textRes)
    }

    override fun getItemCount(): Int = items.size
}
