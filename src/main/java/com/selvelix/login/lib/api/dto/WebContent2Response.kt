/*
 * Response holding an optional version string and an optional list of strings; both default to
 * null when absent.
 */
package com.selvelix.login.lib.api.dto

data class WebContent2Response(
        val version: String? = null,
        val webContentList: List<String>? = null
)
