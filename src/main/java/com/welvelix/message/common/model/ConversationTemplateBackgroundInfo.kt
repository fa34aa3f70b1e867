/*
 * Gson-mapped model that pairs an original and an updated topic background under one uuid with a
 * sort value; keys missing from the JSON leave null or 0.
 */
package com.welvelix.message.common.model

import com.google.gson.annotations.SerializedName

class ConversationTemplateBackgroundInfo {
    @SerializedName("uuid")
    var uuid: String? = null

    @SerializedName("origin")
    var originalConversationTopicInfo: ConversationTopicBackgroundInfo? = null

    @SerializedName("sort")
    var sort = 0

    @SerializedName("update")
    var updateConversationTopicInfo: ConversationTopicBackgroundInfo? = null
    /**
     * Prints only the uuid and leaves out both nested background infos.
     */
    override fun toString(): String {
        return "ConversationTemplateBackgroundInfo(uuid=$uuid)"
    }
}
