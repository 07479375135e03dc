package com.cynenex.shadow.com.cynenex.shaderpatcher.exception;

import java.nio.file.Path;

/** Base of the library's checked exceptions; keeps the folder or file concerned, if any. */
public class ShaderPatcherException extends Exception {
  private static final long serialVersionUID = 1L;

  /**
   * This field is transient because Path need not be serializable, so after deserialization
   * getSource gives null.
   */
  private final transient Path source;

  /** @param message what went wrong; @param source the folder concerned; @param cause the cause. */
  public ShaderPatcherException(String message, Path source, Throwable cause) {
    super(message, cause);
    this.source = source;
  }

  /** The folder or file concerned, or {@code null}. */
  public Path getSource() {
    return source;
  }
}
