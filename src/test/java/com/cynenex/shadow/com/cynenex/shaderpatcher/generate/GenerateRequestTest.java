/*
 * Checks that GenerateRequest.Builder rejects null arguments with IllegalArgumentException and
 * will not build while required parts are missing.
 */
package com.cynenex.shadow.com.cynenex.shaderpatcher.generate;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import java.nio.file.Path;

class GenerateRequestTest {
  @Test
  void builderRefusesAnIncompleteRequest() {
    assertThrows(IllegalArgumentException.class, () -> GenerateRequest.builder(null));
    GenerateRequest.Builder builder = GenerateRequest.builder(PatchGeneratorTest.SPEC);
    assertThrows(IllegalArgumentException.class, () -> builder.addOutputDir(null));
    assertThrows(IllegalArgumentException.class, () -> builder.debugLog(null));
    builder.base(Path.of("base"));
    // With only a base set, build throws; once edited is also set it still throws, because no
    // output folder has been added.
    assertThrows(IllegalStateException.class, builder::build);
    builder.edited(Path.of("edited"));
    assertThrows(IllegalStateException.class, builder::build);
  }
}
