/*
 * Abstract data-binding base for a lot detail layout, made of a ConstraintLayout and eleven nested
 * binding objects, each exposed as a public final field. It also holds a LotInfoViewModel and a
 * MesLot, which a concrete subclass stores through the abstract setViewModel and setLot.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public abstract class LotDetailBinding extends ViewDataBinding {
  public final LotBinding lotBinding;

  public final LotItemBinding lotItemBinding;

  public final LotInfoBinding lotInfoBinding;

  public final LotInfoBinding2 lotInfoBinding2;

  public final ConstraintLayout lotLayout;

  public final MesLotBinding4 mesLotBinding4;

  public final LotButtonsBinding lotButtonsBinding;

  public final LotBinding3 lotBinding3;

  public final MesLotBaseBinding mesLotBaseBinding;

  public final MesLotBaseBinding2 mesLotBaseBinding2;

  public final MesLotBinding mesLotBinding;

  public final MesLotBinding2 mesLotBinding2;

  /**
   * Both protected fields start null; only subclass setters assign them.
   */
  protected LotInfoViewModel viewModel;

  protected MesLot lot;

  protected LotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LotBinding lotBinding, LotItemBinding lotItemBinding, LotInfoBinding lotInfoBinding,
      LotInfoBinding2 lotInfoBinding2, ConstraintLayout lotLayout, MesLotBinding4 mesLotBinding4,
      LotButtonsBinding lotButtonsBinding, LotBinding3 lotBinding3, MesLotBaseBinding mesLotBaseBinding,
      MesLotBaseBinding2 mesLotBaseBinding2, MesLotBinding mesLotBinding, MesLotBinding2 mesLotBinding2) {
    // Every passed binding is stored as given, with no null checks, and the fields are final, so
    // they cannot be swapped after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.lotBinding = lotBinding;
    this.lotItemBinding = lotItemBinding;
    this.lotInfoBinding = lotInfoBinding;
    this.lotInfoBinding2 = lotInfoBinding2;
    this.lotLayout = lotLayout;
    this.mesLotBinding4 = mesLotBinding4;
    this.lotButtonsBinding = lotButtonsBinding;
    this.lotBinding3 = lotBinding3;
    this.mesLotBaseBinding = mesLotBaseBinding;
    this.mesLotBaseBinding2 = mesLotBaseBinding2;
    this.mesLotBinding = mesLotBinding;
    this.mesLotBinding2 = mesLotBinding2;
  }

  public abstract void setViewModel(LotInfoViewModel viewModel);

  public abstract void setLot(MesLot lot);
}
