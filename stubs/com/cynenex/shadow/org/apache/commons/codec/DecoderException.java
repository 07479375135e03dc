// Stand-in for the relocated Apache Commons Codec DecoderException: a plain checked exception, as
// the bundled codec interfaces need it. Not the real class.
package com.cynenex.shadow.org.apache.commons.codec;

/** Thrown when decoding fails. */
public class DecoderException extends Exception {
  /**
   * Unlike Commons Codec's, this has no message or cause constructors.
   */
  private static final long serialVersionUID = 1L;
}
