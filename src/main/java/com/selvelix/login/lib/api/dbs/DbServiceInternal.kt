/*
 * Declares the Retrofit GET endpoint that returns the database list.
 */
package com.selvelix.login.lib.api.dbs

import com.selvelix.login.lib.api.dto.DbsU8Response
import retrofit2.Call
import retrofit2.http.GET

interface DbServiceInternal {
    @GET("getU8dbs")
    fun getU8dbs(): Call<DbsU8Response>
}
