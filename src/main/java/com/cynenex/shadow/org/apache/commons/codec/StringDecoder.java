package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Narrows Decoder to strings: decode(String) overloads the inherited decode(Object) rather than
 * replacing it.
 */
public interface StringDecoder extends Decoder {

    /**
     * Decodes a String and returns a String.
     *
     * @param source
     *                  the String to decode
     * @return the decoded String
     * @throws DecoderException
     *             thrown if there is an error condition during the decoding process.
     */
    String decode(String source) throws DecoderException;

}
