package com.quadanix.TitanMobsMod;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quadanix.TitanMobsMod";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1239;
  public static final String VERSION_NAME = "v.1.2.39";
}
