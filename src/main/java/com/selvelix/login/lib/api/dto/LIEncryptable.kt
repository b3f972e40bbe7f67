/*
 * Marks a parcelable type that carries an optional encrypted string.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcelable

interface LIEncryptable : Parcelable {
    var encrypted: String?
}
