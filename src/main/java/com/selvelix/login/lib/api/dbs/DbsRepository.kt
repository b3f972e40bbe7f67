package com.selvelix.login.lib.api.dbs

import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.pref.CompanyPreferences
import retrofit2.Call

/**
 * A repository that wraps [DbServiceInternal] and persists fetched [DbsU8Response] in [CompanyPreferences].
 */
class DbsRepository(private val service: DbServiceInternal, private val companyPreferences: CompanyPreferences) {
    /**
     * Each call returns a new call. dbsResponse is updated only when that call runs.
     */
    fun getDbsList(): Call<DbsU8Response> {
        return DbsCall(
            service.getU8dbs(), companyPreferences
        )
    }
}
