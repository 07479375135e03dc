package com.cynenex.shadow.com.cynenex.shaderpatcher;

/**
 * What a patch file says about itself: the format version, the patch's and the base's identity,
 * the fingerprints of the base archive and of the archive the patch produces, and the generator.
 */
public final class PatchMetadata {
  /**
   * Gson writes these fields as the JSON keys of the patch file, so renaming one changes the file
   * format. The test reads patchName and resultFingerprint by name.
   */
  private final int formatVersion;
  private final String patchName;
  private final String patchVersion;
  private final String baseName;
  private final String baseVersion;
  /**
   * The test checks this against the SHA-256 of PackArchiver's tar of the base folder, not against
   * the folder itself.
   */
  private final BaseFingerprint baseFingerprint;
  private final BaseFingerprint resultFingerprint;
  private final String generator;

  public PatchMetadata(
      int formatVersion,
      String patchName,
      String patchVersion,
      String baseName,
      String baseVersion,
      BaseFingerprint baseFingerprint,
      BaseFingerprint resultFingerprint,
      String generator) {
    this.formatVersion = formatVersion;
    this.patchName = patchName;
    this.patchVersion = patchVersion;
    this.baseName = baseName;
    this.baseVersion = baseVersion;
    this.baseFingerprint = baseFingerprint;
    this.resultFingerprint = resultFingerprint;
    this.generator = generator;
  }

  public int getFormatVersion() {
    return formatVersion;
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

  /** Fingerprint of the base pack's archive, which the patch applies to. */
  public BaseFingerprint getBaseFingerprint() {
    return baseFingerprint;
  }

  /** Fingerprint of the edited pack's archive, which applying the patch produces. */
  public BaseFingerprint getResultFingerprint() {
    return resultFingerprint;
  }

  /** E.g. {@code shaderpatcher/1.0.0}. */
  public String getGenerator() {
    return generator;
  }
}
