package com.zenmeria.pmpmapsdk;

/**
 * Written in place of the class the data-binding compiler generates. _all and couponViewModel keep
 * the numbers this module's DataBinderMapperImpl gives them; viewModel follows in alphabetical
 * order.
 */
public class BR {
  public static final int _all = 0;

  public static final int couponViewModel = 1;

  public static final int viewModel = 2;
}
