package com.welvelix.ui.activity

import android.os.Bundle
import xyz.fenvaria.messenger.R
import xyz.fenvaria.messenger.activity.BaseAppActivity
import xyz.fenvaria.messenger.databinding.ActivityAboutBinding

/** The app's name and installed version, opened from the version row of the about settings. */
class AboutActivity : BaseAppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.aboutIvBack.setOnClickListener { finish() }
        binding.tvAppName.setText(R.string.app_name)
        binding.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
    }
}
