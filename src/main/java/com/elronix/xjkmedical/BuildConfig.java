package com.elronix.xjkmedical;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.elronix.xjkmedical";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "self";
  public static final int VERSION_CODE = 110;
  public static final String VERSION_NAME = "1.0.5.8";
  public static final String BASE_URL = "https://api.company.example";
  public static final String H5_URL = "https://h5.company.example";
}
