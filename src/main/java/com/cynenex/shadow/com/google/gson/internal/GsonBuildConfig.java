/*
 * Exposes the bundled Gson version as a single string constant.
 */
package com.cynenex.shadow.com.google.gson.internal;

/**
 * Gson build configuration.
 */
public final class GsonBuildConfig {
  /**
   * Compile-time constant, so callers inline this value.
   */
  public static final String VERSION = "2.8.9";

  private GsonBuildConfig() {
  }
}
