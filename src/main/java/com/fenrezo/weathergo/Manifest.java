/*
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
package com.fenrezo.weathergo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.fenrezo.weathergo.permission.C2D_MESSAGE";
  }
}
