package io.dalnorio.rightcar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "easydrive24.carsharing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "easyDrive24Production";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "25.09.25.0.1770.32_0";
  public static final Boolean with_chuck_logs = false;
  public static final String BASE_URL = "https://carsharing.example/";
}
