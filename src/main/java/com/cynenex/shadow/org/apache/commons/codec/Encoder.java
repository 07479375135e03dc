package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Defines common encoding methods for encoder classes.
 *
 */
public interface Encoder {

    /**
     * Encodes an object and returns the result as an object.
     *
     * @param source
     *                  An object to encode
     * @return The "encoded" object
     * @throws EncoderException
     *             An encoder exception is thrown if the encoder experiences a failure condition during the encoding process.
     */
    Object encode(Object source) throws EncoderException;

}
