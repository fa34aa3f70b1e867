/*
 * Shows the after-call screen for one phone number: a header with the caller's name or number, an
 * avatar image or letter, the call duration and the current time, above a row of feature tabs and
 * a pager. Starter.start packs the call data into intent extras, and onCreate copies it into
 * AfterCallViewModel. The location text is filled in later by an observer on the view model's
 * location LiveData. Tabs and pages stay in step both ways: a tab click moves the pager through
 * AfterCallItemClickListener, and pageChangeCallback moves the tab highlight when the page
 * changes.
 */
package com.welvelix.callerinfo.ui.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.welvelix.callerinfo.data.CallerInfoFeature
import com.welvelix.callerinfo.databinding.ActivityAfterCallBinding
import com.welvelix.callerinfo.ui.viewmodel.AfterCallViewModel
import callerinfo.adapter.CallInfoFeatureAdapter
import callerinfo.adapter.CallInfoFeatureAdapter.CallInfoFeatureAdapterItem as CallInfoFeatureItem
import callerinfo.adapter.CallInfoPagerAdapter
import com.welvelix.callerinfo.ui.activity.AfterCallItemClickListener
import com.welvelix.callerinfo.ui.activity.AfterCallLocationUpdater
import config.CallerInfoConfigManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import text.messenger.sms.messaging.mms.R
import analytics.Analytics as EventTracker
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.util.ContactUtils

class AfterCallActivity : AppCompatActivity() {
    /**
     * Not private, because AfterCallItemClickListener reaches vpAfterCall through it; the lazy
     * delegate inflates the layout on first access, which is setContentView in onCreate.
     */
    val binding by lazy { ActivityAfterCallBinding.inflate(layoutInflater) }
    private val viewModel by lazy { ViewModelProvider(this).get(AfterCallViewModel::class.java) }
    companion object {
        private const val DEFAULT_POSITION = 0
    }

