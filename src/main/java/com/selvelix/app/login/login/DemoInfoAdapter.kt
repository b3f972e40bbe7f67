/*
 * Shows a DemoInfoResponse as a RecyclerView list. Each new row gets its data-bound layout and its
 * own DemoItemViewModel holding the click callback. Binding a row pushes the item at that position
 * into the model's demoInfo LiveData. Item ids come from each item's region hash.
 */
package com.selvelix.app.login.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.R
import com.selvelix.app.binding.LoginBinding
import com.selvelix.login.lib.api.dto.DemoInfo
import com.selvelix.login.lib.api.dto.DemoInfoResponse

class DemoInfoAdapter(
  private val demoInfos: DemoInfoResponse,
  private val onClickListener: (DemoInfo) -> Unit
) : RecyclerView.Adapter<DemoInfoAdapter.DemoInfoViewHolder>() {

  init {
    // Stable ids depend on getItemId, so two items whose regions hash alike share one id.
    this.setHasStableIds(true)
  }

  /**
   * getOrNull turns an out-of-range position into null instead of throwing.
   */
  private fun demoInfoAt(position: Int) = demoInfos.getOrNull(position)

  override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): DemoInfoViewHolder {
    val binding = DataBindingUtil.inflate<LoginBinding>(
      LayoutInflater.from(viewGroup.context),
      R.layout.list_item_demo,
      viewGroup,
      false
    )
    // The owner is null when the context is not a LifecycleOwner, and then bound LiveData is not
    // observed.
    binding.lifecycleOwner = viewGroup.context as? LifecycleOwner
    binding.viewModel = DemoItemViewModel(onClickListener)
    return DemoInfoViewHolder(binding)
  }

  override fun onBindViewHolder(holder: DemoInfoViewHolder, position: Int) {

    holder.binding.viewModel?.apply {
      // With no item at this position, a recycled row keeps its previous item.
      demoInfoAt(position)?.let { demoInfo.value = it }
    }

  }

  override fun getItemCount() = demoInfos.size

  /**
   * A missing item or a null region both give -1.
   */
  override fun getItemId(index: Int) = demoInfoAt(index)?.region?.hashCode()?.toLong() ?: -1L

  class DemoInfoViewHolder(val binding: LoginBinding) :
    RecyclerView.ViewHolder(binding.root)

}
