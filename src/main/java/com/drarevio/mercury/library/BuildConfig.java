package com.drarevio.mercury.library;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarevio.mercury.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1000600;
  public static final String VERSION_NAME = "1.0.6";
  public static final String BUILD_TIME = "2015-02-06T08:24Z";
  public static final String GIT_SHA = "ad4c373";
}
