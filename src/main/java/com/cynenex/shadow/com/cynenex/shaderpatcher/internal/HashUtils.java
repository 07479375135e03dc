/*
 * Turns archive bytes into a BaseFingerprint holding their length and lowercase hex SHA-256
 * digest.
 */
package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import com.cynenex.shadow.com.cynenex.shaderpatcher.BaseFingerprint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/** SHA-256 fingerprints of archives. */
public final class HashUtils {
  private HashUtils() {}

  /** Size and lowercase hex SHA-256 of {@code bytes}. */
  public static BaseFingerprint fingerprint(byte[] bytes) {
    try {
      byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
      return new BaseFingerprint(bytes.length, HexFormat.of().formatHex(digest));
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide SHA-256, so a missing algorithm means a broken runtime,
      // not a recoverable failure.
      throw new IllegalStateException("SHA-256 is not available", e);
    }
  }
}
