/*
 * Fills the dropdown from a list of strings. A null list removes the adapter, so no suggestions
 * appear.
 */
package com.selvelix.app.login.webview

import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

fun AutoCompleteTextView.setSuggestions(list: List<String>?) {
    if (list == null) {
        setAdapter(null)
        return
    }
    val adapter = ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, list)
    setAdapter(adapter)
}
