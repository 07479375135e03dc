package com.cynenex.shadow.com.cynenex.shaderpatcher;

/** Size and SHA-256 (lowercase hex) of a pack archive. */
public final class BaseFingerprint {
  private final long size;
  private final String sha256;

  /**
   * This class also describes the result archive, and its values are stored as given.
   */
  public BaseFingerprint(long size, String sha256) {
    this.size = size;
    this.sha256 = sha256;
  }

  public long getSize() {
    return size;
  }

  public String getSha256() {
    return sha256;
  }
}
