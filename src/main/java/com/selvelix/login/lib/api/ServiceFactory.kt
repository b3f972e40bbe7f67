/*
 * Creates Retrofit client proxies for the backend service interfaces. Every method follows the
 * same two steps: ask the RetrofitProvider for a Retrofit instance bound to the given endpoint,
 * then have Retrofit build a proxy for the interface. The endpoint therefore fixes the base URL of
 * that one client. The factory keeps no state, so callers must hold on to the returned clients if
 * they want to reuse them.
 */
package com.selvelix.login.lib.api

import com.selvelix.login.lib.api.base.LIBaseServiceInternal
import com.selvelix.login.lib.api.dbs.DbServiceInternal
import com.selvelix.login.lib.api.download.LIDownloadServiceInternal
import com.selvelix.login.lib.api.main.LIServiceInternal
import com.selvelix.login.lib.api.mediaserver.MediaServiceInternal
import com.selvelix.login.lib.api.mes.MesServiceInternal
import com.selvelix.login.lib.api.pushy.PushyServiceInternal
import com.selvelix.login.lib.api.webcontent.WebContentServiceInternal
import com.selvelix.login.lib.api.weightstation.WeightStationServiceInternal
import com.selvelix.login.lib.network.RetrofitProvider

class ServiceFactory {

    /**
     * Retrofit.create throws IllegalArgumentException if the class passed is not an interface.
     */
    fun createDbService(retrofitBuilder: RetrofitProvider, endpoint: String): DbServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(DbServiceInternal::class.java)

    /**
     * Each call returns a new proxy object, even when the same endpoint is passed again.
     */
    fun createDownloadService(retrofitBuilder: RetrofitProvider, endpoint: String): LIDownloadServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(LIDownloadServiceInternal::class.java)

    fun createBaseService(retrofitBuilder: RetrofitProvider, endpoint: String): LIBaseServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(LIBaseServiceInternal::class.java)

    fun createMediaService(retrofitBuilder: RetrofitProvider, endpoint: String): MediaServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(MediaServiceInternal::class.java)

    fun createMesService(retrofitBuilder: RetrofitProvider, endpoint: String): MesServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(MesServiceInternal::class.java)

    fun createPushyService(retrofitBuilder: RetrofitProvider, endpoint: String): PushyServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(PushyServiceInternal::class.java)

    fun createLiService(retrofitBuilder: RetrofitProvider, endpoint: String): LIServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(LIServiceInternal::class.java)

    fun createWebContentService(retrofitBuilder: RetrofitProvider, endpoint: String): WebContentServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(WebContentServiceInternal::class.java)

    /**
     * Only a plain endpoint string is taken here, so whether a weight station client is built at
     * all, given its nullable port in LIApiComponent, is left to the caller.
     */
    fun createWeightStationService(retrofitBuilder: RetrofitProvider, endpoint: String): WeightStationServiceInternal =
        retrofitBuilder.createRetrofit(endpoint).create(WeightStationServiceInternal::class.java)

}
