package com.cynenex.shadow.com.cynenex.shaderpatcher.generate;

import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchMetadata;

import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

/**
 * Result of {@link PatchGenerator#generate}: the identity of the written patch and where the file
 * ended up.
 */
public final class GeneratedPatch {
  private final PatchMetadata metadata;
  private final List<Path> patchFiles;

  GeneratedPatch(PatchMetadata metadata, List<Path> patchFiles) {
    this.metadata = metadata;
    // Wrapped without a copy; the list the generator passes in is its own and holds one path per
    // output folder, in request order.
    this.patchFiles = Collections.unmodifiableList(patchFiles);
  }

  public PatchMetadata getMetadata() {
    return metadata;
  }

  /** Final paths of the patch files (one per requested output folder). */
  public List<Path> getPatchFiles() {
    return patchFiles;
  }
}
