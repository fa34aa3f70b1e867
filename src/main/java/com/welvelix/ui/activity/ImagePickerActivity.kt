package com.welvelix.ui.activity

import android.os.Bundle
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.welvelix.message.common.model.ConversationBackgroundInfo
import xyz.fenvaria.messenger.feature.bubble.manager.ConversationBackgroundSettingDataManager

/**
 * Picks a chat background image with the system photo picker. The picked image becomes the
 * selected "image" background of ConversationBackgroundSettingDataManager, which the settings
 * screen reads when this activity returns; a cancelled pick leaves the selection as it was.
 */
class ImagePickerActivity : AppCompatActivity() {

    private val picker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            ConversationBackgroundSettingDataManager.getInstance().updateConversationBackgroundInfo(
                ConversationBackgroundInfo("image", null, uri.toString(), System.currentTimeMillis())
            )
            setResult(RESULT_OK)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            picker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}