    /**
     * Keeps exactly one highlighted tab, matching the current page. For example, moving from page
     * 0 to page 2 clears item 0, marks item 2 and redraws both rows. An out-of-range position, or
     * the page that is already highlighted, returns early without redrawing.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The cast relies on rvAfterCall getting its adapter in onCreate before the callback
            // is registered on the pager.
            val adapter = binding.rvAfterCall.adapter as CallInfoFeatureAdapter
            if (position < 0 || position >= adapter.items.size || position == adapter.selectedPosition) {
                return
            }
            val previousSelected = adapter.selectedPosition
            // -1 means no tab is highlighted yet, so there is nothing to clear.
            if (previousSelected != -1) {
                adapter.items[adapter.selectedPosition].isSelected = false
                adapter.notifyItemChanged(adapter.selectedPosition)
            }
            adapter.items[position].isSelected = true
            adapter.selectedPosition = position
            adapter.notifyItemChanged(adapter.selectedPosition)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        this.enableEdgeToEdge(
            SystemBarStyle.light(
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )
        val permissions = arrayOf(
            android.Manifest.permission.READ_CONTACTS,
            android.Manifest.permission.WRITE_CONTACTS
        )

        // Only permissions not yet granted are requested; when both are already granted, no dialog
        // appears.
        val missingPermissions = permissions.filter { permission ->
            ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
        }

        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                1001 // 自定义请求码，用于识别权限请求
            )
        }
        
        // Track ACT_ShowCallerInfoPage event
        EventTracker.getInstance().sendEvent("ACT_ShowCallerInfoPage", null)
        
        binding.apply {
            tvAfterCallAppIcon.setImageResource(CallerInfoConfigManager.mConfig.callback.getAppIconRes())
            tvAfterCallAppName.text = CallerInfoConfigManager.mConfig.callback.getAppName()


            tvAfterCallStatus.text = getString(R.string.ci_call_end)
            tvAfterCallLocation.text = getString(R.string.ci_unknown_number_info)
            tvAfterCallOperator.text = getString(R.string.ci_unknown_operator)


            ivAfterCallClose.visibility =
                if (CallerInfoConfigManager.mConfig.callback.shouldShowCloseButton()) View.VISIBLE else View.GONE
            ivAfterCallClose.setOnClickListener { finish() }
        }

        binding.rvAfterCall.apply {
            // The span count equals the number of features, so the feature items fill a single row
            // with one column each.
            layoutManager = GridLayoutManager(
                binding.root.context,
                CallerInfoFeature.entries.size
            )
            // Starts empty; the feature items are submitted at the end of onCreate.
            val afterCallAdapter = CallInfoFeatureAdapter(emptyList())
            afterCallAdapter.setOnItemClickListener(AfterCallItemClickListener(this@AfterCallActivity))
            adapter = afterCallAdapter
        }

        binding.vpAfterCall.apply {
            adapter = CallInfoPagerAdapter(this@AfterCallActivity)
            // Keeps every feature page alive off screen, so switching tabs does not rebuild pages.
            offscreenPageLimit = CallerInfoFeature.entries.size
            registerOnPageChangeCallback(pageChangeCallback)
        }

        // 获取传递过来的电话号码、开始时间和结束时间
        val phoneNumber = intent.getStringExtra(Starter.EXTRA_PHONE_NUMBER)
        // A missing extra reads as 0, which the duration checks below treat as an unknown time.
        val startTime = intent.getLongExtra(Starter.EXTRA_CALL_START_TIME, 0)
        val endTime = intent.getLongExtra(Starter.EXTRA_CALL_END_TIME, 0)

        // 调试日志
        Log.d("AfterCallActivity", "Phone number: $phoneNumber, Start: $startTime, End: $endTime")

        viewModel.publicPhoneNumberData.value = phoneNumber
        viewModel.startTime.value = startTime
        viewModel.endTime.value = endTime
        // Example: start 1000 and end 126000 give 125000 ms; a start of 0, or an end not after the
        // start, gives 0.
        val callDuration = if (startTime > 0 && endTime > startTime) { endTime - startTime } else { 0L }
        viewModel.publicElapsedTime.value = callDuration

        // The name is looked up in order: Messenger conversation, then device contacts, else the
        // raw number. The avatar falls back from an image to a first letter to "?".
        if (phoneNumber.isNullOrEmpty()) {
            // 号码为空时显示未知号码相关文案
            binding.tvAfterCallPhoneNumber.text = getString(R.string.ci_unknown_number)
            binding.tvAfterCallAvatarLetter.text = "?"
        } else {
            // 非空时显示获取到的号码
            binding.tvAfterCallPhoneNumber.text = phoneNumber

            // 尝试从 Messenger 数据源查询联系人
            val conversation = phoneNumber?.let {
                DataSource.getConversationByPhoneNumber(
                    this@AfterCallActivity,
                    it
                )
            }

            // A matching conversation's title replaces the number shown above.
            if (conversation != null) {
                // 找到了 Messenger 中的联系人
                binding.tvAfterCallPhoneNumber.text = conversation.title
                
                // 优先使用 imageUri 显示头像
                if (conversation.imageUri != null) {
                    Glide.with(this)
                        .load(conversation.imageUri)
                        .into(binding.civAfterCallImage)
                } else if (ContactUtils.shouldDisplayContactLetter(conversation)) {
                    // 使用首字母
                    binding.tvAfterCallAvatarLetter.text =
                        conversation.title?.firstOrNull()?.toString()?.uppercase()
                } else {
                    // 也没有首字母，使用电话号码首位
                    binding.tvAfterCallAvatarLetter.text =
                        phoneNumber.firstOrNull()?.toString()?.uppercase() ?: "?"
                }
            } else {
                // 如果 Messenger 中没有，尝试从 Android Contacts 中查询
                val phoneNumberToCheck = phoneNumber
                // Reached only when no Messenger conversation matched; the contact names replace
                // the number.
                if (phoneNumberToCheck != null && ContactUtils.isExistsContactByPhoneNumber(
                        phoneNumberToCheck,
                        this@AfterCallActivity
                    )
                ) {
                    val contactNames =
                        ContactUtils.findContactNames(phoneNumberToCheck, this@AfterCallActivity)
                    binding.tvAfterCallPhoneNumber.text = contactNames

                    // 尝试获取联系人的头像
                    val imageUri =
                        ContactUtils.findImageUri(phoneNumberToCheck, this@AfterCallActivity)
                    // With no image and an empty contactNames, the avatar letter is left as the
                    // layout sets it.
                    if (!imageUri.isNullOrEmpty()) {
                        Glide.with(this)
                            .load(imageUri)
                            .into(binding.civAfterCallImage)
                    } else if (contactNames.isNotEmpty()) {
                        // 使用联系人姓名首字母
                        val firstLetter = contactNames.firstOrNull()?.toString()?.uppercase()
                        binding.tvAfterCallAvatarLetter.text = firstLetter

                        binding.tvAfterCallPhoneNumber.text = contactNames
                    }
                } else {
                    // 通讯录中也没有，使用电话号码首位
                    binding.tvAfterCallAvatarLetter.text =
                        phoneNumber?.firstOrNull()?.toString()?.uppercase() ?: "?"

                }
            }
        }

        // Called even when the number is null or empty; the result arrives through
        // publicNumberLocationData, which is observed below.
        viewModel.requestNumberLocation(phoneNumber)

        // 显示通话时长
        if (startTime > 0 && endTime > startTime) {
            val durationMillis = endTime - startTime
            // Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05". %02d pads to at
            // least two digits, so 100 or more minutes print as three digits.
            val minutes = durationMillis / (1000 * 60)
            val seconds = (durationMillis % (1000 * 60)) / 1000
            binding.tvAfterCallDuration.text = getString(
                R.string.ci_duration,
                String.format(Locale.US, "%02d:%02d", minutes, seconds)
            )
        } else {
            // 如果没有通话时长，显示占位符
            binding.tvAfterCallDuration.text = getString(R.string.ci_text_placeholder)
        }

        // 显示时间
        val currentTime = System.currentTimeMillis()
        // Shows the moment the screen opens, in 24-hour form, using the device locale.
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.tvAfterCallTime.text = timeFormat.format(Date(currentTime))

        // Registered after requestNumberLocation, but LiveData delivers its latest value once this
        // activity is started, so an early result still reaches the observer.
        viewModel.publicNumberLocationData.observe(this@AfterCallActivity, AfterCallLocationUpdater(this@AfterCallActivity))

        // 初始化 RV
        val callInfoFeatureItems = buildList {
            // Only the MESSAGE feature starts marked selected; every other feature starts
            // unselected.
            CallerInfoFeature.entries.forEach { feature ->
                add(CallInfoFeatureItem(feature == CallerInfoFeature.MESSAGE, feature))
            }
        }
        (binding.rvAfterCall.adapter as CallInfoFeatureAdapter).submitList(callInfoFeatureItems)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only logs the outcome; the contact lookups above are not re-run after a grant.
            1001 -> {
                // 检查权限授予结果
                if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                    // 所有联系人权限已授予
                    Log.d("AfterCallActivity", "All contact permissions granted")
                } else {
                    // 部分权限被拒绝
                    Log.w("AfterCallActivity", "Some contact permissions were denied")
                }
            }
        }
    }

    /**
     * The end time is taken when start is called, so the duration covers call start up to the
     * launch of this screen.
     */
    object Starter {
        // 定义静态方法用于启动 Activity 并传递参数
        fun start(context: Context, startTime: Long, phoneNumber: String?) {
            val intent = Intent(context, AfterCallActivity::class.java).apply {
                // NEW_TASK allows starting from a non-Activity context; CLEAR_TOP removes any
                // activities above an existing instance in the task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
                putExtra(EXTRA_CALL_START_TIME, startTime)
                putExtra(EXTRA_CALL_END_TIME, System.currentTimeMillis())
            }
            context.startActivity(intent)
        }

        // 定义常量 KEY
        const val EXTRA_PHONE_NUMBER = "extra_phone_number"
        const val EXTRA_CALL_START_TIME = "extra_call_start_time"
        const val EXTRA_CALL_END_TIME = "extra_call_end_time"
    }

}
