#!/usr/bin/env python3
"""Writes src/main/java/com/fenbetec/mtrmobile/R.java (the 20 given pieces merged, plus the entries code reads and
the pieces lack) and src/main/res (public.xml pinning every R id, placeholder values, drawables, layouts...).
Run once from the project root after build/resources.sh has unpacked the AAR res (target/res/aar): the library names
come from there, so library resources are pinned but not redefined. Existing res files are kept (hand-made ones win).
Usage: python3 build/tools/gen_res.py"""
import collections, colorsys, glob, os, re, subprocess, zlib

FIRST = "98542b97c019a30a7bd3827107904044e788787d"
RDIR = "src/main/java/com/fenbetec/mtrmobile"
RES = "src/main/res"
# aapt v1 wants attr as the first type (0x01): the given attr ids 0x7f04xxxx (in the styleable arrays) move there
BYTES = {"anim": 0x02, "array": 0x03, "attr": 0x01, "bool": 0x05, "color": 0x06, "dimen": 0x07, "drawable": 0x08,
         "id": 0x09, "integer": 0x0a, "layout": 0x0c, "raw": 0x10, "string": 0x11, "style": 0x12, "xml": 0x14}
ODD = {"ViewIds": "id", "IdResources": "id", "QrViewIds": "id"}
GEN_PKGS = {"com.fenbetec.mtrqrcode", "com.zenmeria.pmpmapsdk", "com.zenmeria.locationmanager", "com.airbnb.lottie",
            "com.google.android.material", "com.google.maps.android", "com.microsoft.windowsazure.messaging",
            "com.brabeto.sjqr", "com.brabeto.tpqr", "com.zenmeria.starbeacon.analyticssdk",
            "com.zenmeria.starbeacon.beaconsdk.decoder.remotedecode", "com.zenmeria.starbeacon.locationsdk",
            "com.zenmeria.starbeacon.network.databundle"}
APP = "com.fenbetec.mtrmobile"


def git_show(path):
    return subprocess.run(["git", "show", f"{FIRST}:{path}"], capture_output=True, text=True, check=True).stdout


# ---- 1. the given pieces: blocks of (inner class, header, body lines, closing) ----
pieces = [f"{RDIR}/R.java"] + [f"{RDIR}/R.{i}.java" for i in range(2, 21)]
blocks = collections.OrderedDict()  # inner -> list of body lines
headers = {}
given = collections.defaultdict(dict)  # type -> name -> value
styleable_arrays, styleable_index = {}, {}
for p in pieces:
    lines = git_show(p).splitlines()
    cls, depth, brace = None, 0, False
    for ln in lines:
        m = re.match(r"\s*public (?:static final|final static) class (\w+)\s*(\{?)\s*$", ln)
        if m and depth == 1:
            cls = m.group(1)
            headers.setdefault(cls, ln if m.group(2) else ln + " {")
            blocks.setdefault(cls, [])
            depth += 1
            brace = not m.group(2)  # "{" on the next line
            continue
        if cls is not None and brace and ln.strip() == "{":
            brace = False
            continue
        if cls is not None and depth == 2 and re.match(r"\s*\}\s*$", ln):
            cls, depth = None, 1
            continue
        if cls is not None:
            blocks[cls].append(ln)
            depth += ln.count("{") - ln.count("}")
            continue
        depth += ln.count("{") - ln.count("}")
text_by_cls = {c: "\n".join(b) for c, b in blocks.items()}
for c, t in text_by_cls.items():
    typ = ODD.get(c, c)
    if typ == "styleable":
        for m in re.finditer(r"int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}", t):
            styleable_arrays[m.group(1)] = [int(x, 0) for x in re.findall(r"0x[0-9a-fA-F]+|\d+", m.group(2))]
        for m in re.finditer(r"static int (\w+)\s*=\s*(\d+)\s*;", t):
            styleable_index[m.group(1)] = int(m.group(2))
        continue
    for m in re.finditer(r"static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", t):
        v = int(m.group(2), 0)
        if typ == "id" and v >> 16 == 0x7f0a:  # R.5's ids carry the integer type byte; the id type is 0x09
            v = 0x7f090000 | (v & 0xffff)
        given[typ][m.group(1)] = v


