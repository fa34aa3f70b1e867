package com.welvelix.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.concurrent.ThLogger
import xyz.fenvaria.messenger.R

/** The Pro promotion page; the source tag says which entry point opened it. */
class ProPromotionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pro_promotion)
    }

    companion object {
        @JvmField
        val LOG: ThLogger = ThLogger(ProPromotionActivity::class.java.simpleName)

        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun launch(context: Context, source: String) {
            val intent = Intent(context, ProPromotionActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
