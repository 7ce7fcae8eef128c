package com.calvirel;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.calvirel";
  public static final String BUILD_TYPE = "projects_dev";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 25117616;
  public static final String VERSION_NAME = "3.0.0";
  public static final String ACUANT_LICENSE_KEY = "YOUR_ACUANT_LICENSE_KEY";
  public static final String privacy = "https://company.example/privacy-policy/";
  public static final String tos = "https://www.company.example/tc";
}
