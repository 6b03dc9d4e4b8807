/*
 * Exposes the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.rennerix.dev.mzztranslator;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.rennerix.dev.mzztranslator.permission.C2D_MESSAGE";
  }
}
