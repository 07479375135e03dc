package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchMetadata;
import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Layout of a patch file: the magic {@code SHPATCH}, the length of the metadata JSON (4 bytes,
 * big-endian), the metadata as UTF-8 JSON, then the bsdiff payload.
 */
public final class PatchFileFormat {
  /** First bytes of every patch file. */
  public static final byte[] MAGIC = "SHPATCH".getBytes(StandardCharsets.US_ASCII);

  private PatchFileFormat() {}

  /** Writes a whole patch file to {@code out}. */
  public static void write(OutputStream out, PatchMetadata metadata, byte[] payload)
      throws IOException {
    // Gson writes PatchMetadata's fields, so their names are the JSON keys.
    byte[] json = new Gson().toJson(metadata).getBytes(StandardCharsets.UTF_8);
    DataOutputStream data = new DataOutputStream(out);
    data.write(MAGIC);
    // writeInt writes 4 bytes, big-endian. With 300 bytes of JSON the payload starts at byte 7 + 4
    // + 300 = 311.
    data.writeInt(json.length);
    data.write(json);
    data.write(payload);
    // This flushes without closing out, which stays the caller's to close.
    data.flush();
  }
}
