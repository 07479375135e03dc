package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import io.sigpipe.jbsdiff.Diff;
import io.sigpipe.jbsdiff.InvalidHeaderException;
import io.sigpipe.jbsdiff.Patch;
import org.apache.commons.compress.compressors.CompressorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** bsdiff through jbsdiff, with its checked exceptions turned into {@link IOException}. */
public final class BsdiffAdapter {
  private BsdiffAdapter() {}

  /** The bsdiff payload that turns {@code base} into {@code edited}. */
  public static byte[] diff(byte[] base, byte[] edited) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      Diff.diff(base, edited, out);
    } catch (CompressorException | InvalidHeaderException e) {
      // Wrapping keeps jbsdiff's exception types out of callers' signatures, and the original
      // stays as the cause.
      throw new IOException(e.getMessage(), e);
    }
    return out.toByteArray();
  }

  /** Applies the bsdiff {@code patch} to {@code base}. */
  public static byte[] patch(byte[] base, byte[] patch) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      Patch.patch(base, patch, out);
    } catch (CompressorException | InvalidHeaderException e) {
      // Bytes that are not a bsdiff payload end up here as IOException, as BsdiffAdapterTest
      // checks.
      throw new IOException(e.getMessage(), e);
    }
    return out.toByteArray();
  }
}
