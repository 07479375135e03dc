package com.cynenex.shadow.com.cynenex.shaderpatcher.exception;

import java.nio.file.Path;

/** Reading a pack or writing a file failed. */
public class PackIoException extends ShaderPatcherException {
  private static final long serialVersionUID = 1L;

  /** @param message what went wrong; @param source the folder concerned; @param cause the cause. */
  public PackIoException(String message, Path source, Throwable cause) {
    super(message, source, cause);
  }
}
