#!/usr/bin/env python3
"""Builds a stub resource package named "android" (package id 0x01) that holds the public framework
resources that android-all (API 35) has and Debian's framework-res.apk (API 29) lacks (android:lStar,
@android:color/system_accent1_*, ...), each with its real API 35 id, so that aapt v1 can be given
-I framework-res.apk -I android-ext.apk. Values are dummies: at test time Robolectric uses the real
framework resources of android-all; only the ids end up in our R classes and resources.arsc.
Usage: android-ext.py <android-all.jar> <framework-res.apk> <out dir> <aapt>"""
import os, re, subprocess, sys

jar, fw, out, aapt = sys.argv[1:5]
types = ["attr", "style", "color", "dimen", "drawable", "string", "id", "integer", "bool", "array",
         "fraction", "mipmap", "anim", "animator", "interpolator", "layout", "plurals", "raw", "transition", "xml"]
ids = {}
p = subprocess.run(["javap", "-constants", "-classpath", jar] + ["android.R$" + t for t in types],
                   capture_output=True, text=True)
t = None
for line in p.stdout.splitlines():
    c = re.search(r"class android\.R\$(\w+)", line)
    if c:
        t = c.group(1)
    m = re.search(r"static final int (\w+) = (-?\d+);", line)
    if m and t:
        ids[(t, m.group(1))] = int(m.group(2))
dump = subprocess.run([aapt, "dump", "resources", fw], capture_output=True, text=True).stdout
have = set()
for m in re.finditer(r"spec resource 0x[0-9a-f]+ android:(\w+)/([\w.]+)", dump):
    have.add((m.group(1), m.group(2).replace(".", "_")))
missing = sorted(k for k in ids if k not in have)
dummy = {"attr": '<attr name="{n}"/>', "color": '<color name="{n}">#00000000</color>',
         "dimen": '<dimen name="{n}">0dp</dimen>', "bool": '<bool name="{n}">false</bool>',
         "integer": '<integer name="{n}">0</integer>', "string": '<string name="{n}">{n}</string>',
         "id": '<item type="id" name="{n}"/>', "drawable": '<drawable name="{n}">#00000000</drawable>',
         "array": '<array name="{n}"/>', "style": '<style name="{n}"/>'}
# formats aapt needs to encode values of new attributes the AARs set (else "94" becomes an int)
FORMATS = {("attr", "lStar"): "float"}
defs, pub = [], []
for t, n in missing:
    if t not in dummy:
        print("android-ext: skipped", t, n, file=sys.stderr)
        continue
    name = n.replace("_", ".") if t == "style" else n
    d = dummy[t].format(n=name)
    if (t, n) in FORMATS:
        d = d.replace("/>", ' format="%s"/>' % FORMATS[(t, n)])
    defs.append("  " + d)
    pub.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, name, ids[(t, n)]))
os.makedirs(out + "/res/values", exist_ok=True)
head = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n'
open(out + "/res/values/defs.xml", "w").write(head + "\n".join(defs) + "\n</resources>\n")
open(out + "/res/values/public.xml", "w").write(head + "\n".join(pub) + "\n</resources>\n")
open(out + "/AndroidManifest.xml", "w").write(
    '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
subprocess.run([aapt, "package", "-f", "-x", "-M", out + "/AndroidManifest.xml", "-S", out + "/res",
                "-F", out + "/android-ext.apk"], check=True)
print("android-ext: %d resources of API 35 added to %s" % (len(pub), fw))
