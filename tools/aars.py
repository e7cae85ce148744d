#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes,
runs aapt 1 on the app's and the libraries' resources (the app's R.java, target/resources.ap_),
writes each library's R.java (its own R.txt names with the app's ids) and the config
through which Robolectric finds them."""
import os, re, shutil, subprocess, zipfile

ROOT = os.path.abspath(os.path.dirname(__file__) + "/..")
T = ROOT + "/target"
APP_PKG = "com.zenretra.guessthewordbypictures"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

def unzip_classes(z, name):
    """classes.jar (or libs/x.jar) of an AAR into target/classes."""
    with zipfile.ZipFile(z.open(name)) as jar:
        for e in jar.namelist():
            if not e.endswith("/") and not e.endswith("module-info.class") and not e.startswith("META-INF/MANIFEST"):
                jar.extract(e, T + "/classes")

def fix(path, text):
    """The three rewrites aapt 1 needs in newer libraries' resources."""
    if "/values" in path:
        text = re.sub(r"<id(\s)", r'<item type="id"\1', text).replace("</id>", "</item>")
        text = re.sub(r'<attr\b[^>]*name="android:[^"]*"[^>]*>',
                      lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    if "/layout" in path:
        text = text.replace('"@id/', '"@+id/')
    return text

def write_r(pkg, r_txt, ids):
    """R.java of a library: the names its R.txt lists, with the ids aapt gave them for the app."""
    groups = {}
    for line in r_txt.splitlines():
        app_line = ids.get(tuple(line.split()[1:3]))
        if app_line:
            kind, typ, name, value = app_line.split(None, 3)
            groups.setdefault(typ, set()).add(f"    public static final {kind} {name} = {value.strip()};")
    path = f"{T}/generated-sources/r/{pkg.replace('.', '/')}/R.java"
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {pkg};\npublic final class R {{\n")
        for typ, fields in sorted(groups.items()):
            f.write(f"  public static final class {typ} {{\n" + "\n".join(sorted(fields)) + "\n  }\n")
        f.write("}\n")

def main():
    res_dirs, packages = [], {}
    for aar in sorted(f for f in os.listdir(T + "/aar") if f.endswith(".aar")):
        out = f"{T}/aar/{aar[:-4]}"
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(f"{T}/aar/{aar}") as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_classes(z, n)
                elif n.startswith("res/") and not n.endswith("/"):
                    data = z.read(n)
                    if n.endswith(".xml"):
                        data = fix(n, data.decode("utf-8")).encode("utf-8")
                    os.makedirs(os.path.dirname(f"{out}/{n}"), exist_ok=True)
                    open(f"{out}/{n}", "wb").write(data)
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            r_txt = z.read("R.txt").strip() if "R.txt" in names else b""
        if os.path.isdir(out + "/res"):
            res_dirs.append(out + "/res")
        if r_txt and pkg != APP_PKG:
            packages[pkg] = packages.get(pkg, "") + r_txt.decode() + "\n"
    main = ROOT + "/src/main"
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", main + "/AndroidManifest.xml",
           "-S", main + "/res"]
    for d in res_dirs:
        cmd += ["-S", d]
    if os.path.isdir(main + "/assets"):
        cmd += ["-A", main + "/assets"]
    shutil.rmtree(T + "/generated-sources/r", ignore_errors=True)
    os.makedirs(T + "/generated-sources/r")
    cmd += ["-J", T + "/generated-sources/r", "--output-text-symbols", T, "-F", T + "/resources.ap_",
            "-I", FRAMEWORK]
    subprocess.run(cmd, check=True)
    ids = {tuple(l.split()[1:3]): l for l in open(T + "/R.txt")}
    for pkg, r_txt in packages.items():
        write_r(pkg, r_txt, ids)
    os.makedirs(T + "/test-classes/com/android/tools", exist_ok=True)
    with open(T + "/test-classes/com/android/tools/test_config.properties", "w") as f:
        f.write(f"android_merged_manifest={main}/AndroidManifest.xml\n"
                f"android_merged_assets={main}/assets\n"
                f"android_resource_apk={T}/resources.ap_\n"
                f"android_custom_package={APP_PKG}\n")

if __name__ == "__main__":
    main()
