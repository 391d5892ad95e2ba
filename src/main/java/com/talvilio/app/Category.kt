/*
 * Holds a category key with two name strings; equality compares all three fields.
 */
package com.talvilio.app

data class Category(val key: String, val nameAr: String, val nameEn: String)
