#!/usr/bin/env python3
"""Prepares the Android build for Maven (run in generate-sources from the project root).

1. Links src/main/java, less the paths the pom excludes, and stubs/java into
   target/generated-sources/main, the one source root that kotlinc and javac compile.
2. Unpacks each AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes; its res is patched so that Debian's aapt2 (Android 10)
   reads it (folders for API > 29 dropped, aapt2 macros inlined, API 31 lStar renamed).
3. Compiles the app's res, stubs/res and every AAR's res with aapt2 and links them against
   the API 29 framework into target/resources.ap_, which Robolectric loads.
   Ids that src/main/java/com/zenvovel/ads/core/R.java (first-commit code) pins are passed to
   aapt2 as stable ids, so its resources get exactly those values.
4. Writes R.java for the app (com.appzonadeportivaco), for stubs/res (com.syvarel.ads) and
   for each AAR's package, all with the merged ids; never one for a package whose R is in the
   tree (com.zenvovel.ads.core).
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.appzonadeportivaco"
STUB_PACKAGE = "com.syvarel.ads"
PINNED_R = os.path.join(ROOT, "src", "main", "java", "com", "zenvovel", "ads", "core", "R.java")


def run(*cmd):
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("failed: " + " ".join(cmd[:3]))
    return result.stdout


def link_sources(excludes):
    """Hard-links the compiled sources into one tree. The excludes name folders of src/main/java;
    'dir/!a,b' keeps only the files a and b of dir, and none of its subfolders; 'dir/-a,b'
    leaves out only the files a and b of dir."""
    out = os.path.join(TARGET, "generated-sources", "main")
    shutil.rmtree(out, ignore_errors=True)
    skipped, kept, dropped = [], {}, {}
    for line in excludes.split():
        if "/!" in line:
            folder, names = line.split("/!")
            kept[folder] = names.split(",")
        elif "/-" in line:
            folder, names = line.split("/-")
            dropped[folder] = names.split(",")
        else:
            skipped.append(line)
    for base in ("src/main/java", "stubs/java"):
        excluded = base == "src/main/java"
        base = os.path.join(ROOT, base)
        for folder, _, files in os.walk(base):
            rel = os.path.relpath(folder, base).replace(os.sep, "/")
            if excluded and any(rel == s or rel.startswith(s + "/") for s in skipped + list(kept)
                                if s != rel or s not in kept):
                continue
            for name in files:
                if excluded and rel in kept and name not in kept[rel]:
                    continue
                if excluded and name in dropped.get(rel, ()):
                    continue
                target = os.path.join(out, rel, name)
                os.makedirs(os.path.dirname(target), exist_ok=True)
                os.link(os.path.join(folder, name), target)


def patch_res(res):
    """The edits that aapt2 2.19 needs on a library's res (see README)."""
    for name in os.listdir(res):
        match = re.search(r"-v(\d+)", name)
        if match and int(match.group(1)) > 29:
            shutil.rmtree(os.path.join(res, name))
    macros = {}
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith(".xml")]
    for path in files:
        text = open(path, encoding="utf-8").read()
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
            macros[name] = value
    for path in files:
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros[m.group(1)], new)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = re.sub(r'(<attr name="android:[A-Za-z]+") format="[^"]+"', r"\1", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def unpack_aars():
    """Returns (package, res folder or None, R.txt path or None) for each AAR."""
    libraries = []
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    aars = os.path.join(TARGET, "aars")
    for aar in sorted(f for f in os.listdir(aars) if f.endswith(".aar")):
        folder = os.path.join(aars, aar[:-4])
        stamp = os.path.join(folder, ".unpacked")
        if not os.path.exists(stamp):
            shutil.rmtree(folder, ignore_errors=True)
            zipfile.ZipFile(os.path.join(aars, aar)).extractall(folder)
            jars = [os.path.join(folder, "classes.jar")]
            libs = os.path.join(folder, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
            if os.path.isdir(os.path.join(folder, "res")):
                patch_res(os.path.join(folder, "res"))
            open(stamp, "w").close()
        manifest = open(os.path.join(folder, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(folder, "res")
        rtxt = os.path.join(folder, "R.txt")
        libraries.append((package, res if os.path.isdir(res) and os.listdir(res) else None,
                          rtxt if os.path.exists(rtxt) else None))
    return libraries


def compile_res(name, res):
    out = os.path.join(TARGET, "res-compiled", name + ".zip")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    run("aapt2", "compile", "--dir", res, "-o", out)
    return out


def stable_ids(out):
    """Writes the ids that the first commit's R.java pins as aapt2 stable-id lines
    ('com.appzonadeportivaco:attr/adSize = 0x7f040029'); styleable indexes are no ids."""
    text = open(PINNED_R, encoding="utf-8").read()
    lines = []
    for kind, body in re.findall(r"class (\w+) \{(.*?)\n    \}", text, re.S):
        if kind != "styleable":
            for name, value in re.findall(r"int (\w+) = (0x[0-9a-f]+);", body):
                # A style's dots are underscores in Java: Theme_Zenvovel_AppOpen.
                name = name.replace("_", ".") if kind == "style" else name
                lines.append("%s:%s/%s = %s" % (APP_PACKAGE, kind, name, value))
    open(out, "w").write("\n".join(lines) + "\n")
    return out


def read_symbols(path):
    """R.txt lines as {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.strip().split(" ", 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_r(package, names, merged):
    types = {}
    for key in sorted(names):
        if key in merged:
            types.setdefault(key[0], []).append(key)
    lines = ["package %s;" % package, "", "public final class R {"]
    for kind in sorted(types):
        lines.append("    public static final class %s {" % kind)
        for key in types[kind]:
            java, value = merged[key]
            lines.append("        public static final %s %s = %s;" % (java, key[1], value))
        lines.append("    }")
    lines.append("}")
    out = os.path.join(TARGET, "generated-sources", "r", *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, "w", encoding="utf-8").write("\n".join(lines) + "\n")


def main():
    link_sources(sys.argv[1] if len(sys.argv) > 1 else "")
    libraries = unpack_aars()
    overlays = [compile_res("lib-%d-%s" % (i, p), res) for i, (p, res, _) in enumerate(libraries) if res]
    overlays.append(compile_res("stubs", os.path.join(ROOT, "stubs", "res")))
    overlays.append(compile_res("app", os.path.join(ROOT, "src", "main", "res")))
    symbols = os.path.join(TARGET, "R.txt")
    command = ["aapt2", "link", "-o", os.path.join(TARGET, "resources.ap_"), "-I", FRAMEWORK,
               "--manifest", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
               "--auto-add-overlay", "--warn-manifest-validation",
               "-A", os.path.join(ROOT, "src", "main", "assets"),
               "--output-text-symbols", symbols,
               "--stable-ids", stable_ids(os.path.join(TARGET, "stable-ids.txt"))]
    for overlay in overlays:
        command += ["-R", overlay]
    run(*command)
    merged = read_symbols(symbols)
    shutil.rmtree(os.path.join(TARGET, "generated-sources", "r"), ignore_errors=True)
    write_r(APP_PACKAGE, merged.keys(), merged)
    write_r(STUB_PACKAGE, merged.keys(), merged)
    names = {}
    for package, _, rtxt in libraries:
        if rtxt:
            names.setdefault(package, set()).update(read_symbols(rtxt).keys())
    pinned = re.search(r"^package ([\w.]+);", open(PINNED_R, encoding="utf-8").read(), re.M).group(1)
    for package in names:
        if package != pinned:
            write_r(package, names[package], merged)
    config = os.path.join(TARGET, "classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    open(config, "w").write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))


if __name__ == "__main__":
    main()
