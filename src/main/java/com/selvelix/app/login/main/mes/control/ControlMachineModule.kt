/*
 * Exposes the control activity as its own navigator and supplies its support fragment manager, so
 * both come from the same activity instance.
 */
package com.selvelix.app.login.main.mes.control

import androidx.fragment.app.FragmentManager
import com.belritec.support.activity.ActivityNavigator

class ControlMachineModule {

    fun provideMessenger(activity: ControlMachineActivity): ActivityNavigator {
        return activity
    }

    fun provideFragmentManager(activity: ControlMachineActivity): FragmentManager {
        return activity.supportFragmentManager
    }
}
