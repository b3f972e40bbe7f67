/*
 * Wraps the application's current activity in an ActivityHelper when it is an ActivityNavigator,
 * and otherwise returns null.
 */
package com.selvelix.app.login.job

import com.selvelix.app.SelveLixApplication
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.activity.ActivityNavigator

class MessengerProvider {

    fun createMessenger(application: SelveLixApplication): ActivityHelper? {
        return application.currentActivity?.get()
            .let { it as? ActivityNavigator }
            ?.let(::ActivityHelper)
    }

}
