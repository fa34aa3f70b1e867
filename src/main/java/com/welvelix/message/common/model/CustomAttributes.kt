/*
 * Immutable app and device details, compared and copied by value as a data class.
 */
package com.welvelix.message.common.model

data class CustomAttributes(
    val packageName: String,
    val appName: String,
    val osVersion: Int,
    val region: String,
    val model: String
)
