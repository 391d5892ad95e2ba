/*
 * Groups six strings of one banner's text, including badge, title, subtitle and url.
 */
package com.talvilio.app

data class BannerText(val badge: String, val title: String, val subtitle: String, val btn: String, val url: String, val code: String)
