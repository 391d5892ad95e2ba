/*
 * Immutable store record; domains and cats default to empty lists when a caller omits them.
 */
package com.talvilio.app

data class Store(
    val id: Int,
    val nameAr: String,
    val nameEn: String,
    val logo: String,
    val url: String,
    val countries: List<String>,
    val domains: List<String> = emptyList(),
    val cats: List<String> = emptyList(),
)
