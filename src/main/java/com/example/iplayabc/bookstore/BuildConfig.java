package com.example.iplayabc.bookstore;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.iplayabc.bookstore";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final String VERSION_NAME = "3.1.2";
  public static final int VERSION_CODE = 6;
  public static final String baseUrl = "https://bookstore.example/";
  public static final boolean LOG_DEBUG = false;
}
