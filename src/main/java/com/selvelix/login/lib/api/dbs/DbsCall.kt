/*
 * Wraps the database-list call and mirrors its outcome into companyPreferences.dbsResponse: the
 * body on success, or null on error, replacing any earlier value.
 */
package com.selvelix.login.lib.api.dbs

import com.selvelix.login.lib.api.DelegatingCall
import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.pref.CompanyPreferences
import retrofit2.Call
import retrofit2.Response

class DbsCall(
    call: Call<DbsU8Response>,
    private val companyPreferences: CompanyPreferences
) : DelegatingCall<DbsU8Response>(call) {
    override fun onSuccess(response: Response<DbsU8Response>) {
        // A successful response with no body also stores null.
        companyPreferences.dbsResponse.set(response.body())
    }

    override fun onError(t: Throwable) {
        companyPreferences.dbsResponse.set(null)
    }

    override fun clone() = DbsCall(call.clone(), companyPreferences)
}
