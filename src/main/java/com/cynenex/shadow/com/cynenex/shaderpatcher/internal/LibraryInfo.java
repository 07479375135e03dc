package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

/** Identification of the library for the {@code generator} field in ShaderPatcher metadata. */
public final class LibraryInfo {
  private LibraryInfo() {}

  /** E.g. {@code shaderpatcher/<version>}. Returns {@code shaderpatcher/dev} if the version is unknown. */
  public static String generatorId() {
    // The package can be null, and its implementation version is usually null outside a jar whose
    // manifest declares it; both cases give dev.
    String version = LibraryInfo.class.getPackage() != null
        ? LibraryInfo.class.getPackage().getImplementationVersion()
        : null;
    return "shaderpatcher/" + (version != null ? version : "dev");
  }
}
