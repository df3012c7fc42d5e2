/*
 * Hashes the string's UTF-8 bytes with SHA-256, returning 64 lowercase hex characters.
 */
@file:JvmName("StringUtilKt")

package com.solrino.data.util

import java.security.MessageDigest

fun String.toSha256(): String {
    return MessageDigest.getInstance("SHA-256")
        .digest(this.toByteArray())
        .joinToString("") { "%02x".format(it) }
}
