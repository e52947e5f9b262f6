// Rewrites unpacked AAR res folders so that Debian's aapt (v1) links them (build/resources.sh runs it):
// <id> tags, <macro> values, format= on android: attrs in styleables, fraction dimens, forward @id in
// layouts, -v31+ folders (dynamic colours) and android:lStar (API 31, kept as android:identifier; see resources.sh).
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class FixRes {
    public static void main(String[] args) throws Exception {
        List<Path> files = new ArrayList<>();
        for (String a : args) {
            try (Stream<Path> s = Files.list(Paths.get(a))) {
                for (Path d : s.collect(Collectors.toList())) {
                    Matcher v = Pattern.compile("-v(\\d+)").matcher(d.getFileName().toString());
                    if (v.find() && Integer.parseInt(v.group(1)) >= 31) { delete(d); continue; }
                    try (Stream<Path> f = Files.list(d)) { f.filter(p -> p.toString().endsWith(".xml")).forEach(files::add); }
                }
            }
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
        for (Path p : files) {
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern macroRef = Pattern.compile("@macro/(\\w+)");
        for (Path p : files) {
            String t = Files.readString(p), o = t;
            t = macro.matcher(t).replaceAll("");
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = macroRef.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("(<attr name=\"android:\\w+\")\\s+format=\"[^\"]*\"", "$1")
                 .replaceAll("<attr format=\"[^\"]*\" (name=\"android:\\w+\")", "<attr $1")
                 .replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>")
                 .replace("\"android:lStar\"", "\"android:identifier\"");
            if (!p.getParent().getFileName().toString().startsWith("values")) t = t.replace("\"@id/", "\"@+id/");
            if (!t.equals(o)) Files.writeString(p, t);
        }
    }

    static void delete(Path d) throws Exception {
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
