/*
 * Pairs a Store with a set of integer ids, so duplicate ids collapse into one.
 */
package com.talvilio.app

data class Brand(val store: Store, val ids: Set<Int>)
