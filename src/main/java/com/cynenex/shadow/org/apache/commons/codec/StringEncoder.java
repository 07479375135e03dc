package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Narrows Encoder to strings: encode(String) overloads the inherited encode(Object), so both forms
 * remain callable.
 */
public interface StringEncoder extends Encoder {

    /**
     * Encodes a String and returns a String.
     *
     * @param source
     *                  the String to encode
     * @return the encoded String
     * @throws EncoderException
     *                              thrown if there is an error condition during the Encoding process.
     */
    String encode(String source) throws EncoderException;

}
