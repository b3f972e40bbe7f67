package com.selvelix.app.login.job

import com.evernote.android.job.Job
import com.selvelix.login.lib.job.ErpTokenRefreshJobCreator

/**
 * Creates the app's own jobs by tag when the parent creator has none for it.
 */
class AppJobCreator : ErpTokenRefreshJobCreator() {
    /**
     * The parent creator is asked first, so its tags win. Matching is by prefix, so any tag
     * starting with these names maps here.
     */
    override fun create(tag: String): Job? = super.create(tag) ?: when {
        tag.startsWith(appVersionCheckTag) -> AppVersionCheckJob()
        tag.startsWith(autoLogoutTag) -> AutoLogoutJob()
        else -> null
    }

    companion object {
        val appVersionCheckTag = "AppVersionCheck"
        val autoLogoutTag = "AutoLogout"
    }
}
