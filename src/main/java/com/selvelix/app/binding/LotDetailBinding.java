package com.selvelix.app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Base for the lot detail screen, made of one nested binding per section plus the root layout. The
 * view model and lot are held separately, so either can be set alone; the subclass implements both
 * setters.
 */
public abstract class LotDetailBinding extends ViewDataBinding {
  public final LotBinding lotHeader;

  public final LotItemBinding lotItem;

  public final LotInfoBinding lotInfo;

  public final LotInfoBinding2 lotTiming;

  public final ConstraintLayout rootLayout;

  public final MesLotBinding4 lotSummary;

  public final LotButtonsBinding lotButtons;

  public final LotBinding3 lotQuantity;

  public final MesLotBaseBinding lotBase;

  public final MesLotBaseBinding2 lotBase2;

  public final MesLotBinding lotName;

  public final MesLotBinding2 lotName2;

  protected LotInfoViewModel mViewModel;

  protected MesLot mLot;

  protected LotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LotBinding lotHeader, LotItemBinding lotItem, LotInfoBinding lotInfo,
      LotInfoBinding2 lotTiming, ConstraintLayout rootLayout, MesLotBinding4 lotSummary,
      LotButtonsBinding lotButtons, LotBinding3 lotQuantity, MesLotBaseBinding lotBase,
      MesLotBaseBinding2 lotBase2, MesLotBinding lotName, MesLotBinding2 lotName2) {
    // _localFieldCount is passed through unchanged and sizes the observed-field slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.lotHeader = lotHeader;
    this.lotItem = lotItem;
    this.lotInfo = lotInfo;
    this.lotTiming = lotTiming;
    this.rootLayout = rootLayout;
    this.lotSummary = lotSummary;
    this.lotButtons = lotButtons;
    this.lotQuantity = lotQuantity;
    this.lotBase = lotBase;
    this.lotBase2 = lotBase2;
    this.lotName = lotName;
    this.lotName2 = lotName2;
  }

  public abstract void setViewModel(LotInfoViewModel viewModel);

  public abstract void setLot(MesLot lot);
}
