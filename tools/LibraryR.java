import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes one R.java per unpacked AAR, as the Android Gradle plugin does: only the symbols listed
 * in that AAR's R.txt, with the ids of the final (app) resource table from aapt's R.txt.
 * Run with the JDK's single-file launcher:
 *   java tools/LibraryR.java APP_R_TXT AARS_DIR OUT_DIR APP_PACKAGE
 */
public class LibraryR {
    record Sym(String javaType, String type, String name, String value) {}

    public static void main(String[] args) throws IOException {
        Path appRTxt = Paths.get(args[0]), aars = Paths.get(args[1]), out = Paths.get(args[2]);
        String appPackage = args[3];
        Map<String, Sym> table = new HashMap<>();
        for (String line : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
            Sym s = parse(line);
            if (s != null) table.put(s.type + "/" + s.name, s);
        }
        Pattern pkg = Pattern.compile("\\spackage=\"([^\"]+)\"");
        Set<String> done = new HashSet<>(Set.of(appPackage));
        List<Path> dirs;
        try (Stream<Path> st = Files.list(aars)) { dirs = st.filter(Files::isDirectory).sorted().toList(); }
        int written = 0;
        for (Path dir : dirs) {
            Path rtxt = dir.resolve("R.txt"), manifest = dir.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(manifest)) continue;
            Matcher m = pkg.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
            if (!m.find() || !done.add(m.group(1))) continue;
            String p = m.group(1);
            SortedMap<String, List<Sym>> byType = new TreeMap<>();
            int missing = 0;
            for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
                Sym s = parse(line);
                if (s == null) continue;
                Sym real = table.get(s.type + "/" + s.name);
                if (real == null) { missing++; continue; }
                byType.computeIfAbsent(s.type, k -> new ArrayList<>()).add(real);
            }
            StringBuilder sb = new StringBuilder("/* Generated from ").append(dir.getFileName())
                .append("/R.txt. Do not edit. */\npackage ").append(p).append(";\n\npublic final class R {\n");
            for (Map.Entry<String, List<Sym>> e : byType.entrySet()) {
                sb.append("  public static final class ").append(e.getKey()).append(" {\n");
                for (Sym s : e.getValue()) {
                    sb.append("    public static ").append(s.javaType).append(' ').append(s.name).append(" = ")
                      .append(s.javaType.equals("int[]") ? "{ " + s.value + " }" : s.value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = out.resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString(), StandardCharsets.UTF_8);
            written++;
            if (missing > 0) System.out.println("LibraryR: " + p + ": " + missing + " R.txt symbols not in the final table (left out)");
        }
        System.out.println("LibraryR: wrote " + written + " library R classes");
    }

    // "int attr foo 0x7f010000"  |  "int[] styleable Foo { 0x7f010000, 0x7f010001 }"
    static Sym parse(String line) {
        String[] f = line.trim().split("\\s+", 4);
        if (f.length < 4) return null;
        String value = f[3];
        if (f[0].equals("int[]")) value = value.replaceAll("^\\{\\s*|\\s*}$", "");
        return new Sym(f[0], f[1], f[2], value);
    }
}
