/*
 * Two int values set once when the class loads: NONE is 0 and DEFAULT is 5.
 */
package com.belritec.support;

@SuppressWarnings("WeakerAccess")
public class Defaults {

  public static final int NONE;

  public static final int DEFAULT;

  static {
    NONE = 0;
    DEFAULT = 5;
  }
}
