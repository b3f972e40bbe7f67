/*
 * Wraps the MES Retrofit interface so callers pass domain objects instead of raw strings, and
 * attaches the current auth cookie's string form as the Cookie header on every call except the
 * language list. Each method only builds a Retrofit Call and never executes it. Localization
 * lookups also go through CacheBackedCall, which shares one per-instance map keyed by language
 * code.
 */
package com.selvelix.login.lib.api.mes

import androidx.databinding.ObservableArrayMap
import com.selvelix.login.lib.api.CacheBackedCall
import com.selvelix.login.lib.api.dto.MesLocalizationResponse
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesMachine
import com.selvelix.login.lib.api.dto.MesUpdateMachineRequest

import java.net.HttpCookie

import javax.inject.Provider

class MesService(
    private val service: MesServiceInternal,
    private val authCookie: Provider<HttpCookie?>
) {

    /**
     * Keyed by language code, shared with every CacheBackedCall made by getLocalization, and
     * emptied only by clear.
     */
    private val localizationCache = ObservableArrayMap<String, MesLocalizationResponse>()

    fun clear() {
        localizationCache.clear()
    }

    /**
     * A getter, so each read creates a fresh Call that carries no cookie.
     */
    val langList get() = service.getLangList()

    fun getLocalization(lang: String) = CacheBackedCall(service.getLocalization(authCookie.get().toString(), lang), lang, localizationCache)

    fun updateMachine(machine: MesMachine) = service.updateMachine(authCookie.get().toString(), MesUpdateMachineRequest(machine))

    fun getMachine(machineId: String) = service.getMachine(authCookie.get().toString(), machineId)

    fun getMachineList() = service.getMachineList(authCookie.get().toString())

    fun getMachineLotList(machineId: String) = service.getMachineLotList(authCookie.get().toString(), machineId)

    fun newLot(newLot: MesLot) = service.newLot(authCookie.get().toString(), newLot)

    /**
     * A null lot number or machine op becomes an empty string, and the lot-only calls below
     * substitute the same way.
     */
    fun startLot(machine: MesMachine, lot: MesLot) = service.startLot(authCookie.get().toString(), lot.lot ?: "", machine.op ?: "")

    fun reportProduced(lot: MesLot, produced: Double) = service.producedLot(authCookie.get().toString(), lot.lot ?: "", produced)

    fun reportRejected(lot: MesLot, rejected: Double) = service.rejectedLot(authCookie.get().toString(), lot.lot ?: "", rejected)

    fun pauseLot(lot: MesLot) = service.pauseLot(authCookie.get().toString(), lot.lot ?: "")

    fun endLot(lot: MesLot) = service.endLot(authCookie.get().toString(), lot.lot ?: "")

}
