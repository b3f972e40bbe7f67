/*
 * Exposes the login SDK and pulls individual services and settings out of its components.
 * provideComponent asks the SDK for a component chosen by whether the saved username looks like a
 * China phone number; the nullable getters then take that component and return null when it is
 * absent, while the demo service and Gson come from the base component obtained with
 * getLibraryComponent.
 */
package com.selvelix.app.login.app

import com.google.gson.Gson
import com.selvelix.app.SelveLixApplication
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.SdkComponent2
import com.selvelix.login.lib.api.LIApiComponent
import com.selvelix.login.lib.api.base.LoginRepository
import com.selvelix.login.lib.api.demo.DemoRepository
import com.selvelix.login.lib.api.download.DownloadRepository
import com.selvelix.login.lib.api.main.LiService
import com.selvelix.login.lib.api.mediaserver.MediaService
import com.selvelix.login.lib.api.mes.MesService
import com.selvelix.login.lib.api.webcontent.WebContentService
import com.selvelix.login.lib.api.weightstation.WeightStationService
import com.selvelix.login.lib.pref.CompanyPreferences

class LoginServiceProvider {
    /**
     * Holds the SDK object itself, returned unchanged by getSdk.
     */
    private val loginSdk = LoginSdk

    /**
     * The flag is read on each call, so the same preferences can lead to a different component
     * after the saved username changes.
     */
    fun provideComponent(application: SelveLixApplication, appPreferences: AppPreferences, sdk: LoginSdk): LIApiComponent = sdk.getOrCreateComponent(appPreferences.isChinaPhone)

    fun getAuthToken(component: LIApiComponent?): String? = component?.authToken

    fun getCompanyPreferences(component: LIApiComponent?): CompanyPreferences? = component?.companyPreferences

    fun getDbsEndpoint(component: LIApiComponent?): String? = component?.dbsEndpoint

    fun getDemoService(component: SdkComponent2): DemoRepository = component.demoService

    fun getDownloadService(component: LIApiComponent?): DownloadRepository? = component?.liDownloadService

    fun getLiService(component: LIApiComponent?): LiService? = component?.liService

    fun getSdk(): LoginSdk = loginSdk

    fun getGson(component: SdkComponent2): Gson = component.gson

    fun getLiBaseService(component: LIApiComponent?): LoginRepository? = component?.liBaseService

    fun getMediaService(component: LIApiComponent?): MediaService? = component?.mediaService

    fun getMesService(component: LIApiComponent?): MesService? = component?.mesService

    fun getLibraryComponent(sdk: LoginSdk): SdkComponent2 = sdk.sdkBaseComponent

    fun getWebContentService(component: LIApiComponent?): WebContentService? = component?.webContentService

    fun getWeightStationService(component: LIApiComponent?): WeightStationService? = component?.weightStationService
}
