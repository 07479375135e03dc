/*
 * Checks two properties of PackArchiver.toTar: the tar bytes do not depend on file modification
 * times, and maxBytes limits the total content size.
 */
package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.PackIoException;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

class PackArchiverTest {
  @TempDir Path tmp;

  @Test
  void sameContentWithOtherModificationTimesGivesTheSameBytes() throws Exception {
    Path pack = Files.createDirectories(tmp.resolve("pack/shaders"));
    Files.writeString(pack.resolve("a.fsh"), "a");
    Files.writeString(pack.resolve("b.vsh"), "b");
    byte[] first = Files.readAllBytes(tar(tmp.resolve("pack"), "first", Long.MAX_VALUE));
    // Changing only timestamps must not change the output, since toTar writes a zero modification
    // time for every entry.
    Files.setLastModifiedTime(pack.resolve("a.fsh"), FileTime.fromMillis(0));
    Files.setLastModifiedTime(pack.resolve("b.vsh"), FileTime.fromMillis(1_600_000_000_000L));

    assertArrayEquals(first, Files.readAllBytes(tar(tmp.resolve("pack"), "second", Long.MAX_VALUE)));
  }

  @Test
  void moreThanMaxBytesOfContentIsRefused() throws Exception {
    Path pack = Files.createDirectories(tmp.resolve("pack"));
    Files.writeString(pack.resolve("a.fsh"), "12345");

    // Five bytes of content exceed a limit of four, and the exception names the pack folder; a
    // limit of exactly five passes, since only a total above maxBytes is refused.
    PackIoException e = assertThrows(PackIoException.class, () -> tar(pack, "big", 4));
    assertEquals(pack, e.getSource());
    tar(pack, "fits", 5);
  }

  private Path tar(Path pack, String name, long maxBytes) throws PackIoException {
    return PackArchiver.toTar(pack, tmp, name, null, PackArchiver.NO_LOG, maxBytes);
  }
}
