#!/usr/bin/env python3
"""Build step run by Maven (build/prepare/pom.xml), after it has copied the AARs to target/aar-files:

1. unpacks each AAR's classes.jar, res/ and manifest into target/aar/<group>.<artifact>/;
2. copies src/main/java into target/build-src, less the files named in build/out-of-build.txt;
3. runs aapt over src/main/res and the AARs' res/ into one resource package
   (target/resources.ap_) and the R classes for the app's and each library's package
   (target/generated-sources/r);
4. writes the test_config.properties through which Robolectric finds those resources.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
TARGET = os.path.join(ROOT, "target")
BUILD_SRC = os.path.join(TARGET, "build-src")
R_SRC = os.path.join(TARGET, "generated-sources", "r")
AAR_FILES = os.path.join(TARGET, "aar-files")
AARS = os.path.join(TARGET, "aar")
AAR_RES = os.path.join(TARGET, "aar-res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
RES = os.path.join(ROOT, "src", "main", "res")
ASSETS = os.path.join(ROOT, "src", "main", "assets")
APK = os.path.join(TARGET, "resources.ap_")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# R packages that the code imports besides the manifest's own.
APP_R_PACKAGES = ["app", "app.ads2", "app.feed", "app.manga2", "com.calvotor.mage2.app",
                  "jp.co.jalvozo.android.magazinepocket", "com.hypersoul.shared"]
# The framework that aapt links against is API 29: library resources for newer
# platforms are left out (Robolectric then takes the default ones).
NEWER_QUALIFIER = re.compile(r"-v(3[0-9])\b")
NEWER_ATTRS = re.compile(r'\s*<attr name="android:lStar"\s*/>|\s+android:lStar="[^"]*"')
ID_TAG = re.compile(r'<id name="([^"]+)"\s*/>')
ANDROID_ATTR_FORMAT = re.compile(r'(<attr) format="[^"]*"(?= name="android:)')
FRACTION_DIMEN = re.compile(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>')
MACRO_TAG = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')
STYLEABLE = re.compile(r'<declare-styleable\b.*?</declare-styleable>', re.S)
ATTR_TAG = re.compile(r'<attr\b[^>]*\bname="([^"]+)"[^>]*/>')
# android:lStar came with API 31 (0x01010647 there). aapt drops it with the old framework, but the
# libraries' code reads it from their styleables, so it is put back into those after aapt ran.
LSTAR_ID = 0x01010647
LSTAR_STYLEABLES = set()


def unpack_aars():
    for file in sorted(os.listdir(AAR_FILES)):
        dest = os.path.join(AARS, file[:-len(".aar")])
        shutil.rmtree(dest, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(AAR_FILES, file)) as aar:
            for entry in aar.namelist():
                if entry in ("classes.jar", "AndroidManifest.xml") or entry.startswith("res/"):
                    aar.extract(entry, dest)


def out_of_build():
    names = set()
    with open(os.path.join(ROOT, "build", "out-of-build.txt")) as f:
        for line in f:
            line = line.split("#", 1)[0].strip()
            if line:
                names.add(line)
    return names


def copy_sources():
    skip = out_of_build()
    # Classes left from an earlier build would stand in for sources that are now left out.
    for folder in (BUILD_SRC, os.path.join(TARGET, "classes"), os.path.join(TARGET, "test-classes")):
        shutil.rmtree(folder, ignore_errors=True)
    count = 0
    for folder, _, files in os.walk(SRC):
        for name in files:
            path = os.path.join(folder, name)
            rel = os.path.relpath(path, SRC)
            if rel in skip or not name.endswith((".kt", ".java")):
                continue
            dest = os.path.join(BUILD_SRC, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy(path, dest)
            count += 1
    print(f"prepare: {count} source files in the build, {len(skip)} out of it")


def fit_for_aapt(text, macros):
    """Rewrites aapt2-only syntax in a library's XML into what aapt (v1) reads."""
    for block in STYLEABLE.findall(text):
        if '<attr name="android:lStar"' in block:
            LSTAR_STYLEABLES.add(re.search(r'name="([^"]+)"', block).group(1))
    text = NEWER_ATTRS.sub("", text)
    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
    text = ANDROID_ATTR_FORMAT.sub(r"\1", text)
    text = text.replace('"@id/', '"@+id/')
    text = FRACTION_DIMEN.sub(r'<item name="\1" type="dimen">\2</item>', text)
    text = MACRO_TAG.sub("", text)
    while "@macro/" in text:
        text = MACRO_REF.sub(lambda m: macros[m.group(1)], text)

    def dedupe(block):
        seen = set()

        def keep(attr):
            name = attr.group(1)
            if name in seen:
                return ""
            seen.add(name)
            return attr.group(0)
        return ATTR_TAG.sub(keep, block.group(0))
    return STYLEABLE.sub(dedupe, text)


