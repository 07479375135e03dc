package com.cynenex.shadow.com.cynenex.shaderpatcher.generate;

import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchSpec;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.PackArchiver;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Everything the {@linkplain PatchGenerator generator} needs: the patch's identity, the two real
 * packs (the untouched one and the edited one), the output folders and, optionally, a filter for
 * what to exclude from the archive and a log callback.
 *
 * <p>Built with {@link #builder(PatchSpec)}.
 */
public final class GenerateRequest {
  private final PatchSpec spec;
  private final Path base;
  private final Path edited;
  private final Predicate<String> editedExclude;
  private final List<Path> outputDirs;
  private final Consumer<String> debugLog;

  private GenerateRequest(Builder builder) {
    this.spec = builder.spec;
    this.base = builder.base;
    this.edited = builder.edited;
    this.editedExclude = builder.editedExclude;
    // Copied so that later addOutputDir calls on the same builder do not change a request that has
    // already been built.
    this.outputDirs = Collections.unmodifiableList(new ArrayList<>(builder.outputDirs));
    this.debugLog = builder.debugLog;
  }

  public static Builder builder(PatchSpec spec) {
    // The spec is checked here so a Builder never holds a null spec; build() therefore checks only
    // the packs and the output folders.
    if (spec == null) {
      throw new IllegalArgumentException("spec is required");
    }
    return new Builder(spec);
  }

  PatchSpec spec() {
    return spec;
  }

  Path base() {
    return base;
  }

  Path edited() {
    return edited;
  }

  Predicate<String> editedExclude() {
    return editedExclude;
  }

  List<Path> outputDirs() {
    return outputDirs;
  }

  Consumer<String> debugLog() {
    return debugLog;
  }

  /**
   * Builder for {@link GenerateRequest}. The {@link PatchSpec} is fixed via {@link
   * GenerateRequest#builder(PatchSpec)} and does not belong here: {@link #build()} only checks the
   * packs and the output folders.
   */
  public static final class Builder {
    private final PatchSpec spec;
    private Path base;
    private Path edited;
    /**
     * May stay null, because build() does not require it; the base pack is archived with a null
     * filter as well.
     */
    private Predicate<String> editedExclude;
    private final List<Path> outputDirs = new ArrayList<>();
    /**
     * Defaults to a no-op logger so the generator can call accept without null checks;
     * debugLog(null) is rejected to keep that true.
     */
    private Consumer<String> debugLog = PackArchiver.NO_LOG;

    private Builder(PatchSpec spec) {
      this.spec = spec;
    }

    /** The untouched base pack. */
    public Builder base(Path base) {
      this.base = base;
      return this;
    }

    /** The edited pack. */
    public Builder edited(Path edited) {
      this.edited = edited;
      return this;
    }

    /**
     * Predicate over the relative paths of the edited pack's entries: entries matching it are NOT
     * included in its archive.
     */
    public Builder editedExclude(Predicate<String> exclude) {
      this.editedExclude = exclude;
      return this;
    }

    /**
     * Folder that will receive the resulting patch file. This may be called several times to write
     * the same file to more than one folder.
     */
    public Builder addOutputDir(Path dir) {
      // Rejected here so the error points at the caller rather than at the write step. Duplicates
      // are kept, and the same folder given twice is simply written twice.
      if (dir == null) {
        throw new IllegalArgumentException("dir is required");
      }
      this.outputDirs.add(dir);
      return this;
    }

    public Builder debugLog(Consumer<String> debugLog) {
      if (debugLog == null) {
        throw new IllegalArgumentException("debugLog is required");
      }
      this.debugLog = debugLog;
      return this;
    }

    public GenerateRequest build() {
      // Only the packs are checked; the filter and the logger are optional.
      if (base == null || edited == null) {
        throw new IllegalStateException("base and edited are required");
      }
      if (outputDirs.isEmpty()) {
        throw new IllegalStateException("at least one output folder is required (addOutputDir)");
      }
      return new GenerateRequest(this);
    }
  }
}
