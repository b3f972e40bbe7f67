/*
 * Turns a layout resource id plus an inflated root view into the binding object for that layout,
 * for the AndroidX data binding framework. A static table gives each known R.layout id a dense
 * local number from 1 to 68. getDataBinder looks up that number, reads the root view's tag and
 * hands off to one of two factory methods by blocks of 50 numbers. Each factory compares the tag
 * with the variant strings its layout accepts, builds the matching binding class and throws when
 * none match. getLayoutId and convertBrIdToString go the other way, resolving names through
 * reflection on R.layout and BR, while collectDependencies lists further mappers for layouts this
 * class does not cover.
 */
package com.selvelix.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The local numbers are the contract between the constants, the static table and the two factory
 * switches. getDataBinder sends numbers 1 to 50 to createBindingPartOne and 51 to 100 to
 * createBindingPartTwo. A case placed in the method its number does not route to is never reached.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Numbering starts at 1 on purpose. SparseIntArray.get returns 0 for a key it does not hold, so
   * 0 has to mean "not a layout of this mapper" in getDataBinder and in getLayoutId.
   */
  private static final int LAYOUT_ACTIVITYCAMERA = 1;

  private static final int LAYOUT_ACTIVITYCONTROLMACHINE = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMES = 5;

  private static final int LAYOUT_ACTIVITYMSLOGIN = 6;

  private static final int LAYOUT_ACTIVITYMSMAIN = 7;

  private static final int LAYOUT_ACTIVITYMWLOGIN = 8;

  private static final int LAYOUT_ACTIVITYMWMAIN = 9;

  private static final int LAYOUT_ACTIVITYPDF = 10;

  private static final int LAYOUT_ACTIVITYPLLOGIN = 11;

  private static final int LAYOUT_ACTIVITYPLLOGIN2 = 12;

  private static final int LAYOUT_ACTIVITYPLMAIN = 13;

  private static final int LAYOUT_ACTIVITYSELECTLANG = 14;

  private static final int LAYOUT_ACTIVITYSETUP = 15;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 16;

  private static final int LAYOUT_DIALOGDOWNLOADPROGRESS = 17;

  private static final int LAYOUT_DIALOGMESLOTPRODUCED = 18;

  private static final int LAYOUT_DIALOGMESLOTWASTED = 19;

  private static final int LAYOUT_FRAGMENTLOGIN = 20;

  private static final int LAYOUT_FRAGMENTLOTINFO = 21;

  private static final int LAYOUT_FRAGMENTMACHINEINFO = 22;

  private static final int LAYOUT_FRAGMENTMES = 23;

  private static final int LAYOUT_FRAGMENTMODULES = 24;

  private static final int LAYOUT_FRAGMENTMSLOGIN = 25;

  private static final int LAYOUT_FRAGMENTMWLOGIN = 26;

  private static final int LAYOUT_FRAGMENTMWWEIGHTSTATION = 27;

  private static final int LAYOUT_FRAGMENTNEWLOT = 28;

  private static final int LAYOUT_FRAGMENTPLLOGIN = 29;

  private static final int LAYOUT_FRAGMENTPLLOGIN2 = 30;

  private static final int LAYOUT_FRAGMENTRESETPASSWORD = 31;

  private static final int LAYOUT_FRAGMENTSETUP = 32;

  private static final int LAYOUT_FRAGMENTSETUPBLEDEVICE = 33;

  private static final int LAYOUT_GRIDITEMMACHINEREASONBUTTON = 34;

  private static final int LAYOUT_GRIDITEMMACHINESTATUSBUTTON = 35;

  private static final int LAYOUT_GRIDITEMMESMACHINE = 36;

  private static final int LAYOUT_GRIDITEMMODULE = 37;

  private static final int LAYOUT_GRIDITEMWEIGHT = 38;

  private static final int LAYOUT_LAYOUTLOTBUTTONS = 39;

  private static final int LAYOUT_LAYOUTLOTCUSTOMER = 40;

  private static final int LAYOUT_LAYOUTLOTEND = 41;

  private static final int LAYOUT_LAYOUTLOTEXPSTART = 42;

  private static final int LAYOUT_LAYOUTLOTID = 43;

  private static final int LAYOUT_LAYOUTLOTINFO = 44;

  private static final int LAYOUT_LAYOUTLOTJOBID = 45;

  private static final int LAYOUT_LAYOUTLOTPRODUCED = 46;

  private static final int LAYOUT_LAYOUTLOTPRODUCT = 47;

  private static final int LAYOUT_LAYOUTLOTQUANTITY = 48;

  private static final int LAYOUT_LAYOUTLOTSTART = 49;

  /**
   * 50 is the last number routed to createBindingPartOne, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_LAYOUTLOTSTATUS = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so getDataBinder sends this layout to
   * createBindingPartTwo, where its case lives.
   */
  private static final int LAYOUT_LAYOUTLOTWASTED = 51;

  private static final int LAYOUT_LAYOUTMACHINEINFOETA = 52;

  private static final int LAYOUT_LAYOUTMACHINEINFOFIX = 53;

  private static final int LAYOUT_LAYOUTMACHINEINFOREASON = 54;

  private static final int LAYOUT_LAYOUTMACHINEINFOSTATUS = 55;

  private static final int LAYOUT_LAYOUTNEWLOTCUSTOMER = 56;

  private static final int LAYOUT_LAYOUTNEWLOTEXPEND = 57;

  private static final int LAYOUT_LAYOUTNEWLOTEXPSTART = 58;

  private static final int LAYOUT_LAYOUTNEWLOTID = 59;

  private static final int LAYOUT_LAYOUTNEWLOTJOBID = 60;

  private static final int LAYOUT_LAYOUTNEWLOTPRODUCT = 61;

  private static final int LAYOUT_LAYOUTNEWLOTQUANTITY = 62;

  private static final int LAYOUT_LISTITEMAUTOLOGOUT = 63;

  private static final int LAYOUT_LISTITEMBLEDEVICE = 64;

  private static final int LAYOUT_LISTITEMDEMO = 65;

  private static final int LAYOUT_LISTITEMLOCALE = 66;

  private static final int LAYOUT_LISTITEMMEDIA = 67;

  /**
   * Highest local number. Numbers from 101 upward would give a group of 2 or more, which has no
   * case in getDataBinder's switch, so such layouts would silently get null.
   */
  private static final int LAYOUT_LISTITEMMESLOT = 68;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 68 equals the number of puts below, so filling the table never grows its arrays. The table is
   * written only in the static block and afterwards only read.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(68);

  static {
    // Runs once, when the class is loaded. A layout left out of this block makes get return 0 for
    // its id. getDataBinder then returns null for that layout, and getLayoutId returns 0 for its
    // tag, even if a case exists for it in a factory method.
    layoutIds.put(R.layout.activity_camera, LAYOUT_ACTIVITYCAMERA);
    layoutIds.put(R.layout.activity_control_machine, LAYOUT_ACTIVITYCONTROLMACHINE);
    layoutIds.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_mes, LAYOUT_ACTIVITYMES);
    layoutIds.put(R.layout.activity_ms_login, LAYOUT_ACTIVITYMSLOGIN);
    layoutIds.put(R.layout.activity_ms_main, LAYOUT_ACTIVITYMSMAIN);
    layoutIds.put(R.layout.activity_mw_login, LAYOUT_ACTIVITYMWLOGIN);
    layoutIds.put(R.layout.activity_mw_main, LAYOUT_ACTIVITYMWMAIN);
    layoutIds.put(R.layout.activity_pdf, LAYOUT_ACTIVITYPDF);
    layoutIds.put(R.layout.activity_pl_login, LAYOUT_ACTIVITYPLLOGIN);
    layoutIds.put(R.layout.activity_pl_login_2, LAYOUT_ACTIVITYPLLOGIN2);
    layoutIds.put(R.layout.activity_pl_main, LAYOUT_ACTIVITYPLMAIN);
    layoutIds.put(R.layout.activity_select_lang, LAYOUT_ACTIVITYSELECTLANG);
    layoutIds.put(R.layout.activity_setup, LAYOUT_ACTIVITYSETUP);
    layoutIds.put(R.layout.activity_web_view, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.dialog_download_progress, LAYOUT_DIALOGDOWNLOADPROGRESS);
    layoutIds.put(R.layout.dialog_mes_lot_produced, LAYOUT_DIALOGMESLOTPRODUCED);
    layoutIds.put(R.layout.dialog_mes_lot_wasted, LAYOUT_DIALOGMESLOTWASTED);
    layoutIds.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    layoutIds.put(R.layout.fragment_lot_info, LAYOUT_FRAGMENTLOTINFO);
    layoutIds.put(R.layout.fragment_machine_info, LAYOUT_FRAGMENTMACHINEINFO);
    layoutIds.put(R.layout.fragment_mes, LAYOUT_FRAGMENTMES);
    layoutIds.put(R.layout.fragment_modules, LAYOUT_FRAGMENTMODULES);
    layoutIds.put(R.layout.fragment_ms_login, LAYOUT_FRAGMENTMSLOGIN);
    layoutIds.put(R.layout.fragment_mw_login, LAYOUT_FRAGMENTMWLOGIN);
    layoutIds.put(R.layout.fragment_mw_weight_station, LAYOUT_FRAGMENTMWWEIGHTSTATION);
    layoutIds.put(R.layout.fragment_new_lot, LAYOUT_FRAGMENTNEWLOT);
    layoutIds.put(R.layout.fragment_pl_login, LAYOUT_FRAGMENTPLLOGIN);
    layoutIds.put(R.layout.fragment_pl_login_2, LAYOUT_FRAGMENTPLLOGIN2);
    layoutIds.put(R.layout.fragment_reset_password, LAYOUT_FRAGMENTRESETPASSWORD);
    layoutIds.put(R.layout.fragment_setup, LAYOUT_FRAGMENTSETUP);
    layoutIds.put(R.layout.fragment_setup_ble_device, LAYOUT_FRAGMENTSETUPBLEDEVICE);
    layoutIds.put(R.layout.grid_item_machine_reason_button, LAYOUT_GRIDITEMMACHINEREASONBUTTON);
    layoutIds.put(R.layout.grid_item_machine_status_button, LAYOUT_GRIDITEMMACHINESTATUSBUTTON);
    layoutIds.put(R.layout.grid_item_mes_machine, LAYOUT_GRIDITEMMESMACHINE);
    layoutIds.put(R.layout.grid_item_module, LAYOUT_GRIDITEMMODULE);
    layoutIds.put(R.layout.grid_item_weight, LAYOUT_GRIDITEMWEIGHT);
    layoutIds.put(R.layout.layout_lot_buttons, LAYOUT_LAYOUTLOTBUTTONS);
    layoutIds.put(R.layout.layout_lot_customer, LAYOUT_LAYOUTLOTCUSTOMER);
    layoutIds.put(R.layout.layout_lot_end, LAYOUT_LAYOUTLOTEND);
    layoutIds.put(R.layout.layout_lot_exp_start, LAYOUT_LAYOUTLOTEXPSTART);
    layoutIds.put(R.layout.layout_lot_id, LAYOUT_LAYOUTLOTID);
    layoutIds.put(R.layout.layout_lot_info, LAYOUT_LAYOUTLOTINFO);
    layoutIds.put(R.layout.layout_lot_job_id, LAYOUT_LAYOUTLOTJOBID);
    layoutIds.put(R.layout.layout_lot_produced, LAYOUT_LAYOUTLOTPRODUCED);
    layoutIds.put(R.layout.layout_lot_product, LAYOUT_LAYOUTLOTPRODUCT);
    layoutIds.put(R.layout.layout_lot_quantity, LAYOUT_LAYOUTLOTQUANTITY);
    layoutIds.put(R.layout.layout_lot_start, LAYOUT_LAYOUTLOTSTART);
    layoutIds.put(R.layout.layout_lot_status, LAYOUT_LAYOUTLOTSTATUS);
    layoutIds.put(R.layout.layout_lot_wasted, LAYOUT_LAYOUTLOTWASTED);
    layoutIds.put(R.layout.layout_machine_info_eta, LAYOUT_LAYOUTMACHINEINFOETA);
    layoutIds.put(R.layout.layout_machine_info_fix, LAYOUT_LAYOUTMACHINEINFOFIX);
    layoutIds.put(R.layout.layout_machine_info_reason, LAYOUT_LAYOUTMACHINEINFOREASON);
    layoutIds.put(R.layout.layout_machine_info_status, LAYOUT_LAYOUTMACHINEINFOSTATUS);
    layoutIds.put(R.layout.layout_new_lot_customer, LAYOUT_LAYOUTNEWLOTCUSTOMER);
    layoutIds.put(R.layout.layout_new_lot_exp_end, LAYOUT_LAYOUTNEWLOTEXPEND);
    layoutIds.put(R.layout.layout_new_lot_exp_start, LAYOUT_LAYOUTNEWLOTEXPSTART);
    layoutIds.put(R.layout.layout_new_lot_id, LAYOUT_LAYOUTNEWLOTID);
    layoutIds.put(R.layout.layout_new_lot_job_id, LAYOUT_LAYOUTNEWLOTJOBID);
    layoutIds.put(R.layout.layout_new_lot_product, LAYOUT_LAYOUTNEWLOTPRODUCT);
    layoutIds.put(R.layout.layout_new_lot_quantity, LAYOUT_LAYOUTNEWLOTQUANTITY);
    layoutIds.put(R.layout.list_item_auto_logout, LAYOUT_LISTITEMAUTOLOGOUT);
    layoutIds.put(R.layout.list_item_ble_device, LAYOUT_LISTITEMBLEDEVICE);
    layoutIds.put(R.layout.list_item_demo, LAYOUT_LISTITEMDEMO);
    layoutIds.put(R.layout.list_item_locale, LAYOUT_LISTITEMLOCALE);
    layoutIds.put(R.layout.list_item_media, LAYOUT_LISTITEMMEDIA);
    layoutIds.put(R.layout.list_item_mes_lot, LAYOUT_LISTITEMMESLOT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. Each call builds a new list holding new
    // mapper instances: the base adapters library's mapper and mappers from two other packages.
    // Layouts outside layoutIds are left to those mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.selvelix.login.lib.DataBinderMapperImpl());
    result.add(new com.belritec.support.DataBinderMapperImpl());
    return result;
  }

  /**
   * Example: for R.layout.layout_lot_wasted, the table gives 51, the tag check passes, and (51 -
   * 1) / 50 = 1 selects createBindingPartTwo. That method compares the tag with
   * "layout/layout_lot_wasted_0" and builds a LotWasteBinding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0, which skips the whole branch and ends in null without
    // reading the view's tag.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag records which resource folder the layout was inflated from, such as
      // "layout/..." or "layout-sw600dp/...". A known layout whose root has no tag is an error
      // here, not a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Numbers 1 to 50 give (n - 1) / 50 = 0 and land here. Subtracting 1 first keeps 50 in
        // group 0; dividing n directly would push 50 into group 1.
        case 0: {
          return createBindingPartOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingPartTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for ids missing from layoutIds, and for any group number without a case in the
    // switch above.
    return null;
  }

  /**
   * Handles local numbers 1 to 50. Each case accepts only the exact tag strings listed for its
   * layout. Calling equals on the constant rather than on tag means a tag that is not a String
   * simply fails to match and never throws a ClassCastException. A mismatch throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding createBindingPartOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYCAMERA: {
        if ("layout/activity_camera_0".equals(tag)) {
          return new com.selvelix.app.binding.CameraFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
      }
      // This layout has two variants, and each gets its own binding class. The "layout-sw600dp/"
      // tag yields MachineControlBinding and the plain "layout/" tag yields MainLayoutBinding. The
      // two strings differ, so at most one test can match and the order of the tests has no
      // effect.
      case  LAYOUT_ACTIVITYCONTROLMACHINE: {
        if ("layout-sw600dp/activity_control_machine_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineControlBinding(component, view);
        }
        if ("layout/activity_control_machine_0".equals(tag)) {
          return new com.selvelix.app.binding.MainLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_control_machine is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new com.selvelix.app.binding.LoginActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // The plain variant yields ToolbarBindingImpl and the sw600dp variant yields
      // AppBarTabsBinding. A caller that casts the result to one class fails when the other
      // variant was inflated.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.selvelix.app.binding.ToolbarBindingImpl(component, view);
        }
        if ("layout-sw600dp/activity_main_0".equals(tag)) {
          return new com.selvelix.app.binding.AppBarTabsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMES: {
        if ("layout/activity_mes_0".equals(tag)) {
          return new com.selvelix.app.binding.MesToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mes is invalid. Received: " + tag);
      }
      // The login layouts for ms, mw and pl map to WebLoginBinding2, WebLoginBinding3 and
      // WebLoginBinding. Class names here do not follow layout names, so this switch is the place
      // to look up which binding a layout gets.
      case  LAYOUT_ACTIVITYMSLOGIN: {
        if ("layout/activity_ms_login_0".equals(tag)) {
          return new com.selvelix.app.binding.WebLoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSMAIN: {
        if ("layout/activity_ms_main_0".equals(tag)) {
          return new com.selvelix.app.binding.MediaListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ms_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMWLOGIN: {
        if ("layout/activity_mw_login_0".equals(tag)) {
          return new com.selvelix.app.binding.WebLoginBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mw_login is invalid. Received: " + tag);
      }
      // Two variants of activity_mw_main: the plain tag builds WeightToolbarBinding and the
      // sw600dp tag builds WeightMainBinding.
      case  LAYOUT_ACTIVITYMWMAIN: {
        if ("layout/activity_mw_main_0".equals(tag)) {
          return new com.selvelix.app.binding.WeightToolbarBinding(component, view);
        }
        if ("layout-sw600dp/activity_mw_main_0".equals(tag)) {
          return new com.selvelix.app.binding.WeightMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mw_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDF: {
        if ("layout/activity_pdf_0".equals(tag)) {
          return new com.selvelix.app.binding.PdfViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLLOGIN: {
        if ("layout/activity_pl_login_0".equals(tag)) {
          return new com.selvelix.app.binding.WebLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pl_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLLOGIN2: {
        if ("layout/activity_pl_login_2_0".equals(tag)) {
          return new com.selvelix.app.binding.LoginWebBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pl_login_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLMAIN: {
        if ("layout/activity_pl_main_0".equals(tag)) {
          return new com.selvelix.app.binding.WebViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pl_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLANG: {
        if ("layout/activity_select_lang_0".equals(tag)) {
          return new com.selvelix.app.binding.LanguageListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_lang is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETUP: {
        if ("layout/activity_setup_0".equals(tag)) {
          return new com.selvelix.app.binding.SetupLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_web_view_0".equals(tag)) {
          return new com.selvelix.app.binding.WebPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDOWNLOADPROGRESS: {
        if ("layout/dialog_download_progress_0".equals(tag)) {
          return new com.selvelix.app.binding.ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_download_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESLOTPRODUCED: {
        if ("layout/dialog_mes_lot_produced_0".equals(tag)) {
          return new com.selvelix.app.binding.ProducedQuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mes_lot_produced is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMESLOTWASTED: {
        if ("layout/dialog_mes_lot_wasted_0".equals(tag)) {
          return new com.selvelix.app.binding.LotQuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mes_lot_wasted is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new com.selvelix.app.binding.LoginBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      // The plain fragment_lot_info tag yields LotListDrawerBinding and the sw600dp tag yields
      // LotListBinding. Any other tag, including one from a further resource folder, throws.
      case  LAYOUT_FRAGMENTLOTINFO: {
        if ("layout/fragment_lot_info_0".equals(tag)) {
          return new com.selvelix.app.binding.LotListDrawerBinding(component, view);
        }
        if ("layout-sw600dp/fragment_lot_info_0".equals(tag)) {
          return new com.selvelix.app.binding.LotListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lot_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMACHINEINFO: {
        if ("layout/fragment_machine_info_0".equals(tag)) {
          return new com.selvelix.app.binding.MesMachineFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_machine_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMES: {
        if ("layout/fragment_mes_0".equals(tag)) {
          return new com.selvelix.app.binding.MesMachineListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMODULES: {
        if ("layout/fragment_modules_0".equals(tag)) {
          return new com.selvelix.app.binding.MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_modules is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMSLOGIN: {
        if ("layout/fragment_ms_login_0".equals(tag)) {
          return new com.selvelix.app.binding.MediaServerLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ms_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMWLOGIN: {
        if ("layout/fragment_mw_login_0".equals(tag)) {
          return new com.selvelix.app.binding.WeightLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mw_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMWWEIGHTSTATION: {
        if ("layout/fragment_mw_weight_station_0".equals(tag)) {
          return new com.selvelix.app.binding.StationInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mw_weight_station is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWLOT: {
        if ("layout/fragment_new_lot_0".equals(tag)) {
          return new com.selvelix.app.binding.NewLotFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_lot is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLLOGIN: {
        if ("layout/fragment_pl_login_0".equals(tag)) {
          return new com.selvelix.app.binding.LoginVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pl_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLLOGIN2: {
        if ("layout/fragment_pl_login_2_0".equals(tag)) {
          return new com.selvelix.app.binding.PaperlessLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pl_login_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTRESETPASSWORD: {
        if ("layout/fragment_reset_password_0".equals(tag)) {
          return new com.selvelix.app.binding.LoginInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUP: {
        if ("layout/fragment_setup_0".equals(tag)) {
          return new com.selvelix.app.binding.SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETUPBLEDEVICE: {
        if ("layout/fragment_setup_ble_device_0".equals(tag)) {
          return new com.selvelix.app.binding.PairedDevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setup_ble_device is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMMACHINEREASONBUTTON: {
        if ("layout/grid_item_machine_reason_button_0".equals(tag)) {
          return new com.selvelix.app.binding.MesReasonButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_machine_reason_button is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMMACHINESTATUSBUTTON: {
        if ("layout/grid_item_machine_status_button_0".equals(tag)) {
          return new com.selvelix.app.binding.MesStatusButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_machine_status_button is invalid. Received: " + tag);
      }
      // Here the sw600dp tag is tested first, the reverse of the activity_main case. Because the
      // strings are distinct, reordering the tests changes nothing.
      case  LAYOUT_GRIDITEMMESMACHINE: {
        if ("layout-sw600dp/grid_item_mes_machine_0".equals(tag)) {
          return new com.selvelix.app.binding.MesMachineBinding2(component, view);
        }
        if ("layout/grid_item_mes_machine_0".equals(tag)) {
          return new com.selvelix.app.binding.MesMachineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_mes_machine is invalid. Received: " + tag);
      }
      // grid_item_module maps to LocaleItemBinding, while list_item_locale later maps to
      // LanguageItemBinding. Go by these cases, not by the class names, when tracing a layout to
      // its binding.
      case  LAYOUT_GRIDITEMMODULE: {
        if ("layout/grid_item_module_0".equals(tag)) {
          return new com.selvelix.app.binding.LocaleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_module is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDITEMWEIGHT: {
        if ("layout/grid_item_weight_0".equals(tag)) {
          return new com.selvelix.app.binding.MaterialInfoBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_item_weight is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTBUTTONS: {
        if ("layout/layout_lot_buttons_0".equals(tag)) {
          return new com.selvelix.app.binding.LotActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTCUSTOMER: {
        if ("layout/layout_lot_customer_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTEND: {
        if ("layout/layout_lot_end_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotEndBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_end is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTEXPSTART: {
        if ("layout/layout_lot_exp_start_0".equals(tag)) {
          return new com.selvelix.app.binding.LotExpiryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_exp_start is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTID: {
        if ("layout/layout_lot_id_0".equals(tag)) {
          return new com.selvelix.app.binding.LotBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_id is invalid. Received: " + tag);
      }
      // The sw600dp variant builds LotDetailBinding3 and the plain variant builds
      // LotDetailBinding2.
      case  LAYOUT_LAYOUTLOTINFO: {
        if ("layout-sw600dp/layout_lot_info_0".equals(tag)) {
          return new com.selvelix.app.binding.LotDetailBinding3(component, view);
        }
        if ("layout/layout_lot_info_0".equals(tag)) {
          return new com.selvelix.app.binding.LotDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTJOBID: {
        if ("layout/layout_lot_job_id_0".equals(tag)) {
          return new com.selvelix.app.binding.LotJobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_job_id is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTPRODUCED: {
        if ("layout/layout_lot_produced_0".equals(tag)) {
          return new com.selvelix.app.binding.LotQuantityBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_produced is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTPRODUCT: {
        if ("layout/layout_lot_product_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTQUANTITY: {
        if ("layout/layout_lot_quantity_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotQuantityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLOTSTART: {
        if ("layout/layout_lot_start_0".equals(tag)) {
          return new com.selvelix.app.binding.LotStartDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_start is invalid. Received: " + tag);
      }
      // Local number 50, the last case this method handles.
      case  LAYOUT_LAYOUTLOTSTATUS: {
        if ("layout/layout_lot_status_0".equals(tag)) {
          return new com.selvelix.app.binding.LotStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_status is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case here. Since getDataBinder routes only 1 to 50 to this
    // method, that happens only if a constant and its case drift apart.
    return null;
  }

  /**
   * Handles local numbers 51 to 68. Tags are matched the same way as in createBindingPartOne:
   * exact strings, equals called on the constant, and IllegalArgumentException when no string
   * matches.
   */
  private final ViewDataBinding createBindingPartTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTLOTWASTED: {
        if ("layout/layout_lot_wasted_0".equals(tag)) {
          return new com.selvelix.app.binding.LotWasteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_lot_wasted is invalid. Received: " + tag);
      }
      // The sw600dp variant builds MachineFixBinding and the plain variant builds MesDateBinding.
      // The class built for the plain layout_machine_info_fix tag is MachineFixBindingImpl, a
      // different class from this one.
      case  LAYOUT_LAYOUTMACHINEINFOETA: {
        if ("layout-sw600dp/layout_machine_info_eta_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineFixBinding(component, view);
        }
        if ("layout/layout_machine_info_eta_0".equals(tag)) {
          return new com.selvelix.app.binding.MesDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_machine_info_eta is invalid. Received: " + tag);
      }
      // The plain tag builds MachineFixBindingImpl and the sw600dp tag builds MachineFixBinding2,
      // with the plain test coming first.
      case  LAYOUT_LAYOUTMACHINEINFOFIX: {
        if ("layout/layout_machine_info_fix_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineFixBindingImpl(component, view);
        }
        if ("layout-sw600dp/layout_machine_info_fix_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineFixBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_machine_info_fix is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMACHINEINFOREASON: {
        if ("layout/layout_machine_info_reason_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineReasonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_machine_info_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMACHINEINFOSTATUS: {
        if ("layout/layout_machine_info_status_0".equals(tag)) {
          return new com.selvelix.app.binding.MachineStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_machine_info_status is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTCUSTOMER: {
        if ("layout/layout_new_lot_customer_0".equals(tag)) {
          return new com.selvelix.app.binding.CustomerFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_customer is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTEXPEND: {
        if ("layout/layout_new_lot_exp_end_0".equals(tag)) {
          return new com.selvelix.app.binding.LotExpendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_exp_end is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTEXPSTART: {
        if ("layout/layout_new_lot_exp_start_0".equals(tag)) {
          return new com.selvelix.app.binding.LotExpiryBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_exp_start is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTID: {
        if ("layout/layout_new_lot_id_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_id is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTJOBID: {
        if ("layout/layout_new_lot_job_id_0".equals(tag)) {
          return new com.selvelix.app.binding.MesLotJobBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_job_id is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTPRODUCT: {
        if ("layout/layout_new_lot_product_0".equals(tag)) {
          return new com.selvelix.app.binding.LotProductBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_product is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWLOTQUANTITY: {
        if ("layout/layout_new_lot_quantity_0".equals(tag)) {
          return new com.selvelix.app.binding.LotInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_lot_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMAUTOLOGOUT: {
        if ("layout/list_item_auto_logout_0".equals(tag)) {
          return new com.selvelix.app.binding.SetupTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_auto_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMBLEDEVICE: {
        if ("layout/list_item_ble_device_0".equals(tag)) {
          return new com.selvelix.app.binding.DeviceItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_ble_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMDEMO: {
        if ("layout/list_item_demo_0".equals(tag)) {
          return new com.selvelix.app.binding.DemoInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_demo is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMLOCALE: {
        if ("layout/list_item_locale_0".equals(tag)) {
          return new com.selvelix.app.binding.LanguageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_locale is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMMEDIA: {
        if ("layout/list_item_media_0".equals(tag)) {
          return new com.selvelix.app.binding.MediaItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_media is invalid. Received: " + tag);
      }
      // Local number 68, the highest in the table.
      case  LAYOUT_LISTITEMMESLOT: {
        if ("layout/list_item_mes_lot_0".equals(tag)) {
          return new com.selvelix.app.binding.LotItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_mes_lot is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 68, which getDataBinder never routes here as long as
    // the table stays as built.
    return null;
  }

  /**
   * A null or empty array returns null at once. For a known layout, the first view must carry a
   * tag or a RuntimeException is thrown. Every path that does not throw returns null, so no
   * binding is built from several root views for any layout here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The id of the layout a root tag such as "layout/fragment_lot_info_0" or
   * "layout-sw600dp/layout_lot_info_0" names; 0 when the tag names none.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects tags that cannot name a layout before any reflection runs. Example:
    // "layout-sw600dp/layout_lot_info_0" passes, because it starts with "layout" and ends with
    // "_0".
    if (tag == null || !tag.startsWith("layout") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // The field name is the text after the first '/' with the trailing "_0" removed. In
      // "layout-sw600dp/layout_lot_info_0" the '/' is at index 14, so the name is
      // "layout_lot_info". For "layout/fragment_lot_info_0" it is "fragment_lot_info". Without a
      // '/', indexOf gives -1 and the name starts at index 0, so "layout_lot_id_0" resolves to
      // "layout_lot_id". getInt(null) reads the value of the static field.
      int id = R.layout.class.getField(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)).getInt(null);
      // A name that exists in R.layout but is missing from layoutIds returns 0. Only layouts this
      // mapper can build return their id.
      return layoutIds.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // Covers NoSuchFieldException for a name R.layout lacks and IllegalAccessException; both
      // report "no layout" as 0.
      return 0;
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Scans BR's public fields one by one and returns the name of the first whose int value equals
    // localId. Class.getFields gives no guaranteed order, so if two fields held the same value,
    // either name could come back. An IllegalAccessException ends the scan with null instead of
    // trying the remaining fields.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        return null;
      }
    }
    // No BR field holds localId.
    return null;
  }
}