def split_index(field, arrays):
    best = max((a for a in arrays if field.startswith(a + "_")), key=len, default=None)
    return (best, field[len(best) + 1:]) if best else (None, None)


given_attr = {}  # attr name (android:x for framework) -> id
for f, i in styleable_index.items():
    a, attr = split_index(f, styleable_arrays)
    if a is None or i >= len(styleable_arrays[a]):
        continue
    v = styleable_arrays[a][i]
    given_attr[("android:" + attr[8:]) if v >> 24 == 1 else attr] = v if v >> 24 == 1 else 0x7f010000 | (v & 0xffff)
app_given_attr = {k: v for k, v in given_attr.items() if not k.startswith("android:")}

# ---- 2. library names (from the AAR res linked alone) ----
lib = collections.defaultdict(dict)  # type -> R field name -> resource name
os.makedirs("target/res/lib", exist_ok=True)
open("target/res/lib/AndroidManifest.xml", "w").write('<manifest package="%s"/>' % APP)
subprocess.run(["aapt", "package", "-f", "--auto-add-overlay", "-M", "target/res/lib/AndroidManifest.xml", "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", "target/res/lib.apk"] +
               [x for d in sorted(glob.glob("target/res/aar/*/res")) for x in ("-S", d)], check=True, capture_output=True)
dump = subprocess.run(["aapt", "dump", "resources", "target/res/lib.apk"], capture_output=True, text=True).stdout
for m in re.finditer(r"spec resource 0x\w+ [\w.]+:(\w+)/([\w.]+):", dump):
    lib[m.group(1)][m.group(2).replace(".", "_")] = m.group(2)
lib_styleables = set()
for f in glob.glob("target/res/aar/*/res/values*/*.xml"):
    lib_styleables.update(re.findall(r'<declare-styleable name="([\w.]+)"', open(f, errors="replace").read()))

# ---- 3. what code reads ----
refs = collections.defaultdict(set)  # package -> {(type, name)}
src_files = [p for p in glob.glob("src/main/java/**/*", recursive=True) if p.endswith((".java", ".kt"))]
intree = {os.path.dirname(p)[len("src/main/java/"):].replace("/", ".") for p in src_files
          if os.path.basename(p) == "R.java"} - {APP}
for p in src_files:
    if re.search(r"/R(\.\d+)?\.java$", p) and not (p.endswith("/R.java") and os.path.dirname(p) != RDIR):
        continue  # the app's R; the in-tree R classes of other packages give their qualified refs below
    t = open(p, errors="replace").read()
    pkg = (re.search(r"^\s*package\s+([\w.]+)", t, re.M) or [None, ""])[1]
    imp = re.search(r"^import\s+([\w.]+)\.R\s*;?\s*$", t, re.M)
    default = imp.group(1) if imp else (pkg if pkg in GEN_PKGS | intree else APP)
    for m in re.finditer(r"(?<![\w.])((?:[a-z]\w*\.)+)?R\.(\w+)\s*\.\s*(\w+)", t):
        q = (m.group(1) or "").rstrip(".")
        if q == "android" or not q and p.endswith("/R.java"):
            continue
        refs[q or default].add((ODD.get(m.group(2), m.group(2)), m.group(3)))
    for target, alias in re.findall(r"^import\s+([\w.]+)\.R as (\w+)", t, re.M):
        for m in re.finditer(r"(?<![\w.])%s\.(\w+)\.(\w+)" % alias, t):
            refs[target].add((ODD.get(m.group(1), m.group(1)), m.group(2)))
    # resources the code looks up by a literal name
    for n in re.findall(r'getStringByName\([^,;]+,\s*"(\w+)"\)', t):
        refs[APP].add(("string", n))
    for n, typ, owner in re.findall(r'getIdentifier\(\s*"(\w+)"\s*,\s*"(\w+)"\s*,\s*("android")?', t):
        if not owner:
            refs[APP].add((ODD.get(typ, typ), n))
    if re.search(r"^import com\.fenbetec\.mtrmobile\.R\.ViewIds;", t, re.M):
        for m in re.finditer(r"(?<![\w.])ViewIds\.(\w+)", t):
            refs[APP].add(("id", m.group(1)))

