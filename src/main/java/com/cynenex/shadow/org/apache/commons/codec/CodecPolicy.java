package com.cynenex.shadow.org.apache.commons.codec;

/**
 * Defines a policy to use when an incompatible value is decoded.
 * <p>
 * This enumeration defines constants that allow specifying the processing to use when invalid or overflow data is encountered.
 * </p>
 */
public enum CodecPolicy {
    /**
     * Use an error or fault to indicate invalid processing. This value requests that, the decoder should throw an exception if the last processed buffer just
     * decoded a result containing an overflow or if a character is found that is not valid for encoding.
     */
    STRICT,

    /**
     * Use a lenient processing policy. It is important to note that the definition of lenient is defined by the method processing the data and has no standard
     * definition.
     */
    LENIENT
}
