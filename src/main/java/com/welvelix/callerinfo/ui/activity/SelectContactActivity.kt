/*
 * Lets the user pick contacts from a list, filter the list with a search box, and send the number
 * in the "share_phone_number" extra to the picked contacts. onCreate sets the layout first.
 * initView then wires clicks, the search watcher and the list adapter. initData asks
 * SelectContactViewModel to load all contacts, and initListener observes both the full list and
 * the search results, each through its own observer class.
 */
package com.welvelix.callerinfo.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvelix.callerinfo.databinding.ActivityShareContactSelectBinding
import com.welvelix.callerinfo.ui.viewmodel.SelectContactViewModel
import com.welvelix.callerinfo.ui.activity.ContactItemClickListener
import com.welvelix.callerinfo.ui.activity.ContactListUpdateLambda
import com.welvelix.callerinfo.ui.activity.ContactListRefreshLambda
import com.welvelix.callerinfo.ui.activity.SearchTextWatcher
import callerinfo.adapter.CallInfoSelectContactAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import text.messenger.sms.messaging.mms.R

class SelectContactActivity : AppCompatActivity() {
    
    // ViewBinding 初始化
    internal val binding: ActivityShareContactSelectBinding by lazy {
        ActivityShareContactSelectBinding.inflate(layoutInflater)
    }
    
    // ViewModel 初始化
    internal val viewModel: SelectContactViewModel by lazy {
        ViewModelProvider(this).get(SelectContactViewModel::class.java)
    }
    
    // 获取 binding 访问方法
    fun getBinding(): ActivityShareContactSelectBinding {
        return binding
    }
    
    /**
     * createEmptyView inflates view_contact_empty with the contact list as parent, so it gets
     * matching layout params, but passes false so the view is not attached; the caller decides
     * where it goes.
     */
    companion object {
        private const val DEFAULT_POSITION = 0
        
        /**
         * 创建空数据视图
         */
        fun createEmptyView(activity: SelectContactActivity): View {
            // 从 view_contact_empty.xml 加载自定义空视图
            val emptyView = LayoutInflater.from(activity.getBinding().root.context)
                .inflate(R.layout.view_contact_empty, activity.getBinding().rvSelectContact, false)

            
            return emptyView
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置边缘到边缘显示
        this.enableEdgeToEdge(
            SystemBarStyle.light(
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )
        
        // 设置布局
        setContentView(binding.root)
        
        // 初始化 View 数据和事件监听
        initView()
        
        // 初始化数据
        initData()
        
        // 初始化监听器
        initListener()
    }
    
    private fun initView() {
        binding.apply {
            // 设置返回按钮点击事件
            ivSelectContactBack.setOnClickListener { finish() }
            
            // 设置搜索清除按钮点击事件
            ivSearchInputClear.setOnClickListener {
                // Clearing the field also notifies SearchTextWatcher, and the cancel label is
                // restored.
                etSearchView.setText("")
                tvSearchCancel.setText(R.string.common_tv_cancel)
            }
            
            // 设置搜索内容区域点击事件
            llSelectContactSearchContent.setOnClickListener {
                // Moves the cursor to the end of the current query before focusing, so typing
                // appends to it.
                etSearchView.setSelection(etSearchView.getText()!!.length)
                etSearchView.requestFocus()
            }
            
            // 设置文本变化监听
            etSearchView.addTextChangedListener(SearchTextWatcher(this, this@SelectContactActivity))
            
            // 设置完成按钮点击事件
            ivSelectContactDone.setOnClickListener { 
                // toList copies the selection, so the background send works on the contacts chosen
                // at the moment of the tap.
                val list = (rvSelectContact.adapter as CallInfoSelectContactAdapter).selectedContacts.toList()
                val stringExtra = intent.getStringExtra("share_phone_number")
                // Without a number to share, only a toast is shown and nothing is sent.
                if (stringExtra.isNullOrEmpty()) {
                    Toast.makeText(this@SelectContactActivity, R.string.invalid_number, Toast.LENGTH_SHORT).show()
                } else {
                    // Runs on the IO dispatcher within lifecycleScope, so the send is cancelled if
                    // this activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) {
                        ContactSendCoroutine(list, this@SelectContactActivity, stringExtra).send()
                    }
                }
            }
        }
        
        // 设置 RecyclerView
        // Initialize the adapter with ViewHolder type
        binding.rvSelectContact.apply {
            layoutManager = LinearLayoutManager(this@SelectContactActivity, RecyclerView.VERTICAL, false)

            // Starts empty; the observers set in initListener supply the rows. The state view is
            // enabled so the adapter can show a view such as the empty one in place of rows.
            val businessCardSelectContactAdapter = CallInfoSelectContactAdapter(emptyList());
            
            // Set click listeners
            businessCardSelectContactAdapter.setOnItemClickListener(ContactItemClickListener())

            // Enable StateView functionality
            businessCardSelectContactAdapter.isStateViewEnable = true
            
            adapter = businessCardSelectContactAdapter

            // Set itemViewCacheSize
            setItemViewCacheSize(10)

        }
    }
    
    private fun initData() {
        // The load is requested before the observers attach; LiveData hands them its latest value
        // once the activity is started, so no result is missed.
        viewModel.requestAllContact(this@SelectContactActivity)
    }
     
     /**
      * 初始化 LiveData 监听器
      */
     private fun initListener() {
         // 监听联系人加载完成
         viewModel.allContacts.observe(this, ContactListUpdateLambda(this))

         // 监听搜索结果变化
         viewModel.searchResults.observe(this, ContactListRefreshLambda(this))
     }
}
