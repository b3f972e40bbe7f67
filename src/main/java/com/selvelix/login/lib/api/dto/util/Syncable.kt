/*
 * Declares three ways of combining values from another instance of type T; each implementation
 * defines what they do.
 */
package com.selvelix.login.lib.api.dto.util

interface Syncable<T> {
    fun fillInNullFields(other: T)
    fun copyNonNull(other: T)
    fun sync(other: T)
}
