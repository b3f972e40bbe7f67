/*
 * Stores per-company login state in SharedPreferences, keeping the login response only as an
 * encrypted JSON string and the database list as plain JSON, each mirrored into an observable
 * field that acts as an in-memory cache. Reading the login response decrypts the stored string
 * only when it differs from the ciphertext attached to the cached object. Writing a response
 * without ciphertext hands it to a background RxJava pipeline that serializes, encrypts, commits
 * and then updates the cache, and later writes are pushed into that pipeline's emitter. Login
 * state is derived from whether a database list is stored, and setting that list also selects the
 * account id used for the session cookie.
 */
package com.selvelix.login.lib.pref

import android.content.SharedPreferences
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.Gson
import com.selvelix.login.lib.api.dto.DbsU8Response
import com.selvelix.login.lib.api.dto.LIEncryptable
import com.selvelix.login.lib.api.dto.LILoginResponse
import com.selvelix.login.lib.util.AesCipher
import com.belritec.support.rx.ObjectPreference
import com.belritec.support.rx.StringPreference
import com.belritec.util.EcLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.net.HttpCookie

/**
 * Instances come only from create (also reached as factory.create), which keeps one per companyId.
 */
class CompanyPreferencesImpl private constructor(override val companyId: String, private val preferences: SharedPreferences, private val editor: SharedPreferences.Editor, private val gson: Gson) : CompanyPreferences {

    init {
        // Logs the identity hash on each construction, so more than one instance for a store would
        // show up in the log.
        EcLog.error("CompanyPreferences : ${this.hashCode()}")
    }

    // region Login
    override val loginState: ObservableBoolean
        get() = hasDbResponse

    /**
     * Observable models
     */
    private val loginResponseField: ObservableField<LIEncryptable> = ObservableField()
    /**
     * Cache for the parsed database list; deserialize returns it before parsing the stored JSON,
     * and dbsResponse.set refreshes it.
     */
    private val dbsResponseField: ObservableField<DbsU8Response> = ObservableField()

    /**
     * Endpoint
     */
    override var endpoint: String
        get() = preferences.getString(PREF_ENDPOINT, "") ?: ""
        set(value) {
            // apply writes to disk asynchronously but updates the in-memory map at once, so the
            // getter sees the new value immediately.
            editor.putString(PREF_ENDPOINT, value)
            editor.apply()
        }

    /**
     * True only when a stored login response can be read, decrypted and parsed; any failure in
     * those steps counts as logged out.
     */
    override val isLoggedIn: Boolean
        get() = getLoginResponse() != null


    /**
     * Account id of the selected database
     */
    override val endpointObservable: StringPreference = StringPreference(preferences, editor, PREF_SELECTED_DB_ACCT_ID, "")


    override val sessionCookie: HttpCookie?
        get() {
            // Builds a cookie named by AUTHORIZATION_COOKIE whose value is the selected account
            // id, e.g. id 42 gives AcctID=42; any parse error yields null instead of throwing.
            val acctId = endpointObservable.get()
            return try {
                HttpCookie.parse("${AUTHORIZATION_COOKIE}=${acctId}").getOrNull(0)
            } catch (e: Exception) {
                null
            }
        }


    @Synchronized
    override fun getLoginResponse(): LILoginResponse? {
        return if (preferences.contains(KEY_LOGIN_RESPONSE)) {
            try {
                val encrypted = preferences.getString(KEY_LOGIN_RESPONSE, null)
                // Comparing the stored ciphertext with the one attached to the cached object means
                // decryption and JSON parsing run only when the stored value changed since the
                // last read or write.
                if (encrypted != loginResponseField.get()?.encrypted) {
                    val decrypted = AesCipher.decrypt(encryptionKey, encrypted)
                    val loginResponse = gson.fromJson(decrypted, LILoginResponse::class.java)
                    // Attaching the ciphertext lets the next read take the cache path and lets
                    // setLoginResponse store this object again without re-encrypting.
                    loginResponse.encrypted = encrypted
                    loginResponseField.set(loginResponse)
                    loginResponse
                } else loginResponseField.get() as? LILoginResponse
            } catch (e: Exception) {
                // Any decryption or parse failure reads as no login response.
                null
            }
        } else {
            null
        }
    }

    @Synchronized
    override fun setLoginResponse(response: LILoginResponse?) {
        if (response != null) {
            // A response that already carries its ciphertext, such as one returned by
            // getLoginResponse, is stored directly; otherwise encryption runs in the background
            // and the cache and preference change only when it finishes, so a read right after
            // this call can still see the old value.
            val cachedEncryptedString = response.encrypted
            if (cachedEncryptedString == null) enqueueEncryption(KEY_LOGIN_RESPONSE, response, loginResponseField)
            else {
                loginResponseField.set(response)
                editor.putString(KEY_LOGIN_RESPONSE, cachedEncryptedString)
                editor.apply()
            }
        } else {
            // Null clears both the cache and the stored entry.
            loginResponseField.set(null)
            editor.remove(KEY_LOGIN_RESPONSE)
            editor.apply()
        }
    }

    /**
     * Emitter of the first started encryption pipeline; once it is set, later tasks are fed into
     * it instead of starting a new pipeline.
     */
    private var pendingEmitter: ObservableEmitter<EncryptionTask<LIEncryptable>>? = null

