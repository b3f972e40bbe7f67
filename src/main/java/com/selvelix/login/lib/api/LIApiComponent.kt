/*
 * Lists what one company's API component exposes: its identity values, endpoints, and the service
 * and repository clients, on top of shared pieces inherited from SdkComponent2 such as context,
 * gson, the RetrofitProvider and per-service port numbers. Only property declarations are made
 * here, so implementations decide how and when each value is built.
 */
package com.selvelix.login.lib.api

import android.content.Context
import com.google.gson.Gson
import com.selvelix.login.lib.SdkComponent2
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.dbs.DbsRepository
import com.selvelix.login.lib.api.demo.DemoRepository
import com.selvelix.login.lib.api.download.DownloadRepository
import com.selvelix.login.lib.api.main.LiService
import com.selvelix.login.lib.api.mediaserver.MediaService
import com.selvelix.login.lib.api.mes.MesService
import com.selvelix.login.lib.api.pushy.PushyService
import com.selvelix.login.lib.api.webcontent.WebContentService
import com.selvelix.login.lib.api.weightstation.WeightStationService
import com.selvelix.login.lib.network.RetrofitProvider
import com.selvelix.login.lib.pref.CompanyPreferences
import com.selvelix.login.lib.pref.SdkPreferences

interface LIApiComponent : SdkComponent2 {

  val dbService: DbsRepository

  val downloadEndpoint: String

  val authToken: String

  val hostName: String

  val endpoint: String

  val liService: LiService

  val liDownloadService: DownloadRepository

  val companyId: String

  val companyPreferences: CompanyPreferences

  /**
   * Redeclared with the SdkPreferences type, so code holding this component needs no cast to use
   * it.
   */
  override val preferences: SdkPreferences

  val dbsEndpoint: String

  val mediaService: MediaService

  val pushyService: PushyService

  val liBaseService: LoginRepository

  val mesEndpoint: String

  val mesService: MesService

  val weightStationService: WeightStationService

  val webContentService: WebContentService

  /**
   * The map is keyed by string and holds components of this same type, so one component can reach
   * the others through it.
   */
  override val companyComponentMap: MutableMap<String, LIApiComponent>

  override val context: Context

  override val dbServicePort: Int

  override val demoService: DemoRepository

  override val downloadServicePort: Int

  override val gson: Gson

  override val loginServicePort: Int

  override val mediaServicePort: Int

  override val mesServicePort: Int

  override val pushyServicePort: Int

  override val retrofitBuilder: RetrofitProvider

  override val webContentServicePort: Int

  /**
   * This is the only nullable port, so callers must handle a component with no weight station
   * port.
   */
  override val weightStationServicePort: Int?

}
