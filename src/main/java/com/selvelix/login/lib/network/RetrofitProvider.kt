/*
 * Builds a Retrofit for any base URL. Every instance shares one OkHttp client and one Gson
 * converter, which is created once from the given Gson.
 */
package com.selvelix.login.lib.network

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProvider(gson: Gson, private val okHttpClient: OkHttpClient) {

  private val converterFactory = GsonConverterFactory.create(gson)

  fun createRetrofit(baseUrl: String): Retrofit =
    Retrofit.Builder()
      .baseUrl(baseUrl)
      .client(okHttpClient)
      .addConverterFactory(converterFactory)
      .build()
}
