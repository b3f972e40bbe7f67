/*
 * Helpers for the paperless screen: two methods return their argument as another type, findDbInfo
 * picks the SDK entry whose AcctID matches, and baseUrlPattern splits a URL into scheme, host,
 * port, slash and path groups.
 */
package com.selvelix.app.login.paperless.main

import com.selvelix.app.navigation.Navigator
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.LoginSdk
import com.selvelix.login.lib.api.dto.DbsDBInfo
import com.belritec.support.activity.ActivityNavigator

class PLMainHelper{

    fun asNavigator(activityNavigator: QrScanNavigator):Navigator = activityNavigator
    fun asMessenger(activity: PLMainActivity):ActivityNavigator = activity

    /**
     * Returns null when either observable is empty or nothing matches; with duplicates, the first
     * match wins.
     */
    fun findDbInfo(sdk: LoginSdk):DbsDBInfo? = sdk.stringObservable.get()?.let{acctID->
        sdk.responseObservable.get()?.firstOrNull{
            it.AcctID == acctID
        }
    }

    companion object{
        val baseUrlPattern = Regex("([a-zA-Z]+://)([^/:]+)(:[0-9]*)?(/?)(.*)")
    }
}
