#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
target/aar-files, puts their classes into target/classes, mends the library resources that
Debian's aapt (v10) rejects (in the unpacked copies only), runs aapt over the app's res and the
libraries' res, and writes R.java for the app and for every library package.
Output: target/generated-sources/r (R.java files), target/aapt/resources.ap_ (for Robolectric),
target/aapt/AndroidManifest.xml."""
import os, re, shutil, subprocess, sys, zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
AAR_FILES = os.path.join(TARGET, "aar-files")
AARS = os.path.join(TARGET, "aars")
CLASSES = os.path.join(TARGET, "classes")
COMPAT = os.path.join(TARGET, "aapt-compat-res")
AAPT_OUT = os.path.join(TARGET, "aapt")
R_OUT = os.path.join(TARGET, "generated-sources", "r")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_RES = os.path.join(BASE, "src", "main", "res")
MANIFEST = os.path.join(BASE, "src", "main", "AndroidManifest.xml")
API_LEVEL = 29


def aar_list():
    found = []
    for root, _, files in os.walk(AAR_FILES):
        for f in files:
            if f.endswith(".aar"):
                found.append(os.path.join(root, f))
    return sorted(found)


def unpack(aars):
    stamp = os.path.join(AARS, ".stamp")
    key = "\n".join("%s %d %d" % (a, os.path.getsize(a), int(os.path.getmtime(a))) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(CLASSES):
        return
    shutil.rmtree(AARS, ignore_errors=True)
    os.makedirs(CLASSES, exist_ok=True)
    for a in aars:
        dest = os.path.join(AARS, os.path.relpath(os.path.dirname(a), AAR_FILES))
        with zipfile.ZipFile(a) as z:
            z.extractall(dest)
        jars = [os.path.join(dest, "classes.jar")]
        libs = os.path.join(dest, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for j in jars:
            if not os.path.exists(j):
                continue
            with zipfile.ZipFile(j) as z:
                for n in z.namelist():
                    if n.endswith("/") or n.endswith("module-info.class") or n == "META-INF/MANIFEST.MF":
                        continue
                    z.extract(n, CLASSES)
        if os.path.isdir(os.path.join(dest, "res")):
            patch_res(os.path.join(dest, "res"))
    open(stamp, "w").write(key)


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r"android:attr/([A-Za-z0-9_]+):", out))
    return _framework_attrs


COMPAT_ATTRS = set()


def expand_macros(text, macros):
    for _ in range(10):
        new = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
        if new == text:
            break
        text = new
    return text


def patch_res(res):
    for d in list(os.listdir(res)):
        m = re.search(r"-v(\d+)$", d)
        if m and int(m.group(1)) > API_LEVEL:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                t = open(os.path.join(res, d, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    attrs = framework_attrs()
    for d in os.listdir(res):
        for f in os.listdir(os.path.join(res, d)):
            p = os.path.join(res, d, f)
            if not f.endswith(".xml"):
                continue
            t = open(p, encoding="utf-8").read()
            o = t
            t = expand_macros(t, macros)
            if d.startswith("values"):
                t = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', "", t, flags=re.S)
                t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', t)
                t = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                           r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
                t = re.sub(r'(<attr name="android:[A-Za-z0-9_]+")\s+format="[^"]*"', r"\1", t)
                t = re.sub(r'<attr format="[^"]*"\s+(name="android:[A-Za-z0-9_]+")', r"<attr \1", t)

                def item(m):
                    return "" if m.group(1) not in attrs else m.group(0)
                t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', item, t)
                t = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>', item, t)

                def styl(m):
                    if m.group(1) in attrs:
                        return m.group(0)
                    COMPAT_ATTRS.add(m.group(1))
                    return '<attr name="android_%s"/>' % m.group(1)
                t = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s*/>', styl, t)
            else:
                t = t.replace('="@id/', '="@+id/')

                def unknown(m):
                    return m.group(0) if m.group(1) in attrs else ""
                t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', unknown, t)
            if t != o:
                open(p, "w", encoding="utf-8").write(t)
    # compat attrs are remembered across runs
    rec = os.path.join(AARS, ".compat-attrs")
    old = set(open(rec).read().split()) if os.path.exists(rec) else set()
    COMPAT_ATTRS.update(old)
    os.makedirs(AARS, exist_ok=True)
    open(rec, "w").write("\n".join(sorted(COMPAT_ATTRS)))


def write_compat():
    rec = os.path.join(AARS, ".compat-attrs")
    names = sorted(set(open(rec).read().split())) if os.path.exists(rec) else []
    os.makedirs(os.path.join(COMPAT, "values"), exist_ok=True)
    body = "".join('  <attr name="android_%s" format="reference|string|integer|boolean|color|float|dimension|fraction"/>\n' % n
                   for n in names)
    open(os.path.join(COMPAT, "values", "attrs.xml"), "w").write(
        '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s</resources>\n' % body)


def lib_dirs():
    res, pkgs = [], []
    for root, dirs, files in os.walk(AARS):
        if "AndroidManifest.xml" in files and os.path.exists(os.path.join(root, "R.txt")):
            m = re.search(r'package="([^"]+)"', open(os.path.join(root, "AndroidManifest.xml"), encoding="utf-8").read())
            if m:
                pkgs.append((m.group(1), os.path.join(root, "R.txt")))
            r = os.path.join(root, "res")
            if os.path.isdir(r) and any(os.listdir(os.path.join(r, d)) for d in os.listdir(r)):
                res.append(r)
            dirs[:] = []
    return sorted(res), sorted(pkgs)


def parse_rtxt(path):
    sym = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            sym[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return sym


def write_r(pkg, entries, values, missing):
    by_type = {}
    for (typ, name), (kind, _) in entries.items():
        by_type.setdefault(typ, []).append((name, kind))
    lines = ["/* Written by tools/android_res.py from aapt's R.txt. */", "package %s;" % pkg, "",
             "public final class R {"]
    for typ in sorted(by_type):
        lines.append("  public static final class %s {" % typ)
        for name, kind in sorted(by_type[typ]):
            v = values.get((typ, name))
            if v is None:
                missing.append("%s %s.%s" % (pkg, typ, name))
                v = (kind, "{ }" if kind == "int[]" else "0")
            lines.append("    public static final %s %s = %s;" % (v[0], name, v[1]))
        lines.append("  }")
    lines.append("}")
    d = os.path.join(R_OUT, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("\n".join(lines) + "\n")


ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"


def merge_manifests(app_manifest, out_path):
    """Merges the libraries' manifest entries (components, meta-data, permissions) into the app's,
    as the Android build's manifest merger does: first declaration of a name wins, and the
    meta-data of components declared by several libraries are joined."""
    import xml.etree.ElementTree as ET
    ET.register_namespace("android", ANDROID_NS)
    ET.register_namespace("tools", TOOLS_NS)
    name_key = "{%s}name" % ANDROID_NS
    app_tree = ET.parse(app_manifest)
    root = app_tree.getroot()
    package = root.get("package")
    application = root.find("application")
    by_name = {(e.tag, e.get(name_key)): e for e in list(application) + list(root)}
    for lib in sorted(glob_manifests()):
        text = open(lib, encoding="utf-8").read().replace("${applicationId}", package)
        lib_root = ET.fromstring(text)
        for e in lib_root:
            if e.tag in ("uses-permission", "uses-feature", "permission") and (e.tag, e.get(name_key)) not in by_name:
                root.insert(0, e)
                by_name[(e.tag, e.get(name_key))] = e
        lib_app = lib_root.find("application")
        if lib_app is None:
            continue
        for e in lib_app:
            key = (e.tag, e.get(name_key))
            if key in by_name:
                target = by_name[key]
                present = {(c.tag, c.get(name_key)) for c in target}
                for c in e:
                    if (c.tag, c.get(name_key)) not in present:
                        target.append(c)
                continue
            application.append(e)
            by_name[key] = e
    for e in root.iter():
        for a in [a for a in e.attrib if a.startswith("{%s}" % TOOLS_NS)]:
            del e.attrib[a]
    app_tree.write(out_path, encoding="utf-8", xml_declaration=True)


def glob_manifests():
    for root, dirs, files in os.walk(AARS):
        if "AndroidManifest.xml" in files:
            yield os.path.join(root, "AndroidManifest.xml")
            dirs[:] = []


def main():
    aars = aar_list()
    unpack(aars)
    write_compat()
    shutil.rmtree(R_OUT, ignore_errors=True)
    os.makedirs(R_OUT, exist_ok=True)
    os.makedirs(AAPT_OUT, exist_ok=True)
    merge_manifests(MANIFEST, os.path.join(AAPT_OUT, "AndroidManifest.xml"))
    res, pkgs = lib_dirs()
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(AAPT_OUT, "AndroidManifest.xml"), "-I", FRAMEWORK]
    if os.path.isdir(APP_RES):
        cmd += ["-S", APP_RES]
    cmd += ["-S", COMPAT]
    for r in res:
        cmd += ["-S", r]
    assets = os.path.join(BASE, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-J", R_OUT, "--output-text-symbols", AAPT_OUT, "-F", os.path.join(AAPT_OUT, "resources.ap_")]
    open(os.path.join(AAPT_OUT, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit(p.returncode)
    values = parse_rtxt(os.path.join(AAPT_OUT, "R.txt"))
    app_pkg = re.search(r'package="([^"]+)"', open(MANIFEST, encoding="utf-8").read()).group(1)
    missing, done = [], {app_pkg}
    merged = {}
    for pkg, rtxt in pkgs:
        merged.setdefault(pkg, {}).update(parse_rtxt(rtxt))
    for pkg, entries in merged.items():
        if pkg not in done:
            write_r(pkg, entries, values, missing)
    open(os.path.join(AAPT_OUT, "missing-symbols.txt"), "w").write("\n".join(missing) + "\n")


if __name__ == "__main__":
    main()
