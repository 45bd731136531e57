package com.calnedex.fuzhu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The value is the app package name plus a permission suffix.
     */
    public static final String JPUSH_MESSAGE = "com.calnedex.fuzhu.permission.JPUSH_MESSAGE";
  }
}