    @Synchronized
    private fun enqueueEncryption(editorKey: String, encryptable: LIEncryptable, field: ObservableField<out LIEncryptable>?) {
        // The field is cast to the invariant type so the finished task can set the encrypted
        // object back on it.
        EncryptionTask(editorKey, encryptable, observable = field as? ObservableField<LIEncryptable>).let {
            pendingEmitter?.onNext(it) ?: startEncryption(this, it)
        }
    }

    /**
     * One pending write: the preference key, the object to serialize and encrypt, and the field to
     * update once the ciphertext is committed.
     */
    private class EncryptionTask<T: LIEncryptable>(val editorKey: String, val rawObject: T, val observable: ObservableField<T>?)

    //endregion

    //region Registration & Db List
    override val dbsResponse: ObjectPreference<DbsU8Response> = object : ObjectPreference<DbsU8Response>(preferences, editor, KEY_DBS_RESPONSE) {
        @Synchronized
        override fun serialize(o: DbsU8Response?) = o?.let { gson.toJson(it) }

        @Synchronized
        override fun deserialize(isFirstRead: Boolean, str: String?): DbsU8Response? {
            // The cached list takes precedence over str, so stored JSON is parsed only while the
            // cache is empty; a parse failure returns null and caches nothing.
            return dbsResponseField.get() ?: try {
                gson.fromJson(str, DbsU8Response::class.java).also { dbsResponseField.set(it) }
            } catch (e: Exception) {
                null
            }
        }

        override fun set(o: DbsU8Response?) {
            // Besides persisting, this refreshes the cache, passes the AcctID of the entry at
            // PREF_INDEX_OF_SELECTED_DB_ACCT_ID (null when o is null or has no such entry) to
            // endpointObservable, which sessionCookie reads, and notifies loginState observers.
            super.set(o)
            dbsResponseField.set(o)
            endpointObservable.set(o?.getOrNull(PREF_INDEX_OF_SELECTED_DB_ACCT_ID)?.AcctID)
            loginState.notifyChange()
        }
    }

    // Read-only flag: true while a database list response is stored
    private val hasDbResponse: ObservableBoolean = object : ObservableBoolean() {
        // Computed on every read from the stored list, with no backing value.
        override fun get(): Boolean = dbsResponse.get() != null

        // Writes are rejected with a warning, so login state changes only through dbsResponse.set.
        override fun set(value: Boolean) {
            EcLog.warn("This is not allowed!")
        }
    }

    //endregion


    //region Facility
    override val companyName = StringPreference(preferences, editor, KEY_WEIGHT_STATION, "")
    //endregion
    companion object {

        private const val KEY_LOGIN_RESPONSE = "LoginResponse"
        private const val KEY_DBS_RESPONSE = "DbsResponse"
        private const val KEY_WEIGHT_STATION = "WeightStation"
        private const val PREF_ENDPOINT = "endpoint"
        private const val PREF_SELECTED_DB_ACCT_ID = "SelectedDbAcctId"
        private const val PREF_INDEX_OF_SELECTED_DB_ACCT_ID = 0
        private const val AUTHORIZATION_COOKIE = "AcctID"

        // Returns the companion itself, so factory.create is the same call as create.
        val factory get() = this

        //region Store
        private val encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER"
        // One instance per companyId, kept for the life of the process; later create calls return
        // it and ignore the preferences, editor and gson they pass.
        private val instances = HashMap<String, CompanyPreferences>()

        fun create(companyId: String, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, gson: Gson): CompanyPreferences {
            return instances[companyId] ?: createInstance(companyId, sharedPreferences, editor, gson)
        }

        private fun createInstance(companyId: String, sharedPreferences: SharedPreferences, editor: SharedPreferences.Editor, gson: Gson): CompanyPreferencesImpl {
            return CompanyPreferencesImpl(companyId, sharedPreferences, editor, gson).also { instances[companyId] = it }
        }
        //endregion

        //region Encryption

        private fun startEncryption(impl: CompanyPreferencesImpl, task: EncryptionTask<LIEncryptable>): Disposable {
            // The source runs on the computation scheduler and records its emitter for later
            // tasks; each task is then encrypted and written on the io scheduler, one at a time in
            // emission order.
            return Observable.create<EncryptionTask<LIEncryptable>> { impl.emitTask(task, it) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe { impl.encryptAndStore(it) }
        }

        private fun CompanyPreferencesImpl.emitTask(task: EncryptionTask<LIEncryptable>, emitter: ObservableEmitter<EncryptionTask<LIEncryptable>>) {
            pendingEmitter = emitter
            emitter.onNext(task)
        }

        private fun CompanyPreferencesImpl.encryptAndStore(task: EncryptionTask<LIEncryptable>) {
            try {
                // Serializes, encrypts and commits synchronously on the io thread; a null cipher
                // result returns without storing, and any exception is swallowed, leaving the
                // cache unchanged.
                val preEncryption = gson.toJson(task.rawObject)
                val afterEncryption = AesCipher.encrypt(encryptionKey, preEncryption)
                editor.putString(task.editorKey, afterEncryption ?: return)
                editor.commit()
                // The ciphertext is attached before publishing, so getLoginResponse sees the
                // stored value as matching the cache.
                task.rawObject.encrypted = afterEncryption
                task.observable?.set(task.rawObject)
            } catch (ignored: Exception) {
            }
        }
        //endregion

        //region Utils

        fun getCipherKey(): String = encryptionKey
        //endregion
    }


}
