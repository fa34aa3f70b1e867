package xyz.fenvaria.messenger.activity

import androidx.appcompat.app.AppCompatActivity

/** The page a device without a touchscreen opens after the initial load (DatabaseSyncCoroutine). */
class MessengerTvActivity : AppCompatActivity()
