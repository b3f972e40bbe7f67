/*
 * Shared base for the lot confirmation dialogs. It fixes OK and Cancel buttons and the lot end
 * title, so subclasses only supply a message.
 */
package com.selvelix.app.login.main.mes.control.lot

import com.selvelix.app.StringResources
import com.selvelix.app.login.dialog.AlertDialogFragment

abstract class LotDialogBase() : AlertDialogFragment() {

    override fun getPositiveButtonId() : Int? =
        StringResources.ok

    override fun getNegativeButtonId() : Int? =
        StringResources.cancel

    /**
     * Resolved once, on first use. If getString fails because the fragment is detached, the empty
     * title is kept for the rest of the instance's life.
     */
    private val titleLazy : String by lazy {
        try {
            getString(StringResources.title_confirm_lot_end)
        } catch (e : Exception) {
            ""
        }
    }

    override fun getTitle(): String {
        return titleLazy;
    }
}
