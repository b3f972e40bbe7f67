/*
 * Creates the refresh job for any tag containing the base tag, which matches the per-company tags
 * that add a company id suffix; other tags get null.
 */
package com.selvelix.login.lib.job

import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

open class ErpTokenRefreshJobCreator : JobCreator {
    override fun create(tag: String): Job? = if (tag.contains(ErpTokenRefreshJobCreator.TAG)) {
        ErpTokenRefreshJob()
    } else {
        null
    }

    companion object {

        private val TAG = "ErpTokenRefresh"
        val tag: String
            get() = TAG
    }
}
