#!/usr/bin/env python3
"""Whole-tree compile: every source file of src/main/java and stubs/ (Kotlin, then Java), all errors by file and
the counts per part of the GUIDE. With --update-excluded it also finds the largest set of files that compiles
together (dropping files with errors until none is left) and writes the rest to build/excluded-sources.txt.
Needs `mvn generate-sources` first (build/whole-tree-compile.sh runs it)."""
import collections, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC, STUBS, GEN = f"{ROOT}/src/main/java", f"{ROOT}/target/stub-sources", f"{ROOT}/target/generated-sources/r"
W = f"{ROOT}/target/whole"
PARTS = [("lifestyle-tools", "com/fenbetec/mtrmobile/lifestyle/tools/"), ("lifestyle-screens", "com/fenbetec/mtrmobile/lifestyle/"),
         ("v3-home", "com/fenbetec/mtrmobile/v3/ui/main/"), ("v3-screens", "com/fenbetec/mtrmobile/v3/ui/"),
         ("v3-home", "com/fenbetec/mtrmobile/v3/"), ("mobile-core", "com/fenbetec/mtrmobile/"), ("app-bindings", "app/binding"),
         ("app-bindings", "app/databinding"), ("app", "app/"), ("sdks", "com/"), ("sdks", "compat/")]
JAVAC_ERR = re.compile(r"^(\S+?\.java):(\d+): error: (.*)")
KOTLIN_ERR = re.compile(r"^(?:e: (?:file://)?)?(\S+?\.kt):(\d+):(\d+):? (?:error: )?(.*)")


def part(path):
    if path.startswith(STUBS):
        return "stubs"
    rel = os.path.relpath(path, SRC)
    return next((p for p, pre in PARTS if rel.startswith(pre)), "one-word")


def sources(ext, roots=(SRC, STUBS, GEN)):
    """The source files under roots, less the copies that stay out of the build (build/out-of-build.txt)."""
    out = {f"{SRC}/{l.split('#')[0].strip()}" for l in open(f"{ROOT}/build/out-of-build.txt") if l.split('#')[0].strip()}
    return sorted(p for r in roots if os.path.isdir(r) for d, _, fs in os.walk(r) for f in fs
                  if f.endswith(ext) and (p := os.path.join(d, f)) not in out)


def classpath():
    cp = open(f"{ROOT}/target/whole-cp.txt").read().strip()
    return f"{ROOT}/target/aar/classes:{cp}"


def run(cmd, log):
    with open(log, "w") as out:
        rc = subprocess.run(cmd, stdout=out, stderr=subprocess.STDOUT, cwd=ROOT).returncode
    return rc, open(log, errors="replace").read().splitlines()


def errors(result, pattern):
    rc, lines = result
    found = collections.defaultdict(list)
    for i, line in enumerate(lines):
        m = pattern.match(line)
        if m and (pattern is JAVAC_ERR or line.startswith("e: ") or ": error: " in line):
            # javac names the missing symbol and its place on the lines that follow
            more = [l.strip() for l in lines[i + 1:i + 6] if l.startswith(("  symbol:", "  location:"))]
            found[os.path.abspath(os.path.join(ROOT, m.group(1)))].append(" | ".join([line, *more]))
    if rc and not found:
        sys.exit("the compiler failed with no error by file:\n" + "\n".join(lines[:20]))
    return found


def kotlinc(kt_files, java_roots, out, log):
    """Kotlin files, with the Java sources given as roots to read; returns errors by file."""
    if not kt_files:
        return {}
    kcp = open(f"{ROOT}/target/kotlinc-cp.txt").read().strip()
    args = [*kt_files, *java_roots]
    open(f"{W}/kotlinc.args", "w").write("\n".join(args))
    return errors(run(["java", "-Xmx8g", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler", "-no-stdlib", "-no-reflect",
                       "-jvm-target", "17", "-nowarn", "-Xnullability-annotations=@android.annotation:warn", "-cp", classpath(), "-d", out, f"@{W}/kotlinc.args"], log), KOTLIN_ERR)


