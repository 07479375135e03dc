/*
 * Walks a small tree with NoopPathVisitor and checks that the walk finishes normally and leaves
 * the file in place.
 */
package com.cynenex.shadow.org.apache.commons.io.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

class NoopPathVisitorTest {
  @Test
  void walksATreeAndLeavesItAsItIs(@TempDir Path tmp) throws Exception {
    Path file = Files.writeString(Files.createDirectories(tmp.resolve("dir")).resolve("a"), "a");

    // walkFileTree returns the start path it was given.
    assertEquals(tmp, Files.walkFileTree(tmp, NoopPathVisitor.INSTANCE));
    assertTrue(Files.exists(file));
  }
}
