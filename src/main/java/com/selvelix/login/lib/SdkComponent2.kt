/*
 * Contract for the SDK's shared dependencies: context, JSON, preferences, HTTP client setup, API
 * components keyed by company id, demo data and per-service ports. LoginSdk holds one instance in
 * sdkBaseComponent and looks up company components in its map.
 */
package com.selvelix.login.lib

import android.content.Context
import com.google.gson.Gson
import com.selvelix.login.lib.api.LIApiComponent
import com.selvelix.login.lib.api.demo.DemoRepository
import com.selvelix.login.lib.network.RetrofitProvider
import com.selvelix.login.lib.pref.SdkPreferences

/**
 * The base component of the SDK.
 */
interface SdkComponent2 {
    val context: Context

    val gson: Gson

    val preferences: SdkPreferences

    val retrofitBuilder: RetrofitProvider

    val companyComponentMap: Map<String, LIApiComponent>

    val demoService: DemoRepository

    val loginServicePort: Int

    val mesServicePort: Int

    val mediaServicePort: Int

    val dbServicePort: Int

    val pushyServicePort: Int

    val weightStationServicePort: Int?

    val downloadServicePort: Int

    val webContentServicePort: Int
}
