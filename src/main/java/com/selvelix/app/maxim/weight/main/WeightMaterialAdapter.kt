/*
 * Feeds a RecyclerView grid with materials, inflating one data-bound grid_item_weight cell per
 * item and binding the material at that position into it. All view holders share one
 * ObservableField holding the selection listener, so replacing the listener reaches existing cells
 * without rebinding. A tap forwards the material last bound to that cell.
 */
package com.selvelix.app.maxim.weight.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.R
import com.selvelix.app.binding.MaterialInfoBinding
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.login.lib.api.dto.WSMaterialInfo
import com.selvelix.app.maxim.weight.main.WeightStationViewModel.MaterialListener

class WeightMaterialAdapter(
    materials: List<WSMaterialInfo>,
    listener: MaterialListener?,
    private val appPreferences: AppPreferences
) : RecyclerView.Adapter<WeightMaterialAdapter.MaterialViewHolder>() {

    var materials: List<WSMaterialInfo> = materials
        /**
         * Synchronized so concurrent writes can't interleave; an equal list is ignored to skip a
         * needless full refresh.
         */
        @Synchronized set(value) {
            if (field == value) return
            field = value
            notifyDataSetChanged()
        }

    val listenerHolder: ObservableField<MaterialListener> = ObservableField(listener)

    init {
        // Stable ids make RecyclerView rely on getItemId below.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        val info = getMaterialAt(position)
        holder.binding.materialInfo = info
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MaterialViewHolder {
        return DataBindingUtil.inflate<MaterialInfoBinding>(
            LayoutInflater.from(viewGroup.context),
            R.layout.grid_item_weight,
            viewGroup,
            false
        ).apply {
            setAppState(appPreferences)
        }.let {
            MaterialViewHolder(it, listenerHolder)
        }
    }


    override fun getItemCount(): Int = materials.size

    override fun getItemId(position: Int): Long {
        // A position outside the list gives a null material, and null.hashCode() is 0, so its id
        // is 0.
        return getMaterialAt(position)?.id.hashCode().toLong()
    }


    fun getMaterialAt(i: Int): WSMaterialInfo? {
        return materials.getOrNull(i)
    }


    class MaterialViewHolder(
        val binding: MaterialInfoBinding,
        private val listenerHolder: ObservableField<MaterialListener>
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Listener and material are both read at tap time, so if either is null the tap does
            // nothing.
            binding.root.setOnClickListener { view ->
                val listener = listenerHolder.get() ?: return@setOnClickListener
                val info = binding.materialInfo ?: return@setOnClickListener
                listener.onMaterialSelected(info)
            }
        }
    }

}
