package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

/** Temporary work folders. */
public final class TempDirs {
  private TempDirs() {}

  /** Creates a new temporary folder whose name starts with {@code prefix}. */
  public static Path create(String prefix) throws IOException {
    return Files.createTempDirectory(prefix);
  }

  /** Deletes {@code dir} with everything inside it, ignoring failures. */
  public static void deleteQuietly(Path dir) {
    try (Stream<Path> paths = Files.walk(dir)) {
      // Reverse order puts children before their parents, so each folder is empty when it is
      // deleted. Failed deletes are skipped silently.
      paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
    } catch (IOException | UncheckedIOException e) {
      // nothing to do: the folder is left behind
    }
  }
}
