/*
 * Builds the demo API client: the endpoint comes from a string resource, the RetrofitProvider
 * makes a Retrofit instance for it, and a DemoServiceInternal proxy is created from that.
 */
package com.selvelix.login.lib.api

import android.content.Context
import com.selvelix.login.lib.ResourceIds
import com.selvelix.login.lib.api.demo.DemoServiceInternal
import com.selvelix.login.lib.network.RetrofitProvider

class DemoServiceFactory {

    fun createDemoService(context: Context, retrofitBuilder: RetrofitProvider): DemoServiceInternal {
        val demoEndpoint = context.getString(ResourceIds.config_demo_endpoint)
        return retrofitBuilder.createRetrofit(demoEndpoint).create(DemoServiceInternal::class.java)
    }

}
