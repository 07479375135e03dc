// Stand-in for the relocated Apache Commons IO SimplePathVisitor: just the base class that the
// bundled NoopPathVisitor extends. Not the real class.
package com.cynenex.shadow.org.apache.commons.io.file;

import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;

/** A {@link SimpleFileVisitor} over {@link Path}s. */
public abstract class SimplePathVisitor extends SimpleFileVisitor<Path> {
}
