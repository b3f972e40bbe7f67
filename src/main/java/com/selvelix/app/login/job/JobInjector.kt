/*
 * Injection entry points the login component uses to fill each job's fields.
 */
package com.selvelix.app.login.job

interface JobInjector {

    fun injectVersionCheckJob(job: AppVersionCheckJob)

    fun injectAutoLogoutJob(job: AutoLogoutJob)

}
