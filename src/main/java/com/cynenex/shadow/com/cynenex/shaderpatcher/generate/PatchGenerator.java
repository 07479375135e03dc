package com.cynenex.shadow.com.cynenex.shaderpatcher.generate;

import com.cynenex.shadow.com.cynenex.shaderpatcher.BaseFingerprint;
import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchMetadata;
import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchSpec;
import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.PackIoException;
import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.PatchGenerationException;
import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.ShaderPatcherException;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.BsdiffAdapter;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.HashUtils;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.LibraryInfo;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.PackArchiver;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.PatchFileFormat;
import com.cynenex.shadow.com.cynenex.shaderpatcher.internal.TempDirs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Generates patch files.
 *
 * <pre>{@code
 * PatchGenerator.generate(
 *     GenerateRequest.builder(spec)              // the PatchSpec with the patch's own identity
 *         .base(baseShaderPackFolder)             // untouched pack
 *         .edited(editedShaderPackFolder)         // edited pack
 *         .editedExclude(path ->                  // what should NOT go into the patch
 *             path.equals(spec.getPatchFileName()))
 *         .addOutputDir(outputFolder)            // at least one destination; repeat as needed
 *         .debugLog(System.out::println)
 *         .build()
 * );
 * }</pre>
 *
 * <ul>
 *   <li><b>Invalid patch</b> caused by a diff that does not reproduce the edited pack: the
 *       self-check {@link BsdiffAdapter#patch applies the patch to the base} and compares the
 *       result byte by byte against the edited archive; if it is not identical, the file is not
 *       written.</li>
 *   <li>Files that should not end up in the patch can be left out of the edited pack's archive
 *       through the {@code editedExclude} predicate.</li>
 *   <li>The patch file is written atomically only after the computation and the self-check have
 *       finished.</li>
 * </ul>
 */
public final class PatchGenerator {
  private PatchGenerator() {}

  /** Generates one logical patch (with mirror copies) or throws without leaving a partial file. */
  public static GeneratedPatch generate(GenerateRequest request) throws ShaderPatcherException {
    PatchSpec spec = request.spec();
    Consumer<String> log = request.debugLog();

    Path work;
    try {
      // Holds both tar archives and is deleted in the finally block on every path, including
      // failures.
      work = TempDirs.create("shaderpatcher-gen-");
    } catch (IOException e) {
      throw new PackIoException("Cannot create a temporary folder: " + e.getMessage(), null, e);
    }
    try {
      log.accept("Archiving the base pack " + request.base());
      // Archived with a null filter, unlike the edited pack, which uses the request's exclude
      // predicate.
      Path baseTarFile = PackArchiver.toTar(request.base(), work, "base", null, log, Long.MAX_VALUE);
      log.accept("Archiving the edited pack " + request.edited());
      Path editedTarFile =
          PackArchiver.toTar(
              request.edited(), work, "edited", request.editedExclude(), log, Long.MAX_VALUE);

      // Both archives are loaded fully into memory, because diff, patch and the byte comparison
      // all work on whole arrays.
      byte[] baseTar = Files.readAllBytes(baseTarFile);
      byte[] editedTar = Files.readAllBytes(editedTarFile);
      // Fingerprints are taken from exactly the bytes that are diffed, so the metadata describes
      // the archives the payload was computed against.
      BaseFingerprint baseFingerprint = HashUtils.fingerprint(baseTar);
      BaseFingerprint editedFingerprint = HashUtils.fingerprint(editedTar);

      log.accept("Computing the patch");
      byte[] payload;
      try {
        payload = BsdiffAdapter.diff(baseTar, editedTar);
      } catch (IOException e) {
        throw new PatchGenerationException(
            "Could not compute the patch: " + e.getMessage(), null, e);
      }

      // This runs before anything is written. Any failure or mismatch throws, so no output folder
      // receives a patch that does not rebuild the edited archive.
      log.accept("Checking that the new patch reproduces the edited pack");
      byte[] reproduced;
      try {
        reproduced = BsdiffAdapter.patch(baseTar, payload);
      } catch (IOException e) {
        throw new PatchGenerationException(
            "Self-check failed: the new patch cannot be applied: " + e.getMessage(), null, e);
      }
      if (!Arrays.equals(reproduced, editedTar)) {
        throw new PatchGenerationException(
            "Self-check failed: applying the new patch to the base does not reproduce the edited pack",
            null,
            null);
      }

      PatchMetadata metadata =
          new PatchMetadata(
              1,
              spec.getPatchName(),
              spec.getPatchVersion(),
              spec.getBaseName(),
              spec.getBaseVersion(),
              baseFingerprint,
              editedFingerprint,
              LibraryInfo.generatorId());

      // The extra 1024 bytes only set the initial capacity for the metadata; the stream grows if
      // it needs more.
      ByteArrayOutputStream file = new ByteArrayOutputStream(payload.length + 1024);
      PatchFileFormat.write(file, metadata, payload);
      byte[] fileBytes = file.toByteArray();

      List<Path> written = new ArrayList<>();
      // Folders are written in order. If a later one fails, earlier folders keep their complete
      // file, because nothing is rolled back.
      for (Path dir : request.outputDirs()) {
        written.add(writeAtomically(dir, spec.getPatchFileName(), fileBytes));
      }
      return new GeneratedPatch(metadata, written);
    } catch (IOException e) {
      throw new PackIoException("Failed while generating the patch: " + e.getMessage(), null, e);
    } finally {
      TempDirs.deleteQuietly(work);
    }
  }

  /** Writes {@code dir/fileName} through a temporary file and a move within the same {@code dir}. */
  private static Path writeAtomically(Path dir, String fileName, byte[] bytes) throws IOException {
    // Creates missing output folders, including parents, so the caller need not prepare them.
    Files.createDirectories(dir);
    Path target = dir.resolve(fileName);
    // The temporary file sits in the target folder so the move stays on one file system and can be
    // an atomic rename.
    Path temp = Files.createTempFile(dir, ".shaderpatcher-", ".tmp");
    try {
      Files.write(temp, bytes);
      try {
        Files.move(
            temp,
            target,
            StandardCopyOption.REPLACE_EXISTING,
            StandardCopyOption.ATOMIC_MOVE);
      } catch (AtomicMoveNotSupportedException e) {
        // Fallback for file systems that cannot rename atomically; readers may then briefly see
        // the replace happen in a non-atomic way.
        Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
      }
    } finally {
      // After a successful move the temporary file is gone, so this only removes leftovers from a
      // failed write or move.
      Files.deleteIfExists(temp);
    }
    return target;
  }
}
