package com.selvelix.login.lib.api.dto

/**
 * Answer of webcontent2: the web content version and the archives that make it up.
 */
data class WebContentV3Response(
    val version: String? = null,
    val webContentList: List<String>? = null
)
