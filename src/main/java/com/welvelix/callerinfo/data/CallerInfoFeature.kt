/*
 * Pairs each of four caller-info actions with two drawable resource ids: ableDraw for its enabled
 * state and unableDraw for its disabled state.
 */
package com.welvelix.callerinfo.data

import text.messenger.sms.messaging.mms.R

enum class CallerInfoFeature(
    val ableDraw: Int,
    val unableDraw: Int
) {
    MESSAGE(R.drawable.ic_vector_call_info_message_able, R.drawable.ic_vector_call_info_message_unable),
    FEATURE(R.drawable.ic_vector_call_info_feature_able, R.drawable.ic_vector_call_info_feature_unable),
    REMINDER(R.drawable.ic_vector_call_info_reminder_able, R.drawable.ic_vector_call_info_reminder_unable),
    MORE(R.drawable.ic_vector_call_info_more_able, R.drawable.ic_vector_call_info_more_unable);
}
