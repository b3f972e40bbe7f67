package com.selvelix.app.login.update

import com.belritec.support.ui.DialogHost as SupportDialogHost

class DialogHost {
    /**
     * Returns the same dialog instance, typed as the support library's DialogHost.
     */
    fun asMessenger(dialogFragment: VersionCheckDialog): SupportDialogHost {
        return dialogFragment
    }
}
