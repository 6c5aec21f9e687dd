/*
 * Integer ids for bindable variables, used by setVariable and by the mapper's name table.
 */
package com.sydario.gsmwiegand;

public class BR {
  public static final int _all = 0;

  public static final int clickListener = 1;

  public static final int deviceEntry = 2;

  public static final int userEntry = 3;

  public static final int viewModel = 4;
}