# ---- 3b. strings that code formats with values: their placeholders, in the call's order and types ----
def call_args(t, i):
    """the top-level arguments of the call whose '(' is at t[i]"""
    depth, start, out, q = 0, i + 1, [], None
    for j in range(i, len(t)):
        c = t[j]
        if q:
            q = None if c == q and t[j - 1] != "\\" else q
        elif c in "\"'":
            q = c
        elif c in "([{":
            depth += 1
        elif c in ")]}" and depth == 1 or c == "," and depth == 1:
            out.append(t[start:j].strip())
            start = j + 1
            if c != ",":
                break
        elif c in ")]}":
            depth -= 1
    return [a for a in out if a]


def integral(a, t):
    """an argument plainly of an integer type (a literal, a size, a local declared int or long); else None"""
    a = re.sub(r"^\(\s*(?:int|long)\s*\)\s*", "0+", a)
    if re.fullmatch(r"-?\d+[lL]?|0\+.*|.*\.(?:size|length|toInt|toLong|getCount)(?:\(\))?|"
                    r"(?:Integer\.parseInt|Long\.parseLong|Math\.round)\(.*\)", a, re.S):
        return True
    if re.fullmatch(r"\w+", a):
        kinds = {k in ("int", "long", "Integer", "Long", "short", "Int") for k in re.findall(
            r"\b(?:val|var)\s+%s\s*:\s*(\w+)|\b(\w+)(?:<[^<>]*>)?\s+%s\s*[=;,)]" % (a, a), t) for k in k
                 if k and k not in ("return", "else", "case", "throw", "new", "in", "is", "as", "final")}
        return kinds == {True}


fmt_sites = collections.defaultdict(list)  # string name -> [(the call's values, its file's text)]
GS = r"(?:[\w.()!?]*\.)?getString\(\s*(?:[\w.]+\.)?R\.string\.(\w+)\s*\)"
for p in src_files:
    t = open(p, errors="replace").read()
    for m in re.finditer(r"\bgetString\(\s*(?:[\w.]+\.)?R\.string\.(\w+)\s*,", t):
        fmt_sites[m.group(1)].append((call_args(t, m.start() + 9)[1:], t))
    for m in re.finditer(GS + r"\s*\.format\(", t):
        fmt_sites[m.group(1)].append((call_args(t, m.end() - 1), t))
    last = {}
    for m in re.finditer(r"(?<![\w.])(?:String\.)?format\(", t):
        a = call_args(t, m.end() - 1)
        a = a[1:] if a and "Locale" in a[0] else a
        if not a:
            continue
        names = re.fullmatch(GS, a[0])
        names = [names.group(1)] if names else re.findall(r"\b%s\s*=\s*%s" % (re.escape(a[0]), GS), t[
            last.get(a[0], 0):m.start()]) if re.fullmatch(r"\w+", a[0]) else []
        last[a[0]] = m.start()
        for n in names:
            fmt_sites[n].append((a[1:], t))
PLACEHOLDERS = {}
for n, calls in fmt_sites.items():
    if all(c for c, _ in calls) and not any(x[0] == "*" and not x.startswith("*arrayOf") for c, _ in calls for x in c):
        PLACEHOLDERS[n] = "".join(" %%%d$%s" % (i + 1, "d" if all(integral(c[i], t) for c, t in calls) else "s")
                                  for i in range(min(len(c) for c, _ in calls)))
