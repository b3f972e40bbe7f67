/*
 * A name and an Int code whose string form is just the name.
 */
package com.selvelix.app.login.setup

internal class NameCodeItem(private val name: String, val code: Int) {
    override fun toString() = name
}
