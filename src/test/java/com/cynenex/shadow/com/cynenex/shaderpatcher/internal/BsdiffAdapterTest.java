/*
 * Checks that bytes that are not a bsdiff payload make patch fail with the IOException that wraps
 * jbsdiff's errors.
 */
package com.cynenex.shadow.com.cynenex.shaderpatcher.internal;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import java.io.IOException;

class BsdiffAdapterTest {
  @Test
  void patchRefusesBytesThatAreNotABsdiffPayload() {
    assertThrows(
        IOException.class,
        () -> BsdiffAdapter.patch("base".getBytes(UTF_8), "not a patch".getBytes(UTF_8)));
  }
}