# one whose "%s" the code replaces itself takes "%s", which a format fills as well; one that as many files show as it
# is (a setter's whole value, in a file that formats it nowhere) as format it takes none, else its "%1$s" shows there
# (a call formatting it still works: extra values are ignored)
shown = collections.defaultdict(set)
for p in src_files:
    t = open(p, errors="replace").read()
    for m in re.finditer(GS, t):
        if m.group(1) in PLACEHOLDERS and re.match(r'\s*\.replace\(\s*"%s"', t[m.end():m.end() + 40]):
            PLACEHOLDERS[m.group(1)] = PLACEHOLDERS[m.group(1)].replace("%1$s", "%s")
        elif m.group(1) in PLACEHOLDERS and re.search(r"\.set(?!\w*(?:ContentDescription|Talkback|Accessib))\w+\(\s*$", t[max(0, m.start() - 80):m.start()]) and \
                re.match(r"\s*\)", t[m.end():]) and all(f != t for _, f in fmt_sites[m.group(1)]):
            shown[m.group(1)].add(p)
for n, files in shown.items():
    if len(files) >= len({id(f) for _, f in fmt_sites[n]}):
        PLACEHOLDERS[n] = ""

# ---- 4. the app R: given + read by code; the table: all of that + what other generated R classes read ----
app_new = collections.defaultdict(dict)  # type -> name -> id
new_styleables = {}  # name -> [attr names]
table_extra = collections.defaultdict(set)  # (type) -> names needed in the table only
styleable_refs = collections.defaultdict(set)
for pkg, s in refs.items():
    if pkg in intree:
        continue
    for typ, name in s:
        if typ == "styleable":
            styleable_refs[pkg].add(name)
            continue
        if pkg == APP:
            if name not in given.get(typ, {}):
                app_new[typ][name] = None
        elif name not in given.get(typ, {}) and name not in lib.get(typ, {}):
            table_extra[typ].add(name)
# styleables: arrays named by refs; index refs name their attrs
for pkg, names in styleable_refs.items():
    arrays = {n for n in names if not any(n.startswith(o + "_") for o in names if o != n)}
    arrays |= {n for n in names if n in styleable_arrays}
    for n in names:
        a, attr = split_index(n, arrays | set(styleable_arrays) | lib_styleables)
        if a is None:
            a, attr = n, None
        if pkg == APP and a in styleable_arrays:
            continue
        if pkg != APP and a in lib_styleables:
            continue
        new_styleables.setdefault(a, set())
        if attr:
            new_styleables[a].add(attr)
for a, attrs in new_styleables.items():
    for attr in attrs:
        if not attr.startswith("android_") and attr not in lib["attr"] and attr not in app_given_attr:
            table_extra["attr"].add(attr)
app_styleables_new = {a: attrs for a, attrs in new_styleables.items() if a in {n for n in styleable_refs.get(APP, ())}}
for a, attrs in app_styleables_new.items():
    for attr in attrs:
        if not attr.startswith("android_"):
            app_new["attr"].setdefault(attr, None)

# hand-made res files (and their @+id names) come into the app R too
for f in glob.glob(f"{RES}/*/*"):
    typ = os.path.basename(os.path.dirname(f)).split("-")[0]
    if typ in BYTES and typ != "values":
        n = os.path.basename(f).split(".")[0]
        if n not in given.get(typ, {}):
            app_new[typ].setdefault(n, None)
        for n in re.findall(r'"@\+id/(\w+)"', open(f, errors="replace").read()) if f.endswith(".xml") else ():
            if n not in given["id"]:
                app_new["id"].setdefault(n, None)

# ids: given stay; new app entries take free slots of their type (after the highest given one)
intree_val = collections.defaultdict(dict)  # type -> name -> number given by the in-tree R classes of other packages
for p in src_files:
    if p.endswith("/R.java") and os.path.dirname(p) != RDIR:
        typ = None
        for ln in open(p, errors="replace"):
            typ = (re.search(r"class (\w+)", ln) or [0, typ])[1]
            for n, v in re.findall(r"static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", ln):
                intree_val[typ].setdefault(n, int(v, 0))
used = collections.defaultdict(set)
for typ, d in given.items():
    used[typ] |= {v & 0xffff for v in d.values()}
