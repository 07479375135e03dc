package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.PackIoException;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Packs a pack folder into a reproducible tar archive: regular files only, named by their path
 * relative to the folder with {@code /} separators, in sorted order, with no modification times
 * or owners, so that the same content always gives the same bytes.
 */
public final class PackArchiver {
  /** A log that drops every message. */
  public static final Consumer<String> NO_LOG = message -> {};

  private PackArchiver() {}

  /**
   * Writes {@code workDir/name.tar} from {@code packFolder}, leaving out the entries that {@code
   * exclude} (may be {@code null}) matches; stops once the files hold more than {@code maxBytes}.
   */
  public static Path toTar(
      Path packFolder,
      Path workDir,
      String name,
      Predicate<String> exclude,
      Consumer<String> log,
      long maxBytes)
      throws PackIoException {
    // Any existing file of this name in workDir is overwritten.
    Path tarFile = workDir.resolve(name + ".tar");
    try (Stream<Path> walk = Files.walk(packFolder);
        OutputStream file = new BufferedOutputStream(Files.newOutputStream(tarFile));
        TarArchiveOutputStream tar = new TarArchiveOutputStream(file, "UTF-8")) {
      // GNU mode lets entry names exceed 100 characters instead of failing on them.
      tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_GNU);
      // Names use / on every OS and are sorted as Strings, so the bytes do not depend on walk
      // order or platform. exclude sees these names, e.g. shaders/main.fsh.
      List<String> entries =
          walk.filter(Files::isRegularFile)
              .map(path -> packFolder.relativize(path).toString().replace('\\', '/'))
              .filter(entry -> exclude == null || !exclude.test(entry))
              .sorted()
              .collect(Collectors.toList());
      // total counts file content only, not tar headers. It is checked before each file is
      // written, so with maxBytes 5 a 5-byte file passes and a 6th byte fails.
      long total = 0;
      for (String entryName : entries) {
        Path path = packFolder.resolve(entryName);
        long size = Files.size(path);
        total += size;
        if (total > maxBytes) {
          // The partly written tar is left behind in workDir.
          throw new PackIoException(
              "The pack folder " + packFolder + " holds more than " + maxBytes + " bytes",
              packFolder,
              null);
        }
        TarArchiveEntry entry = new TarArchiveEntry(entryName);
        // A fixed time, empty owner names and mode 0644 keep the bytes the same across machines
        // and runs.
        entry.setModTime(0);
        entry.setUserName("");
        entry.setGroupName("");
        entry.setMode(0100644);
        entry.setSize(size);
        tar.putArchiveEntry(entry);
        Files.copy(path, tar);
        tar.closeArchiveEntry();
      }
      // This writes the end-of-archive blocks before the streams close.
      tar.finish();
      log.accept("Archived " + entries.size() + " files, " + total + " bytes, into " + tarFile);
    } catch (IOException e) {
      // The pack folder is the source even when writing the tar itself failed.
      throw new PackIoException(
          "Cannot archive the pack folder " + packFolder + ": " + e, packFolder, e);
    }
    return tarFile;
  }
}