def javac(java_files, kotlin_out, out, log):
    open(f"{W}/javac.args", "w").write("\n".join(java_files))
    return errors(run(["javac", "-J-Xmx8g", "-nowarn", "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                       "-cp", f"{kotlin_out}:{classpath()}", "-d", out, f"@{W}/javac.args"], log), JAVAC_ERR)


def report(errs):
    by_file = sorted(errs.items())
    with open(f"{W}/errors-by-file.txt", "w") as f:
        for path, lines in by_file:
            f.write(f"== {os.path.relpath(path, ROOT)} ({len(lines)})\n" + "\n".join(lines) + "\n")
    counts = collections.defaultdict(lambda: [0, 0])
    for path, lines in by_file:
        counts[part(path)][0] += len(lines)
        counts[part(path)][1] += 1
    print(f"{'part':<18}{'errors':>8}{'files':>7}")
    for p in sorted(counts):
        print(f"{p:<18}{counts[p][0]:>8}{counts[p][1]:>7}")
    print(f"{'total':<18}{sum(c[0] for c in counts.values()):>8}{sum(c[1] for c in counts.values()):>7}")
    print(f"errors by file: {os.path.relpath(W, ROOT)}/errors-by-file.txt")


def link_tree(files, tree):
    """A tree of links to the given files of src/main/java, so that kotlinc reads no other Java file."""
    import shutil
    shutil.rmtree(tree, ignore_errors=True)
    for f in files:
        dst = f"{tree}/{os.path.relpath(f, SRC)}"
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(f, dst)
    return sorted(f"{tree}/{os.path.relpath(f, SRC)}" for f in files if f.endswith(".kt"))


def whole():
    import shutil
    shutil.rmtree(f"{W}/out", ignore_errors=True)
    kt_files = link_tree(sources(".java", (SRC,)) + sources(".kt", (SRC,)), f"{W}/all")
    kt = {os.path.realpath(p): e for p, e in kotlinc(kt_files, [f"{W}/all", STUBS, GEN], f"{W}/out/kotlin", f"{W}/kotlinc.log").items()}
    jv = javac(sources(".java"), f"{W}/out/kotlin", f"{W}/out/java", f"{W}/javac.log")
    report({**kt, **jv})


def update_excluded():
    """Drop files with errors until the rest compiles (a Java stand-in may use project classes, so it may drop too);
    the Kotlin stand-ins and the generated R must compile whole."""
    import glob, shutil
    shutil.rmtree(STUBS)  # all stand-ins, also those that the list leaves out now
    for d in sorted(glob.glob(f"{ROOT}/stubs/*/")):
        shutil.copytree(d, STUBS, dirs_exist_ok=True)
    keep = set(sources(".java", (SRC, STUBS)) + sources(".kt", (SRC,)))
    tree = f"{W}/subset"
    for rnd in range(1, 200):
        keep &= set(sources(".java", (SRC, STUBS)) + sources(".kt", (SRC,)))  # files may move while this runs
        shutil.rmtree(f"{W}/sub-out", ignore_errors=True)
        kt_files = link_tree({f for f in keep if f.startswith(SRC)}, tree)
        bad = {os.path.realpath(p) for p in kotlinc(kt_files, [tree, STUBS, GEN], f"{W}/sub-out/kotlin", f"{W}/sub-kotlinc.log")}
        if not bad:
            java = sorted(f for f in keep if f.endswith(".java")) + sources(".java", (GEN,))
            bad = set(javac(java, f"{W}/sub-out/kotlin", f"{W}/sub-out/java", f"{W}/sub-javac.log"))
        print(f"round {rnd}: {len(keep)} kept, {len(bad)} with errors", flush=True)
        if not bad:
            break
        if bad and not bad & keep:
            sys.exit(f"errors in Kotlin stand-ins or generated R: {sorted(bad - keep)[:5]}")
        # a stand-in drops only when no project file has errors: javac's recovery from many errors misleads it
        keep -= {f for f in bad if f.startswith(SRC)} or bad
    out = sorted(os.path.relpath(f, SRC) for f in set(sources(".java", (SRC,)) + sources(".kt", (SRC,))) - keep)
    out += sorted(os.path.relpath(p, ROOT) for f in set(sources(".java", (STUBS,))) - keep
                  for p in glob.glob(f"{ROOT}/stubs/*/{os.path.relpath(f, STUBS)}"))
    with open(f"{ROOT}/build/excluded-sources.txt", "w") as f:
        f.write("# Files of src/main/java (and stubs/, named from the root) that the CI build leaves out: they don't compile\n"
                "# yet (build/whole-tree-compile.sh lists their errors). Delete a line to bring a file in.\n" + "\n".join(out) + "\n")
    print(f"{len(keep)} files in the build, {len(out)} left out (build/excluded-sources.txt)")


if __name__ == "__main__":
    update_excluded() if "--update-excluded" in sys.argv else whole()
