/*
 * Holds int ids under integer-resource names; is_tablet alone is assigned in the static block, so
 * it is read at run time rather than inlined.
 */
package com.belritec.support;

public final class IntegerResources {
  public static final int abc_action_bar_embed_tabs = 2130968576;

  public static final int abc_allow_stacked_button_bar = 2130968577;

  public static final int abc_config_actionMenuItemAllCaps = 2130968578;

  public static final int is_tablet;

  public static final int mtrl_btn_textappearance_all_caps = 2130968587;

  static {
    is_tablet = 2130968585;
  }
}
