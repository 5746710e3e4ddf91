package com.pribevan.xsb_main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pribevan.xsb_main";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String SC_DEBUG_URL = "https://sa.analytics.example/sa?project=debug_project";
  public static final String SC_RELEASE_URL = "http://sa.analytics.example/sa?project=release_project";
  public static final String URI_SCHEME = "zjonlinejingning";
  public static final long WM_APP_ID = 9L;
  public static final String WM_APP_KEY = "YOUR_WM_APP_KEY";
  public static final String WM_APP_URL = "https://ta.analytics.example/c";
  public static final int PUSH_TYPE=0;
}
