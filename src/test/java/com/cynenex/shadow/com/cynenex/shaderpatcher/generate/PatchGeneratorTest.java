/*
 * Runs PatchGenerator end to end on small pack folders in a temporary folder. It then reads a
 * written patch file back byte by byte to check its layout and metadata, and checks that its
 * payload rebuilds the edited pack from the base archive. A second case checks that a failing run
 * names the missing folder and writes nothing.
 */
package com.cynenex.shadow.com.cynenex.shaderpatcher.generate;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchMetadata;
import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchSpec;
import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.ShaderPatcherException;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.BsdiffAdapter;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.HashUtils;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.PackArchiver;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.PatchFileFormat;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

class PatchGeneratorTest {
  /**
   * Also used by GenerateRequestTest; glow.shpatch is the file name each output folder must
   * receive.
   */
  static final PatchSpec SPEC = new PatchSpec("Glow", "1.1", "BasePack", "2.0", "glow.shpatch");

  @TempDir Path tmp;

  @Test
  void writesAPatchThatTurnsTheBaseIntoTheEditedPackIntoEveryOutputFolder() throws Exception {
    Path base = tmp.resolve("base");
    Path edited = tmp.resolve("edited");
    // The packs share one unchanged file and differ in one, and each has a file the other lacks;
    // the edited folder also holds a stale patch file that editedExclude must keep out.
    write(base, "pack.txt", "same");
    write(base, "shaders/main.fsh", "old");
    write(base, "shaders/old/gone.vsh", "gone");
    write(edited, "pack.txt", "same");
    write(edited, "shaders/main.fsh", "new");
    write(edited, "shaders/added.fsh", "added");
    write(edited, SPEC.getPatchFileName(), "an older patch");
    List<String> log = new ArrayList<>();

    GeneratedPatch patch =
        PatchGenerator.generate(
            GenerateRequest.builder(SPEC)
                .base(base)
                .edited(edited)
                .editedExclude(path -> path.equals(SPEC.getPatchFileName()))
                .addOutputDir(tmp.resolve("out1"))
                .addOutputDir(tmp.resolve("out2"))
                .debugLog(log::add)
                .build());

    List<Path> files = patch.getPatchFiles();
    // Patch files come back in the order the output folders were added, and the two files must be
    // byte-identical.
    assertEquals(List.of(tmp.resolve("out1/glow.shpatch"), tmp.resolve("out2/glow.shpatch")), files);
    byte[] file = Files.readAllBytes(files.get(0));
    assertArrayEquals(file, Files.readAllBytes(files.get(1)));
    PatchMetadata metadata = patch.getMetadata();
    assertEquals("shaderpatcher/dev", metadata.getGenerator());
    // Only the first log line is pinned, and it must name the base folder.
    assertEquals(List.of("Archiving the base pack " + base), log.subList(0, 1));

    // Follows the PatchFileFormat layout: magic, a big-endian int length, that many bytes of JSON,
    // and the rest as bsdiff payload.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(file));
    assertArrayEquals(PatchFileFormat.MAGIC, in.readNBytes(PatchFileFormat.MAGIC.length));
    JsonObject json =
        JsonParser.parseString(new String(in.readNBytes(in.readInt()), UTF_8)).getAsJsonObject();
    byte[] payload = in.readAllBytes();
    // Archiving the base again must give the bytes the generator fingerprinted, which holds only
    // because PackArchiver output is reproducible.
    byte[] baseTar =
        Files.readAllBytes(
            PackArchiver.toTar(base, tmp, "base", null, PackArchiver.NO_LOG, Long.MAX_VALUE));
    assertEquals(HashUtils.fingerprint(baseTar).getSha256(), metadata.getBaseFingerprint().getSha256());
    // Applying the payload to the base archive must give bytes whose hash matches the
    // resultFingerprint in the JSON header.
    byte[] result = BsdiffAdapter.patch(baseTar, payload);
    assertEquals(
        json.getAsJsonObject("resultFingerprint").get("sha256").getAsString(),
        HashUtils.fingerprint(result).getSha256());
    assertEquals("Glow", json.get("patchName").getAsString());
    // The removed file is gone, the changed one holds the new content, and glow.shpatch is absent.
    assertEquals(
        Map.of("pack.txt", "same", "shaders/added.fsh", "added", "shaders/main.fsh", "new"),
        entries(result));
  }

  @Test
  void missingPackFolderFailsAndWritesNothing() throws IOException {
    Path missing = tmp.resolve("missing");
    Path out = Files.createDirectories(tmp.resolve("out"));
    GenerateRequest request =
        GenerateRequest.builder(SPEC)
            .base(missing)
            .edited(write(tmp.resolve("edited"), "a.fsh", "a"))
            .addOutputDir(out)
            .build();

    ShaderPatcherException e =
        assertThrows(ShaderPatcherException.class, () -> PatchGenerator.generate(request));

    // The error must name the missing base folder, and out must still be empty, so no partial
    // patch is left behind.
    assertEquals(missing, e.getSource());
    try (Stream<Path> left = Files.list(out)) {
      assertEquals(0, left.count());
    }
  }

  /**
   * Returns root rather than the file, so a call can be passed directly as a pack folder argument.
   */
  static Path write(Path root, String name, String content) throws IOException {
    Path file = root.resolve(name);
    Files.createDirectories(file.getParent());
    Files.writeString(file, content);
    return root;
  }

  private static Map<String, String> entries(byte[] tar) throws IOException {
    Map<String, String> entries = new HashMap<>();
    try (TarArchiveInputStream in = new TarArchiveInputStream(new ByteArrayInputStream(tar))) {
      // Collects each entry's content as UTF-8, keyed by entry name, so entry order does not
      // matter.
      for (TarArchiveEntry entry; (entry = in.getNextEntry()) != null; ) {
        entries.put(entry.getName(), new String(in.readAllBytes(), UTF_8));
      }
    }
    return entries;
  }
}
