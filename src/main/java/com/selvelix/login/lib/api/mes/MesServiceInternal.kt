/*
 * Declares the MES REST endpoints as a Retrofit interface; Retrofit supplies the implementation,
 * and each method returns a Call that does nothing until it is executed or enqueued. Every
 * endpoint except the language list takes the session cookie as a raw Cookie header. Lot state
 * changes (start, produced count, reject count, pause and end) are sent as GET requests with the
 * lot id in the path and any amount in the query string. Endpoints without a shared response model
 * return ResponseBody.
 */
package com.selvelix.login.lib.api.mes

import com.selvelix.login.lib.api.dto.MesLangListResponse
import com.selvelix.login.lib.api.dto.MesLocalizationResponse
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesLotListResponse
import com.selvelix.login.lib.api.dto.MesMachine
import com.selvelix.login.lib.api.dto.MesMachineListResponse
import com.selvelix.login.lib.api.dto.MesUpdateMachineRequest

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MesServiceInternal {

    @GET("lang")
    fun getLangList(): Call<MesLangListResponse>

    @GET("lang/{lang}")
    fun getLocalization(
        @Header("Cookie") authCookie: String,
        @Path("lang") lang: String
    ): Call<MesLocalizationResponse>

    @POST("machine")
    fun updateMachine(
        @Header("Cookie") authCookie: String,
        @Body body:MesUpdateMachineRequest
    ): Call<ResponseBody>

    @GET("machine/{id}")
    fun getMachine(
        @Header("Cookie") authCookie: String,
        @Path("id") machineId: String
    ): Call<MesMachine>

    /**
     * The path fixes the Production segment, and no machine id or filter is passed.
     */
    @GET("machstatusmodel/Production")
    fun getMachineList(
        @Header("Cookie") authCookie: String
    ): Call<MesMachineListResponse>

    @GET("machinelot/{machineId}")
    fun getMachineLotList(
        @Header("Cookie") authCookie: String,
        @Path("machineId") machineId: String
    ): Call<MesLotListResponse>

    /**
     * op is appended as a query parameter, so lot A1 with op 20 requests lotstart/A1?op=20.
     */
    @GET("lotstart/{id}")
    fun startLot(
        @Header("Cookie") authCookie: String,
        @Path("id") lotId: String,
        @Query("op") op: String
    ): Call<ResponseBody>

    @GET("lot/{lotId}")
    fun getLot(
        @Header("Cookie") authCookie: String,
        @Path("lotId") lotId: String
    ): Call<MesLot>

    @POST("lotnew")
    fun newLot(
        @Header("Cookie") authCookie: String,
        @Body newLot: MesLot
    ): Call<ResponseBody>

    @GET("lotprod/{id}")
    fun producedLot(
        @Header("Cookie") authCookie: String,
        @Path("id") lotId: String,
        @Query("produced") produced: Double
    ): Call<ResponseBody>

    /**
     * The Kotlin parameter is named rejected, but the query key sent is reject.
     */
    @GET("lotreject/{id}")
    fun rejectedLot(
        @Header("Cookie") authCookie: String,
        @Path("id") lotId: String,
        @Query("reject") rejected: Double
    ): Call<ResponseBody>

    @GET("lotpause/{id}")
    fun pauseLot(
        @Header("Cookie") authCookie: String,
        @Path("id") lotId: String
    ): Call<ResponseBody>

    @GET("lotend/{id}")
    fun endLot(
        @Header("Cookie") authCookie: String,
        @Path("id") lotId: String
    ): Call<ResponseBody>
}
