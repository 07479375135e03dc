/*
 * Command-line tool that builds a patch from a base pack folder and an edited pack folder. It maps
 * the positional arguments onto a PatchSpec and a GenerateRequest builder, then runs the
 * generator. It prints each written patch file and the identity and fingerprints recorded in the
 * metadata. A usage error exits with status 2 and a generation failure with status 1.
 */
import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchMetadata;
import com.cynenex.shadow.com.cynenex.shaderpatcher.PatchSpec;
import com.cynenex.shadow.com.cynenex.shaderpatcher.exception.ShaderPatcherException;
import com.cynenex.shadow.com.cynenex.shaderpatcher.generate.GenerateRequest;
import com.cynenex.shadow.com.cynenex.shaderpatcher.generate.GeneratedPatch;
import com.cynenex.shadow.com.cynenex.shaderpatcher.generate.PatchGenerator;

import java.nio.file.Path;

/**
 * Usage: GeneratePatch PATCH_NAME PATCH_VERSION BASE_NAME BASE_VERSION PATCH_FILE_NAME BASE_FOLDER
 * EDITED_FOLDER OUTPUT_FOLDER...
 */
public class GeneratePatch {
  public static void main(String[] args) {
    // Eight arguments is the minimum: five for the spec, the base and edited folders, and at least
    // one output folder.
    if (args.length < 8) {
      System.err.println(
          "usage: GeneratePatch PATCH_NAME PATCH_VERSION BASE_NAME BASE_VERSION PATCH_FILE_NAME"
              + " BASE_FOLDER EDITED_FOLDER OUTPUT_FOLDER...");
      System.exit(2);
    }
    PatchSpec spec = new PatchSpec(args[0], args[1], args[2], args[3], args[4]);
    // The edited folder leaves out any entry equal to the patch file name, so a patch left there
    // by an earlier run does not end up inside the result archive.
    GenerateRequest.Builder request =
        GenerateRequest.builder(spec)
            .base(Path.of(args[5]))
            .edited(Path.of(args[6]))
            .editedExclude(path -> path.equals(spec.getPatchFileName()))
            .debugLog(System.out::println);
    // Every argument from index 7 on adds one more output folder.
    for (int i = 7; i < args.length; i++) {
      request.addOutputDir(Path.of(args[i]));
    }
    try {
      GeneratedPatch patch = PatchGenerator.generate(request.build());
      patch.getPatchFiles().forEach(file -> System.out.println("Wrote " + file));
      PatchMetadata metadata = patch.getMetadata();
      System.out.println("Patch: " + metadata.getPatchName() + " " + metadata.getPatchVersion());
      System.out.println("Base: " + metadata.getBaseName() + " " + metadata.getBaseVersion());
      System.out.println(
          "Base archive: " + metadata.getBaseFingerprint().getSize() + " bytes, sha256 "
              + metadata.getBaseFingerprint().getSha256());
      System.out.println(
          "Result archive: " + metadata.getResultFingerprint().getSize() + " bytes, sha256 "
              + metadata.getResultFingerprint().getSha256());
      System.out.println("Generator: " + metadata.getGenerator());
    } catch (ShaderPatcherException e) {
      System.err.println("Error: " + e.getMessage());
      System.exit(1);
    }
  }
}
