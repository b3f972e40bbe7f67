package com.selvelix.app.login.update

import com.belritec.support.s.b_2

class DialogHost {
    /**
     * Returns the same dialog instance, typed as b_2.
     */
    fun asMessenger(dialogFragment: VersionCheckDialog): b_2 {
        return dialogFragment
    }
}
