package com.cynenex.shadow.org.apache.commons.io.file;

/**
 * Visitor that does nothing.
 */
public class NoopPathVisitor extends SimplePathVisitor {

    /**
     * Reusable no-op instance.
     */
    public static final NoopPathVisitor INSTANCE = new NoopPathVisitor();

}
