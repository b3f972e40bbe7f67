/*
 * Supplies the three tabs of the control screen: machine info, lot info and new lot. A new
 * fragment is created for each requested page. Titles are read as string resources through the
 * host activity, and only the visible page is resumed.
 */
package com.selvelix.app.login.main.mes.control

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selvelix.app.StringResources
import com.selvelix.app.login.main.mes.control.injection.MachineInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.LotInfoFragment
import com.selvelix.app.login.main.mes.control.lot2.NewLotFragment
import java.lang.ref.WeakReference

class ControlMachinePagerAdapter(
    fragmentManager: FragmentManager,
    activity: ControlMachineActivity
) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Held weakly so the adapter does not keep a finished activity alive; once that activity is
     * collected, every page title is null.
     */
    private val activityRef : WeakReference<ControlMachineActivity> = WeakReference(activity)

    override fun getCount(): Int {
        return 3
    }

    /**
     * Any position other than 0 or 1 falls through to the new lot page; with a count of 3, only
     * position 2 reaches it.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> MachineInfoFragment()
        1 -> LotInfoFragment()
        else -> NewLotFragment()
    }

    /**
     * Title positions map the same way as getItem, so each tab title matches its fragment.
     */
    override fun getPageTitle(position: Int): CharSequence? = activityRef.get()?.getString(when (position) {
        0 -> StringResources.title_machine_info
        1 -> StringResources.title_lot_info
        else -> StringResources.title_new_lot
    })
}
