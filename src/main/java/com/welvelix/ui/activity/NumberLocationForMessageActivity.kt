package com.welvelix.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import xyz.fenvaria.messenger.R

/** Shows the number-location page for the phone numbers of a conversation. */
class NumberLocationForMessageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_number_location_for_message)
        findViewById<TextView>(R.id.tv_number_location_result_number).text =
            intent.getStringExtra(EXTRA_PHONE_NUMBERS)
        findViewById<android.view.View>(R.id.iv_number_location_back).setOnClickListener { finish() }
    }

    object Launcher {
        fun start(context: Context, phoneNumber: String) {
            val intent = Intent(context, NumberLocationForMessageActivity::class.java)
            intent.putExtra(EXTRA_PHONE_NUMBERS, phoneNumber)
            context.startActivity(intent)
        }
    }

    companion object {
        const val EXTRA_PHONE_NUMBERS = "number_location_phone_numbers"
    }
}