used["attr"] |= {v & 0xffff for v in app_given_attr.values()}
for typ, d in app_new.items():
    if typ == "attr":
        for n in list(d):
            if n in app_given_attr:
                d[n] = app_given_attr[n]
    nxt = max(used[typ], default=-1) + 1
    for n in sorted(d):  # a number an in-tree R class of another package gives the name stays where it is free
        v = intree_val[typ].get(n, 0)
        if d[n] is None and v >> 16 == 0x7f00 | BYTES[typ] and v & 0xffff not in used[typ]:
            d[n] = v
            used[typ].add(v & 0xffff)
    for n in sorted(d):
        while nxt in used[typ]:
            nxt += 1
        if d[n] is None:
            d[n] = (0x7f << 24) | (BYTES[typ] << 16) | nxt
            used[typ].add(nxt)
            nxt += 1


# ---- 5. R.java ----
def finalize(ln):
    ln = re.sub(r"public static int(\[\])? ", r"public static final int\1 ", ln)
    if cur == "styleable":
        ln = re.sub(r"\b\d{10}\b", lambda m: str(int(m.group()) - 0x30000 if int(m.group()) >> 16 == 0x7f04
                                                      else int(m.group())), ln)
    return re.sub(r"0x7f0a(\w{4})", r"0x7f09\1", ln) if cur == "ViewIds" else ln


out = ["package com.fenbetec.mtrmobile;", "", "/**", " * Resource ID constants.", " */", "public final class R {"]
seen_ctor = set()
for cur, body in blocks.items():
    name = "id" if cur == "ViewIds" else cur
    out.append(headers[cur].replace("ViewIds", "id").replace("public static final class id", "public static class id"))
    skip = False
    for ln in body:
        if skip and re.match(r"\s*\}\s*$", ln):
            skip = False
            continue
        if re.match(r"\s*private \w+\(\)\s*\{\s*\}?\s*$", ln):
            if cur in seen_ctor or "}" not in ln:
                skip = "}" not in ln
                continue
            seen_ctor.add(cur)
            ln = ln.replace("ViewIds", "id")
        out.append(finalize(ln))
    typ = ODD.get(cur, cur)
    for n in sorted(app_new.get(typ, {})):
        out.append(f"        public static final int {n} = 0x{app_new[typ][n]:08x};")
    if typ == "styleable":
        for a in sorted(app_styleables_new):
            ids = sorted(app_new["attr"].get(x) or 0x01010000 for x in app_styleables_new[a])
            out.append(f"        public static final int[] {a} = {{" + ", ".join(f"0x{i:08x}" for i in ids) + "};")
            order = sorted(app_styleables_new[a], key=lambda x: app_new["attr"].get(x) or 0)
            for i, x in enumerate(order):
                out.append(f"        public static final int {a}_{x} = {i};")
    out.append("    }")
    if cur == "ViewIds":
        out.append("    public static final class ViewIds extends id {}")
        out.append("    public static final class IdResources extends id {}")
for typ in sorted(t for t in app_new if t not in {ODD.get(c, c) for c in blocks} and app_new[t]):
    out.append(f"    public static final class {typ} {{")
    for n in sorted(app_new[typ]):
        out.append(f"        public static final int {n} = 0x{app_new[typ][n]:08x};")
    out.append("    }")
out.append("}")
open(f"{RDIR}/R.java", "w").write("\n".join(out) + "\n")

# ---- 6. res ----
pins = collections.defaultdict(dict)  # type -> resource name -> id
for typ, d in list(given.items()) + list(app_new.items()):
    for n, v in d.items():
        pins[typ][lib.get(typ, {}).get(n, n)] = v
for n, v in app_given_attr.items():
    pins["attr"][n] = v
define = collections.defaultdict(set)  # type -> names to define in src/main/res
for typ, d in pins.items():
    for n in d:
        if typ == "id" or n.replace(".", "_") not in lib.get(typ, {}):  # a pinned id needs an <item type="id">
            define[typ].add(n)
for typ, s in table_extra.items():
    define[typ] |= s


def write(path, text):
    if os.path.exists(path):
        return
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(text)


