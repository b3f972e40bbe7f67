/*
 * Keeps SDK-wide settings in one SharedPreferences: the HTTPS verification flag, the selected
 * company, the joined company set and a push token pair. Each observable field reads straight from
 * the preferences on get and, on set, writes through the shared editor with apply and then
 * notifies observers, so no cached copy can go stale. Construction builds an API component for
 * every joined company into the shared map, and joinCompany and quitCompany keep that map, the
 * joined set and the selection in step.
 */
package com.selvelix.login.lib.pref

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.selvelix.login.lib.SdkComponent2
import com.selvelix.login.lib.api.ApiComponentImpl
import com.selvelix.login.lib.api.LIApiComponent
import com.belritec.util.EcLog
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SdkPreferences(
    private val sharedPreferences: SharedPreferences,
    private val editor: SharedPreferences.Editor,
    private val companyComponentMap: MutableMap<String, LIApiComponent>,
    private val sdkBaseComponent: SdkComponent2,
    private val gson: Gson
) {

    companion object {
        private const val VERIFY_HTTPS_CERT = "VerifyHttpsCert"

        private const val SELECTED_COMPANY = "SelectedCompany"

        private const val JOINED_COMPANIES = "JoinedCompanies"

        private const val PUSHY_TOKEN = "PushyToken"

        private const val UPLOADED_PUSHY_TOKEN = "UploadedPushyToken"
    }

    /**
     * Defaults to false; setting the current value writes and notifies nothing.
     */
    val verifyHttpsCert: ObservableBoolean = object : ObservableBoolean() {

        override fun get(): Boolean = sharedPreferences.getBoolean(VERIFY_HTTPS_CERT, false)

        override fun set(value: Boolean) {
            if (value == get()) return
            editor.putBoolean(VERIFY_HTTPS_CERT, value).apply()
            notifyChange()
        }
    }

    /**
     * Has no storage of its own; selectedCompany's set notifies it when a company is stored.
     */
    val selectedCompanySet: ObservableBoolean = object : ObservableBoolean() {

        override fun get() = selectedCompany.get() != null
    }

    /**
     * The company ID of the selected company.
     *
     * It must be in [joinedCompanies].
     */
    val selectedCompany = object : ObservableField<String>() {

        @Synchronized
        override fun get(): String? {
            // With nothing stored, falls back to the alphabetically first joined company, e.g.
            // joined beta and alpha gives alpha, or null if none are joined.
            val company = sharedPreferences.getString(SELECTED_COMPANY, null) ?: joinedCompanies.get()?.getOrNull(0)
            return company
        }

        @Synchronized
        override fun set(value: String?) {
            // Locale.ENGLISH avoids locale-specific case rules such as the Turkish dotted i; the
            // comparison is with the stored key, not the fallback.
            val formattedValue = value?.toLowerCase(Locale.ENGLISH)
            if (formattedValue == sharedPreferences.getString(SELECTED_COMPANY, null)) return
            if (formattedValue == null) {
                editor.remove(SELECTED_COMPANY).apply()
                notifyChange()
                return
            }
            val companies = joinedCompanies.get()
            // An id outside the joined list is logged and ignored, so the selection stays inside
            // it.
            if (companies != null && formattedValue !in companies) {
                EcLog.info("The selected company [$formattedValue] is not in joined companies list!")
                return
            }
            editor.putString(SELECTED_COMPANY, formattedValue).apply()
            notifyChange()
            selectedCompanySet.notifyChange()
        }
    }

    /**
     * This is a read-only field.
     *
     * Please use [joinCompany] and [quitCompany] to update the joined companies list.
     */
    val joinedCompanies: ObservableField<List<String>> = object : ObservableField<List<String>>() {

        override fun get(): List<String> {
            // Copies the stored set into a sorted list, giving a stable alphabetical order on
            // every read.
            val list =
                ArrayList(sharedPreferences.getStringSet(JOINED_COMPANIES, HashSet()) ?: HashSet())
            list.sort()
            return list
        }

        override fun set(value: List<String>) {
            throw UnsupportedOperationException("Use joinCompany(String), quitCompany(String) and quitAllCompany() instead")
        }
    }

    val pushyToken: ObservableField<String> = object : ObservableField<String>() {

        override fun get(): String? = sharedPreferences.getString(PUSHY_TOKEN, null)

        override fun set(value: String?) {
            if (get() == value) return
            if (value != null) {
                editor.putString(PUSHY_TOKEN, value)
            } else {
                editor.remove(PUSHY_TOKEN)
            }
            editor.apply()
            notifyChange()
        }
    }

    val uploadedPushyToken: ObservableField<String> = object : ObservableField<String>() {

        override fun get(): String? = sharedPreferences.getString(UPLOADED_PUSHY_TOKEN, null)

        override fun set(value: String?) {
            if (get() == value) return
            if (value != null) {
                editor.putString(UPLOADED_PUSHY_TOKEN, value)
            } else {
                editor.remove(UPLOADED_PUSHY_TOKEN)
            }
            editor.apply()
            notifyChange()
        }
    }

    /**
     * True when no token is stored or the stored token differs from the last uploaded one, e.g.
     * token a with uploaded null is pending.
     */
    val isPushyTokenPending: Boolean
        get() {
            val token = pushyToken.get() ?: return true
            return token != uploadedPushyToken.get()
        }

    init {
        // These components get no endpoint, so endpoint lookups use the value joinCompany stored
        // in each company's preferences.
        joinedCompanies.get()?.forEach { companyId ->
            val component =
                ApiComponentImpl.builder()
                    .sdkComponent2(sdkBaseComponent)
                    .companyConfig(CompanyConfig(companyId))
                    .build()

            companyComponentMap[companyId] = component
        }
    }

    private fun addJoinedCompany(companyId: String) {
        // Works on a copy because the set returned by getStringSet must not be modified in place.
        val companies = HashSet<String>(sharedPreferences.getStringSet(JOINED_COMPANIES, HashSet()) ?: HashSet())
        if (companies.add(companyId)) {
            editor.putStringSet(JOINED_COMPANIES, companies).apply()
        } else {
            EcLog.debug("The companyId [$companyId] existed. Existing company config will be updated.")
        }
        // Runs after the set is written so the membership check in selectedCompany passes; joining
        // always selects the company, even a duplicate.
        selectedCompany.set(companyId)
        joinedCompanies.notifyChange()
    }

    @Synchronized
    fun joinCompany(companyId: String, endpoint: String, callback: LoginResultCallback?) {
        if (endpoint.isEmpty()) {
            EcLog.error("Empty endpoint")
            callback?.onResult(false)

            return
        }
        // Lowercases and strips the listed characters, e.g. Acme/Tokyo? becomes acmetokyo.
        val cid = companyId.toLowerCase(Locale.ENGLISH).replace("[*\"\\\\/:;|=,?<>]".toRegex(), "")
        val component =
            ApiComponentImpl.builder()
                .sdkComponent2(sdkBaseComponent)
                .companyConfig(CompanyConfig(cid, endpoint))
                .build()

        // With a callback the company is recorded only after the server answers; without one it is
        // recorded at once with no server check.
        if (callback != null) {
            val mesCall = component.mesService.langList
            val dbsCall = component.dbService.getDbsList()
            // The lock is released once the coroutine is launched, so the requests and the
            // bookkeeping after them run outside it; callbacks run on the main dispatcher.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val mesRes = withContext(Dispatchers.IO) {
                        try {
                            // A DBS failure is swallowed; only the language list response decides
                            // the result.
                            dbsCall.execute()
                        } catch (e: Exception) {
                            // A failed DBS request does not affect the result
                        }
                        return@withContext mesCall.execute()
                    }
                    // Any 2xx passes, e.g. 204 / 100 is 2; other codes report false and store
                    // nothing.
                    if (mesRes.code() / 100 == 2) {
                        component.companyPreferences.endpoint = endpoint
                        companyComponentMap[cid] = component
                        addJoinedCompany(cid)
                        return@launch callback.onResult(true, mesRes.body())
                    }
                    callback.onResult(false)
                    return@launch
                } catch (t: Throwable) {
                    // A failed language list request or any later step is reported through onError
                    // instead of onResult.
                    callback.onError(t)
                    return@launch
                }
            }
        } else {
            component.companyPreferences.endpoint = endpoint
            companyComponentMap[cid] = component
            addJoinedCompany(cid)
        }
    }


    @Synchronized
    fun quitCompany(companyId: String) {
        val formattedId = companyId.toLowerCase(Locale.ENGLISH)
        val companies = HashSet<String>(sharedPreferences.getStringSet(JOINED_COMPANIES, HashSet()) ?: HashSet())

        companies.remove(formattedId)

        // A removed selection moves to the first remaining id in HashSet iteration order, not
        // sorted order, or is cleared when none remain; the stored list still holds that id, so
        // the membership check passes.
        if (formattedId == selectedCompany.get()) selectedCompany.set(companies.elementAtOrNull(0))
        editor.putStringSet(JOINED_COMPANIES, companies).apply()
        // Drops the company's API component so the map matches the joined set.
        companyComponentMap.remove(formattedId)
        joinedCompanies.notifyChange()
    }


}
