package io.dalnorio.rightcar;

/**
 * Ids of the data-binding variables of the app's layouts, in the alphabetical order the
 * data-binding compiler gives them.
 */
public class BR {
  public static final int _all = 0;

  public static final int checkBoxInfo = 1;

  public static final int file = 2;

  public static final int photoInfo = 3;

  public static final int rentSummmary = 4;

  public static final int viewModel = 5;
}