def values(fname, items):
    if os.path.exists(f"{RES}/values/{fname}.xml"):
        os.remove(f"{RES}/values/{fname}.xml")
    write(f"{RES}/values/{fname}.xml", '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "".join(
        f"    {x}\n" for x in items) + "</resources>\n")


existing = collections.defaultdict(set)
for f in glob.glob(f"{RES}/values/*.xml"):
    if not f.endswith("/public.xml") and "/gen_" not in f:
        for typ, typ2, n in re.findall(r'<([\w-]+)(?: type="(\w+)")?[^>]*? name="([\w.]+)"', open(f).read()):
            existing[typ2 or typ.replace("string-array", "array").replace("integer-array", "array")].add(n)
for d in glob.glob(f"{RES}/*/"):
    t = os.path.basename(d.rstrip("/")).split("-")[0]
    if t != "values":
        existing[t] |= {os.path.splitext(os.path.basename(x))[0] for x in glob.glob(d + "*")}
NAMED = {"transparent": "#00000000", "white": "#FFFFFF", "black": "#000000", "grey": "#9E9E9E", "gray": "#9E9E9E",
         "red": "#E53935", "blue": "#1E88E5", "green": "#43A047", "yellow": "#FDD835", "orange": "#FB8C00",
         "purple": "#8E24AA", "pink": "#D81B60", "brown": "#6D4C41", "gold": "#FFC107", "navy": "#1A237E"}


def colour(n):
    """A colour named after one (white, grey_e8, c_333333) is that colour; text is near black; the rest take a hue of
    their own from the name (light for backgrounds), so that placeholders tell apart and dark text on them reads."""
    words = [w.lower() for p in n.split("_") for w in ([p] if re.fullmatch(r"[0-9A-Fa-f]{2}|[0-9A-Fa-f]{6}", p) else
                                                      re.findall(r"[A-Z]?[a-z0-9]+|[A-Z]+(?![a-z])", p))]
    hexes = [w for w in words if re.fullmatch(r"[0-9a-f]{6}", w)]
    if hexes:
        return "#" + hexes[-1].upper()
    for w in reversed(words):
        m = re.fullmatch(r"(gr[ae]y)(ish|[0-9a-f]{2})?", w)
        if m:
            level = m.group(2) if m.group(2) and m.group(2) != "ish" else \
                next((x for x in words if re.fullmatch(r"[0-9a-f]{2}", x)), None)
            return "#" + (level * 3).upper() if level else "#616161" if "dark" in words else \
                "#E0E0E0" if "light" in words else NAMED["grey"]
        if w in NAMED:
            return NAMED[w]
    if {"text", "txt", "font"} & set(words):
        return "#212121"
    hue, light = zlib.crc32(n.encode()) % 360, 0.88 if {"bg", "background"} & set(words) else 0.62
    return "#%02X%02X%02X" % tuple(round(255 * x) for x in colorsys.hls_to_rgb(hue / 360, light, 0.65))


ATTR_FMT = "reference|string|color|dimension|boolean|integer|float|fraction"
d = define
values("gen_strings", [f'<string name="{n}">{n}{PLACEHOLDERS.get(n, "")}</string>'
                       for n in sorted(d["string"] - existing["string"])])
values("gen_colors", [f'<color name="{n}">{colour(n)}</color>' for n in sorted(d["color"] - existing["color"])])


def dimen(n):
    # a name that carries its size takes it (_24dp, _negative_4dp, margin_10pt); a text size one that reads; a bar,
    # cell or field that holds a line of text a height that fits it (top bars and menus an app bar's); else 8dp
    m = re.search(r"(negative_)?(\d+)(dp|sp|pt)$", n)
    if m:
        return ("-" if m.group(1) else "") + m.group(2) + m.group(3)
    if re.search(r"text_?size|font_size|label_size", n):
        return "14sp"
    if n.endswith("_height") and not re.search(r"icon|image|sign|popup|picker|qr|code|loading|banner|section", n):
        if re.search(r"top_bar|title_bar|actionbar|tabbar|tab_bar|main_menu", n):
            return "56dp"
        if re.search(r"search|input", n):
            return "40dp"
        if re.search(r"bar|cell|header|button|item|tab", n):
            return "48dp"
    if m := re.search(r"(\d)line_text$", n):
        return f"{20 * int(m.group(1)) + 8}dp"
    return "8dp"


