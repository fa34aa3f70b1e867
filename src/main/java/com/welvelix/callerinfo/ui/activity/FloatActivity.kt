/*
 * Opens the caller-info floating window for the number in the "phone_number" extra. It sets no
 * layout of its own, and passes an empty string when the extra is missing.
 */
package com.welvelix.callerinfo.ui.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.welvelix.callerinfo.float_.CallerInfoFloating

class FloatActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.enableEdgeToEdge(
            SystemBarStyle.light(
                Color.TRANSPARENT, Color.TRANSPARENT
            )
        )

        val phoneNumber = intent.getStringExtra("phone_number")
        CallerInfoFloating.showFloatWindow(this, phoneNumber ?: "")
    }
}
