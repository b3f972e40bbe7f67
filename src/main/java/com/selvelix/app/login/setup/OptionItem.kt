/*
 * A name with a nullable flag whose string form is just the name.
 */
package com.selvelix.app.login.setup

internal class OptionItem(
    private val name: String,
    val flag: Boolean?
) {
    override fun toString() = name
}
