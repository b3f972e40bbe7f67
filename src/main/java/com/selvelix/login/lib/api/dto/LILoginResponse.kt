/*
 * Holds a login result: expiry date, JWT, messages, an encrypted payload and raw cookie header
 * strings. The rdt_session cookie is parsed from those strings on demand and cached. Either that
 * cookie's expiry or the expire date can mark the login as expired.
 */
package com.selvelix.login.lib.api.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.net.HttpCookie
import java.util.Date

@Keep
class LILoginResponse(
    val expire: Date?,
    val JWT: String,
    val Message: String?,
    val ErrorMessage: String?,
    override var encrypted: String?,
    httpHeaderRawCookies: List<String>? = ArrayList()
) : LIEncryptable, Parcelable {
    /**
     * Reads in writeToParcel order; a null JWT becomes an empty string and a null cookie list an
     * empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date?,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList() ?: listOf()
    )

    @Transient
    private var rdtSessionCookie: HttpCookie? = null

    /**
     * The constructor value is assigned without running this setter, so the cookie cache starts
     * empty; later assignments re-parse and replace it.
     */
    var httpHeaderRawCookies: List<String>? = httpHeaderRawCookies
        @Synchronized set(value) {
            field = value
            rdtSessionCookie = value?.let {
                it.flatMap { HttpCookie.parse(it) }.firstOrNull { cookie ->
                    cookie.name == "rdt_session"
                }
            }
        }

    /**
     * Returns the cached cookie, or parses all headers and takes the first cookie named
     * rdt_session; a null result is not cached, so parsing repeats.
     */
    fun getRdtSessionCookie(): HttpCookie? {
        return rdtSessionCookie ?: httpHeaderRawCookies?.let {
            it.flatMap { HttpCookie.parse(it) }.firstOrNull { cookie ->
                cookie.name == "rdt_session"
            }
        }.also { rdtSessionCookie = it }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(expire)
        parcel.writeString(JWT)
        parcel.writeString(Message)
        parcel.writeString(ErrorMessage)
        parcel.writeString(encrypted)
        parcel.writeStringList(httpHeaderRawCookies)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LILoginResponse> {
            override fun createFromParcel(parcel: Parcel): LILoginResponse {
                return LILoginResponse(parcel)
            }

            override fun newArray(size: Int): Array<LILoginResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True if either the cookie has expired or expire is past; with neither present, false.
     */
    fun hasTokenExpired() = getRdtSessionCookie()?.hasExpired() ?: false || expire?.before(Date()) ?: false
}
