package com.cynenex.shadow.com.cynenex.shaderpatcher;

/** The patch's identity: its name and version, the base pack it applies to, and its file name. */
public final class PatchSpec {
  private final String patchName;
  private final String patchVersion;
  private final String baseName;
  private final String baseVersion;
  /**
   * As an edited-folder exclude this is matched against whole relative paths, so it hits only a
   * file at the top of the folder.
   */
  private final String patchFileName;

  /**
   * Values are kept as given. GeneratePatch passes its first five arguments in this order.
   */
  public PatchSpec(
      String patchName,
      String patchVersion,
      String baseName,
      String baseVersion,
      String patchFileName) {
    this.patchName = patchName;
    this.patchVersion = patchVersion;
    this.baseName = baseName;
    this.baseVersion = baseVersion;
    this.patchFileName = patchFileName;
  }

  public String getPatchName() {
    return patchName;
  }

  public String getPatchVersion() {
    return patchVersion;
  }

  public String getBaseName() {
    return baseName;
  }

  public String getBaseVersion() {
    return baseVersion;
  }

  /** Name of the patch file written into each output folder. */
  public String getPatchFileName() {
    return patchFileName;
  }
}
