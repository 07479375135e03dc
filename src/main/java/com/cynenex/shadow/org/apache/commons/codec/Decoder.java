package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Defines common decoding methods for decoder classes.
 *
 */
public interface Decoder {

    /**
     * Decodes an object and returns the result.
     *
     * @param source
     *                  An object to decode
     * @return The "decoded" object
     * @throws DecoderException
     *             A decoder exception can be thrown for any number of reasons. Some good candidates are that the parameter passed to this method is null, a param cannot be cast
     *             to the appropriate type for a specific encoder.
     */
    Object decode(Object source) throws DecoderException;

}
