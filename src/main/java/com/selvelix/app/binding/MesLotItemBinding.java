/*
 * Abstract base for the lot list row binding. It holds the status icon, the lot name view and the
 * protected holder and lot, which LotItemBinding2 stores in setViewModel and setLot and reads in
 * executeBindings and onViewClicked.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;
import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotItemBinding extends ViewDataBinding {
  public final ImageView statusIcon;

  public final TextView lotNameText;

  protected LotListAdapter.LotSelectionHolder mViewModel;

  protected MesLot mLot;

  protected MesLotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, TextView lotNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.lotNameText = lotNameText;
  }

  public abstract void setViewModel(LotListAdapter.LotSelectionHolder viewModel);

  public abstract void setLot(MesLot lot);
}
