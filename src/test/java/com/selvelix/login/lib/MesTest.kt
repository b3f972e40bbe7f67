/*
 * Checks the MES service of a logged-in company against the test backend. It covers reading and
 * saving a machine's status, taking lot L100 on machine M1 through its states, creating a lot only
 * once, and refusal when the chosen database account is unknown.
 */
package com.selvelix.login.lib

import com.selvelix.login.lib.api.dto.MesLot
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MES machines, lots and their transitions. */
@RunWith(RobolectricTestRunner::class)
class MesTest : BackendTest() {

    @Test
    fun machineStatusIsSavedAndReadBack() {
        val mes = loggedIn().mesService
        // The localization's first reason key, "Repair", is the reason saved below.
        assertEquals("Repair", mes.getLocalization("en").execute().body()!!.reason[0].keys[0].key)
        val machine = mes.getMachineList().execute().body()!!.first { it.machine == "M1" }
        machine.status = "Down"
        machine.reason = "Repair"
        assertEquals(200, mes.updateMachine(machine).execute().code())
        assertEquals("Down", mes.getMachine("M1").execute().body()!!.status)
    }

    @Test
    fun lotRunsThroughItsStatesAndCountsOnlyWhileRunning() {
        val mes = loggedIn().mesService
        val machine = mes.getMachine("M1").execute().body()!!
        val lot = mes.getMachineLotList("M1").execute().body()!!.first { it.lot == "L100" }
        // Reporting production on a lot that was not started is refused with 409, so these 5 units
        // never count.
        assertEquals(409, mes.reportProduced(lot, 5.0).execute().code())
        assertEquals(200, mes.startLot(machine, lot).execute().code())
        assertEquals(200, mes.reportProduced(lot, 12.0).execute().code())
        assertEquals(200, mes.reportRejected(lot, 2.0).execute().code())
        assertEquals(200, mes.pauseLot(lot).execute().code())
        assertEquals(200, mes.endLot(lot).execute().code())
        val ended = mes.getMachineLotList("M1").execute().body()!!.first { it.lot == "L100" }
        assertEquals(MesLot.Status.Finished, ended.status)
        // Only the 12 produced and 2 rejected while the lot was started count; the refused 5 do
        // not, which gives 12 and 2.
        assertEquals(12.0, ended.produced, 0.0)
        assertEquals(2.0, ended.wasted, 0.0)
        // A finished lot cannot start again.
        assertEquals(409, mes.startLot(machine, lot).execute().code())
    }

    @Test
    fun newLotIsCreatedOnceOnItsMachine() {
        val mes = loggedIn().mesService
        assertEquals(200, mes.newLot(MesLot(lot = "L200", machine = "M2", product = "Pin", quantity = 10.0)).execute().code())
        assertEquals(MesLot.Status.Planned, mes.getMachineLotList("M2").execute().body()!!.single().status)
        // The same lot id is refused with 409 the second time, whatever its other fields hold.
        assertEquals(409, mes.newLot(MesLot(lot = "L200", machine = "M2")).execute().code())
    }

    @Test
    fun mesRefusesAnUnknownDatabaseAccount() {
        // "999" is a database account the backend does not know; the language list, with all three
        // entries, is still served, while machines answer 401.
        val mes = joinCompany().apply { companyPreferences.endpointObservable.set("999") }.mesService
        assertEquals(3, mes.langList.execute().body()!!.size)
        assertEquals(401, mes.getMachineList().execute().code())
    }
}
