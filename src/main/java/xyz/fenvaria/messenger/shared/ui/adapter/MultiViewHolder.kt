/*
 * Open RecyclerView holder that other holders extend, adding nothing to the base class.
 */
package xyz.fenvaria.messenger.shared.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class MultiViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView)
