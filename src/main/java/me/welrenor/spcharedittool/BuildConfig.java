package me.welrenor.spcharedittool;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "me.welrenor.kj49";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kj49";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final String BUILD_DATE = "2024/09/30/  22:54:15";
}
