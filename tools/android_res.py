#!/usr/bin/env python3
"""Android resource step for a plain Maven build (no Android SDK, no AGP), run by maven-antrun-plugin
in generate-sources:
 1. unpacks the AARs that maven-dependency-plugin copied to <build>/aar-files/{main,test};
    their classes.jar and libs/*.jar go into <build>/classes (main) or <build>/test-classes (test only),
    where kotlinc, javac and surefire all see them;
 2. rewrites AAR res/ into what Debian's aapt v1 accepts (aar-res-fix.py);
 3. builds android-ext.apk, the public framework resources of API 35 that Debian's API 29
    framework-res.apk lacks (android-ext.py);
 4. runs aapt: the app's R.java (all resources) + <build>/resources.ap_;
 5. writes each AAR's R class (the symbols of its R.txt, ids from the app's R.txt), as AGP does;
 6. writes com/android/tools/test_config.properties for Robolectric into <build>/test-classes.
Usage: android_res.py <basedir> <build dir> <android-all jar> <app package>"""
import io, os, re, shutil, subprocess, sys, zipfile

basedir, build, android_all, app_pkg = [os.path.abspath(a) for a in sys.argv[1:4]] + [sys.argv[4]]
tools = os.path.dirname(os.path.abspath(__file__))
framework = os.environ.get("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk")
aapt = os.environ.get("AAPT", "aapt")
if not shutil.which(aapt) or not os.path.isfile(framework):
    sys.exit("needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res")

# 0. the source set: src/main/java less the files that build-exclude.txt names (they don't compile yet)
excluded = set()
for line in open(os.path.join(basedir, "build-exclude.txt"), encoding="utf-8"):
    line = line.split("#", 1)[0].strip()
    if line:
        excluded.add(line)
# with them, stubs/: the small stand-ins for outside code that can't be had (README names each)
src_set = os.path.join(build, "src")
shutil.rmtree(src_set, ignore_errors=True)
for src_root in (os.path.join(basedir, "src/main/java"), os.path.join(basedir, "stubs")):
    for d, _, fs in os.walk(src_root):
        for f in fs:
            path = os.path.join(d, f)
            rel = os.path.relpath(path, basedir)
            if rel in excluded or not f.endswith((".java", ".kt")):
                continue
            out = os.path.join(src_set, os.path.relpath(path, src_root))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            os.symlink(path, out)

def unpack(kind, classes_dir):
    src = os.path.join(build, "aar-files", kind)
    out = []
    if not os.path.isdir(src):
        return out
    os.makedirs(classes_dir, exist_ok=True)
    for f in sorted(os.listdir(src)):
        if not f.endswith(".aar"):
            continue
        aar = os.path.join(src, f)
        d = os.path.join(build, "aar", f[:-4])
        stamp = os.path.join(d, ".unpacked")
        fresh = not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar)
        if fresh:
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            if os.path.isdir(os.path.join(d, "res")):
                subprocess.run([sys.executable, os.path.join(tools, "aar-res-fix.py"), os.path.join(d, "res")], check=True)
            open(stamp, "w").close()
        jars = [os.path.join(d, "classes.jar")]
        libs = os.path.join(d, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for j in jars:
            if os.path.isfile(j):
                with zipfile.ZipFile(j) as z:
                    for n in z.namelist():
                        if not n.endswith("/") and n != "META-INF/MANIFEST.MF":
                            z.extract(n, classes_dir)
        out.append(d)
    return out

main_aars = unpack("main", os.path.join(build, "classes"))
unpack("test", os.path.join(build, "test-classes"))

ext_dir = os.path.join(build, "android-ext")
ext = os.path.join(ext_dir, "android-ext.apk")
if not os.path.exists(ext) or os.path.getmtime(ext) < os.path.getmtime(android_all):
    subprocess.run([sys.executable, os.path.join(tools, "android-ext.py"), android_all, framework, ext_dir, aapt], check=True)

gen = os.path.join(build, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
apk = os.path.join(build, "resources.ap_")
cmd = [aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(basedir, "src/main/AndroidManifest.xml"),
       "-S", os.path.join(basedir, "src/main/res")]
if os.path.isdir(os.path.join(basedir, "src/main/assets")):
    cmd += ["-A", os.path.join(basedir, "src/main/assets")]
libs = []   # (package, R.txt)
for d in main_aars:
    pkg = None
    manifest = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        pkg = m and m.group(1)
    res = os.path.join(d, "res")
    if os.path.isdir(res) and os.listdir(res):
        cmd += ["-S", res]
    rtxt = os.path.join(d, "R.txt")
    if pkg and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
        libs.append((pkg, rtxt))
# the stub first: with framework-res first, aapt finds the new ids by name but not their formats
# ("Package not found for resource #01010647"), and android:lStar="94" became an int, not a float
# the code names three R classes: the app's and two more with the same ids
cmd += ["--extra-packages", "xyz.fenvaria.messenger.shared:text.messenger.sms.messaging.mms"]
cmd += ["-I", ext, "-I", framework, "-J", gen, "--output-text-symbols", build, "-F", apk]
open(os.path.join(build, "aapt-command.txt"), "w").write(" ".join(cmd) + "\n")
p = subprocess.run(cmd, capture_output=True, text=True)
log = [l for l in (p.stdout + p.stderr).splitlines() if "ResourceType W" not in l and "Package not found for resource #0101" not in l]
print("\n".join(log))
if p.returncode:
    sys.exit("aapt failed; command in %s/aapt-command.txt" % build)

# 5. library R classes from R.txt, with the app's ids (non-final, like AGP's)
app_syms = {}
for line in open(os.path.join(build, "R.txt"), encoding="utf-8"):
    parts = line.rstrip("\n").split(" ", 3)
    if len(parts) == 4:
        app_syms[(parts[1], parts[2])] = (parts[0], parts[3])
done = {app_pkg}
stale = 0
for pkg, rtxt in libs:
    if pkg in done:
        continue
    done.add(pkg)
    types = {}
    for line in open(rtxt, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 3:
            continue
        jtype, rtype, name = parts[0], parts[1], parts[2]
        if (rtype, name) not in app_syms:
            stale += 1   # a resource of an older version of one of its dependencies: skip it
            continue
        jt, value = app_syms[(rtype, name)]
        types.setdefault(rtype, []).append("    public static %s %s = %s;" % (jt, name, value))
    src = ["package %s;" % pkg, "", "public final class R {", "  private R() {}"]
    for rtype in sorted(types):
        src += ["  public static final class %s {" % rtype, "    private %s() {}" % rtype] + types[rtype] + ["  }"]
    src.append("}")
    d = os.path.join(gen, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w", encoding="utf-8").write("\n".join(src) + "\n")

# 6. Robolectric's build-system API: 4.18.1 reads these three keys only
props_dir = os.path.join(build, "test-classes", "com", "android", "tools")
os.makedirs(props_dir, exist_ok=True)
open(os.path.join(props_dir, "test_config.properties"), "w").write(
    "android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
    % (os.path.join(basedir, "src/main/AndroidManifest.xml"), apk, app_pkg))
print("android_res: %d AARs, R classes for %s and %d libraries (%d R.txt symbols not in the merged resources skipped)"
      % (len(main_aars), app_pkg, len(done) - 1, stale))