def library_res():
    """Copies each AAR's res/ for the old framework; returns (res dirs, packages)."""
    dirs, packages = [], []
    shutil.rmtree(AAR_RES, ignore_errors=True)
    libraries = []
    macros = {}
    for name in sorted(os.listdir(AARS)):
        res = os.path.join(AARS, name, "res")
        manifest = os.path.join(AARS, name, "AndroidManifest.xml")
        if os.path.isdir(res) and os.path.exists(manifest):
            libraries.append((name, res, manifest))
            for folder, _, files in os.walk(res):
                for file in files:
                    if file.endswith(".xml") and os.path.basename(folder).startswith("values"):
                        macros.update(MACRO_TAG.findall(open(os.path.join(folder, file), encoding="utf-8").read()))
    for name, res, manifest in libraries:
        package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        dest = os.path.join(AAR_RES, name)
        for sub in os.listdir(res):
            if NEWER_QUALIFIER.search(sub):
                continue
            for folder, _, files in os.walk(os.path.join(res, sub)):
                for file in files:
                    src = os.path.join(folder, file)
                    out = os.path.join(dest, os.path.relpath(src, res))
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    if file.endswith(".xml"):
                        text = open(src, encoding="utf-8").read()
                        open(out, "w", encoding="utf-8").write(fit_for_aapt(text, macros))
                    else:
                        shutil.copy(src, out)
        if os.path.isdir(dest):
            dirs.append(dest)
            packages.append(package)
    return dirs, packages


def run_aapt():
    lib_dirs, lib_packages = library_res()
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-J", R_SRC, "-F", APK, "-S", RES]
    for d in lib_dirs:
        cmd += ["-S", d]
    if os.path.isdir(ASSETS):
        cmd += ["-A", ASSETS]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit("prepare: aapt failed")
    write_r_classes(APP_R_PACKAGES + lib_packages)


def write_r_classes(packages):
    """Gives each other package an R whose inner classes extend the app's R's, so that each
    library and the code find every id where the app's R holds it."""
    main = os.path.join(R_SRC, "com", "calvotor", "mage2", "R.java")
    text = open(main, encoding="utf-8").read().replace("public static final class", "public static class")
    for name in LSTAR_STYLEABLES:
        text = add_lstar(text, name)
    open(main, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in dict.fromkeys(packages):
        if package == "com.calvotor.mage2":
            continue
        folder = os.path.join(R_SRC, *package.split("."))
        os.makedirs(folder, exist_ok=True)
        body = "".join(f"    public static final class {k} extends com.calvotor.mage2.R.{k} {{}}\n" for k in kinds)
        with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
            f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def add_lstar(text, name):
    """Inserts android:lStar into styleable `name` in attribute id order and shifts the indices."""
    array = re.search(r"(public static final int\[\] %s = \{)([^}]*)\}" % name, text)
    ids = [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", array.group(2))]
    at = sum(1 for v in ids if v < LSTAR_ID)
    ids.insert(at, LSTAR_ID)
    text = text[:array.start(2)] + " " + ", ".join("0x%08x" % v for v in ids) + " " + text[array.end(2):]

    def shift(field):
        index = int(field.group(2))
        return field.group(1) + str(index + 1 if index >= at else index) + ";"
    text = re.sub(r"(public static final int %s_\w+ = )(\d+);" % name, shift, text)
    field = "public static final int %s_android_lStar = %d;\n        " % (name, at)
    return text.replace("public static final int[] %s = {" % name, field + "public static final int[] %s = {" % name, 1)


def robolectric_config():
    folder = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={APK}\n")
        f.write("android_custom_package=com.calvotor.mage2\n")


if __name__ == "__main__":
    unpack_aars()
    copy_sources()
    run_aapt()
    robolectric_config()
