/*
 * Saves a typed quick message as a new Template through DataSource.insertTemplate, then closes the
 * screen.
 */
package com.welvelix.callerinfo.ui.fragment

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import text.messenger.sms.messaging.mms.R
import xyz.fenvaria.messenger.shared.data.DataSource
import xyz.fenvaria.messenger.shared.data.model.Template

/**
 * The quick-message editor the after-call message page opens: the typed text is saved as a new
 * quick-response template, which the page lists next time.
 */
class QuickMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ci_quick_message)
        val text = findViewById<EditText>(R.id.et_ci_quick_message)
        findViewById<Button>(R.id.btn_ci_quick_message_save).setOnClickListener {
            // Trimming first makes whitespace-only input empty, so it is not saved; null text
            // gives null, which isNullOrEmpty also rejects.
            val message = text.text?.toString()?.trim()
            if (!message.isNullOrEmpty()) {
                DataSource.insertTemplate(this, Template(message))
            }
            // The screen closes whether or not anything was saved.
            finish()
        }
    }
}
