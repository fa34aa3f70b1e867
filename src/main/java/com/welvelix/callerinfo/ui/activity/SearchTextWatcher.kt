/*
 * Watches the contact search field. Each text change toggles the placeholder content and the clear
 * button, then either reloads all contacts or runs a search through the activity's view model. The
 * adapter's searchQuery is kept in step with the typed text, and only onTextChanged does any work.
 */
package com.welvelix.callerinfo.ui.activity

import callerinfo.adapter.CallInfoSelectContactAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.welvelix.callerinfo.databinding.ActivityShareContactSelectBinding

class SearchTextWatcher(private val binding: ActivityShareContactSelectBinding, private val activity: SelectContactActivity) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(newText: CharSequence, start: Int, before: Int, count: Int) {
        // Empty text shows the placeholder and hides the clear button; any text hides the
        // placeholder, shows the clear button and keeps focus in the input.
        if (newText.toString().isEmpty()) {
            //如果未输入号码，或已清空之前输入的号码，显示搜索栏内容，隐藏清除按钮
            binding.llSelectContactSearchContent.requestFocus()
            binding.llSelectContactSearchContent.visibility = View.VISIBLE
            binding.ivSearchInputClear.visibility = View.GONE
        } else {
            binding.etSearchView.requestFocus()
            binding.llSelectContactSearchContent.visibility = View.GONE
            binding.ivSearchInputClear.visibility = View.VISIBLE
        }
        onContactSearchChanged(newText.toString())
    }

    private fun onContactSearchChanged(query: String) {
        val adapter = activity.binding.rvSelectContact.adapter as CallInfoSelectContactAdapter
        val isEmptyQuery = query.isEmpty()
        val viewModel = activity.viewModel
        // An empty query clears searchQuery so no old text stays on the adapter. Otherwise the
        // query is stored on the adapter before the search is requested.
        if (isEmptyQuery) {
            // 如果搜索词为空，显示所有联系人
            viewModel.requestAllContact(activity)
            adapter.searchQuery = ""
        } else {
            // 更新搜索关键词并搜索联系人
            adapter.searchQuery = query
            viewModel.searchContacts(activity, query)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
