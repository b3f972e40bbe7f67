package com.belritec.support;

/** Ids of the support library's bindable properties; its one layout has no variables. */
public class BR {
  public static final int _all = 0;
}
