package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Defines common encoding methods for byte array encoders.
 *
 */
public interface BinaryEncoder extends Encoder {

    /**
     * Encodes a byte array and return the encoded data in a byte array.
     *
     * @param source
     *            Data to be encoded.
     * @return A byte array containing the encoded data.
     * @throws EncoderException
     *             thrown if the Encoder encounters a failure condition during the encoding process.
     */
    byte[] encode(byte[] source) throws EncoderException;

}
