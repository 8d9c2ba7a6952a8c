import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * What Gradle's android.enableJetifier=true does, for a Maven build: rewrites the
 * android.support.* references in classes, resources and manifests of the listed AARs
 * to their androidx.* / com.google.android.material.* names.
 *
 * Run as a single-file source program (java Jetify.java IN_LIST OUT_DIR OUT_LIST) with
 * com.android.tools.build.jetifier:jetifier-processor on the class path.
 * IN_LIST / OUT_LIST: files of ':'-separated AAR paths. Libraries that need no rewrite
 * are listed unchanged; rewritten copies go to OUT_DIR. Order is kept.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        Path inList = Path.of(args[0]);
        File outDir = new File(args[1]);
        Path outList = Path.of(args[2]);
        outDir.mkdirs();
        for (File old : outDir.listFiles()) old.delete();

        Processor processor = Processor.Companion.createProcessor4(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false,  // reversedMode
                false,  // rewritingSupportLib
                true,   // useFallbackIfTypeIsMissing
                false,  // allowAmbiguousPackages
                true,   // stripSignatures
                null,   // dataBindingVersion
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());

        List<String> result = new ArrayList<>();
        String list = Files.exists(inList) ? Files.readString(inList).trim() : "";
        int n = 0;
        for (String path : list.split(File.pathSeparator)) {
            if (path.isEmpty()) continue;
            File in = new File(path);
            File out = new File(outDir, in.getName());
            if (out.exists()) out = new File(outDir, (++n) + "-" + in.getName());  // same file name, other group
            if (processor.isNewDependencyFile(in)) {  // an AndroidX/material artifact: never rewrite (AGP skips these too)
                result.add(in.getAbsolutePath());
                continue;
            }
            // copyUnmodifiedLibsAlso=false, skipLibsWithAndroidXReferences=true (as the Android Gradle plugin does)
            processor.transform2(Set.of(new FileMapping(in, out)), false, true);
            if (out.isFile()) {
                System.out.println("jetified " + in.getName());
                result.add(out.getAbsolutePath());
            } else {
                result.add(in.getAbsolutePath());
            }
        }
        Files.writeString(outList, String.join(File.pathSeparator, result));
    }
}
