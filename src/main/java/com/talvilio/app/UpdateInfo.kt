/*
 * Immutable value holder for one update's code, name, url and messages.
 */
package com.talvilio.app

/**
 * Being a data class, equality compares all five fields.
 */
data class UpdateInfo(
    val code: Int,
    val name: String,
    val url: String,
    val msgAr: String,
    val msgEn: String
)
