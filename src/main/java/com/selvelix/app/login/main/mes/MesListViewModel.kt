package com.selvelix.app.login.main.mes

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.callback.NavigatingCallback
import com.selvelix.app.navigation.AppNavigator
import com.selvelix.login.lib.api.dto.MesMachine
import com.selvelix.login.lib.api.dto.MesMachineListResponse
import com.selvelix.login.lib.api.mes.MesService
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.FragmentCallbacks
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Response

class MesListViewModel(
        application: SelveLixApplication,
        private val navigator: AppNavigator,
        private val messenger: FragmentCallbacks,
        private val service: Provider<MesService>
) : BaseViewModel(application) {

    /**
     * Machine list.
     */
    val machines = ObservableField<MesMachineListResponse>()

    /**
     * Listener to machine click.
     */
    interface OnMachineClickListener {
        /**
         * Being called while machine item was clicked.
         *
         * @param machine Machine being clicked.
         */
        fun onMachineClick(machine: MesMachine)
    }

    /**
     * Binding function to handle model list into adapter.
     */
    companion object {
        /**
         * Bind machine models.
         *
         * @param machineList Models need to show.
         */
        @JvmStatic
        @BindingAdapter(value = ["machines", "clickListener"], requireAll = true)
        fun bindMachines(view: RecyclerView, machineList: ArrayList<MesMachine>?, listener: OnMachineClickListener?) {
            // A null list drops the adapter, so stale machines are not shown.
            if (machineList != null) {
                (view.adapter as? MesMachineAdapter)
                        ?.apply {
                            // Reusing the adapter keeps its view holders rather than rebuilding
                            // the list.
                            setMachines(machineList)
                            // Set even when setMachines returns early on an equal list, so a new
                            // listener still applies.
                            clickListener.set(listener)
                        }
                        ?: run {
                            view.adapter = MesMachineAdapter(machineList, listener)
                        }
            } else {
                clearAdapter(view)
            }
        }

        /**
         * Clear the adapter from a recycler view.
         *
         * @param view The RecyclerView to be cleared.
         */
        private fun clearAdapter(view: RecyclerView) {
            view.adapter = null
        }
    }


    /**
     * Click listener to feed back machine click.
     */
    val clickListener = object : OnMachineClickListener {
        override fun onMachineClick(machine: MesMachine) {
            navigator.openControlMachine(machine)
        }
    }

    /**
     * The ongoing call to fetch the machine list.
     */
    var call = ObservableField<Call<MesMachineListResponse>?>()
        private set

    /**
     * Make a call to fetch machines, and then notify UI to show.
     */
    @Synchronized
    fun fetchMachines() {
        // A non-null call means a request is in flight, so this skips duplicates. @Synchronized
        // makes the check and set one step across threads.
        if (call.get() == null) {
            // If the provider yields null, nothing is enqueued and the next fetch tries again.
            call.set(service.get()?.getMachineList())
            call.get()?.enqueue(MesMachineListCallback())
        }
    }

    /**
     * Fetches the machine list if no request is ongoing.
     */
    override fun onResume() {
        // Refetches on every resume unless a request is still running.
        super.onResume()
        // Re-get data if needed.
        fetchMachines()
    }

    /**
     * Callback for [MesService.machineList].
     */
    inner class MesMachineListCallback : NavigatingCallback<MesMachineListResponse>(messenger, navigator) {
        override fun handleFailure(call: Call<MesMachineListResponse>, t: Throwable) {
            // Every outcome must clear the call, or fetchMachines would never start another
            // request.
            this@MesListViewModel.call.set(null)
        }

        override fun handleHttpError(code: Int, response: Response<MesMachineListResponse>) {
            this@MesListViewModel.call.set(null)
        }

        override fun handleSuccess(call: Call<MesMachineListResponse>, response: Response<MesMachineListResponse>) {
            this@MesListViewModel.call.set(null)
            // A null body stores null, and the bound list is then cleared.
            machines.set(response.body())
        }
    }
}
