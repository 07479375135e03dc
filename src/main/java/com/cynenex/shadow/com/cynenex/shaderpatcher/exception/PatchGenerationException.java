package com.cynenex.shadow.com.cynenex.shaderpatcher.exception;

import java.nio.file.Path;

/**
 * Generating a patch failed: the input folders were invalid or producing the patch did not succeed.
 */
public class PatchGenerationException extends ShaderPatcherException {
  private static final long serialVersionUID = 1L;

  /** @param message what went wrong; @param source the folder concerned; @param cause the cause. */
  public PatchGenerationException(String message, Path source, Throwable cause) {
    // Both source and cause may be null; the generator passes null for both when its self-check
    // finds a mismatch.
    super(message, source, cause);
  }
}