values("gen_dimens", [f'<dimen name="{n}">{dimen(n)}</dimen>' for n in sorted(d["dimen"] - existing["dimen"])])
values("gen_integers", [f'<integer name="{n}">1</integer>' for n in sorted(d["integer"] - existing["integer"])])
values("gen_bools", [f'<bool name="{n}">false</bool>' for n in sorted(d["bool"] - existing["bool"])])
values("gen_arrays", [f'<array name="{n}"><item>{n}</item></array>' for n in sorted(d["array"] - existing["array"])])
values("gen_ids", [f'<item type="id" name="{n}"/>' for n in sorted(d["id"] - existing["id"])])
values("gen_attrs", [f'<attr name="{n}" format="{ATTR_FMT}"/>' for n in sorted(d["attr"] - existing["attr"])] +
       [f'<declare-styleable name="{a}">' + "".join(
           f'<attr name="{"android:" + x[8:] if x.startswith("android_") else x}"/>' for x in sorted(attrs)) +
        "</declare-styleable>" for a, attrs in sorted(new_styleables.items())
        if a not in existing["declare-styleable"]])


def style(n):
    low = n.lower()
    if "theme" not in low and "activity" not in low:
        return f'<style name="{n}"/>'
    kind = "Dialog" if "dialog" in low or "popup" in low else "NoActionBar" if "noactionbar" in low or \
        "notitle" in low or "fullscreen" in low or "splash" in low else "DarkActionBar"
    return f'<style name="{n}" parent="Theme.MaterialComponents.Light.{kind}.Bridge"/>'


values("gen_styles", [style(n) for n in sorted(d["style"] - existing["style"])])
SHAPE = '<shape xmlns:android="http://schemas.android.com/apk/res/android"><solid android:color="%s"/>' \
    '<size android:width="24dp" android:height="24dp"/></shape>\n'
for f in glob.glob(f"{RES}/drawable/*.xml"):  # placeholders of earlier runs take the colour of this one
    n = os.path.basename(f)[:-4]
    if re.fullmatch(re.escape(SHAPE % "@").replace("@", "#[0-9A-Fa-f]+"), open(f).read()) and \
            open(f).read() != SHAPE % colour(n):
        open(f, "w").write(SHAPE % colour(n))
for n in sorted(d["drawable"] - existing["drawable"]):
    write(f"{RES}/drawable/{n}.xml", SHAPE % colour(n))
for n in sorted(d["layout"] - existing["layout"]):
    write(f"{RES}/layout/{n}.xml", '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"'
          ' android:layout_width="match_parent" android:layout_height="match_parent"/>\n')
for n in sorted(d["anim"] - existing["anim"]):
    write(f"{RES}/anim/{n}.xml", '<alpha xmlns:android="http://schemas.android.com/apk/res/android"'
          ' android:duration="1" android:fromAlpha="1" android:toAlpha="1"/>\n')
for n in sorted(d["xml"] - existing["xml"]):
    body = "<network-security-config/>" if "network" in n else \
        '<paths><files-path name="files" path="."/><cache-path name="cache" path="."/>' \
        '<external-path name="external" path="."/></paths>' if "path" in n else "<PreferenceScreen/>"
    write(f"{RES}/xml/{n}.xml", body + "\n")
for n in sorted(d["raw"] - existing["raw"]):
    write(f"{RES}/raw/{n}.json", "{}\n")
pub = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for typ in sorted(pins):
    for n, v in sorted(pins[typ].items(), key=lambda x: x[1]):
        pub.append(f'    <public type="{typ}" name="{n}" id="0x{v:08x}"/>')
pub.append("</resources>")
open(f"{RES}/values/public.xml", "w").write("\n".join(pub) + "\n")
print({t: len(v) for t, v in app_new.items()}, "defined:", {t: len(v) for t, v in define.items()})
