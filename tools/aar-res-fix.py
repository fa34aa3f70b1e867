#!/usr/bin/env python3
"""Rewrites an unpacked AAR's res/ in place into what Debian's aapt (v1) accepts. AARs hold
resources that AGP merged for aapt2, which knows more syntax than aapt v1:
  <id name="x"/>                      -> <item type="id" name="x"/>
  <attr name="android:alpha" format="float"/> inside a declare-styleable
                                      -> <attr name="android:alpha"/> (v1: "already been defined")
  <macro name="m">value</macro>, @macro/m  -> dropped, each @macro/m replaced by its value
  <dimen name="x">30%</dimen>          -> <item name="x" type="dimen" format="fraction">30%</item>
  ="@id/x" in layouts etc. (forward reference to an id made later) -> ="@+id/x"
Usage: aar-res-fix.py <res dir>..."""
import os, re, sys

ID = re.compile(r'<id\s+name="([^"]*)"\s*(?:/>|>\s*</id>)')
ATTR_TAG = re.compile(r'<attr\b[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')
MACRO = re.compile(r'[ \t]*<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*\n?', re.S)
PCT_DIMEN = re.compile(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>')
MACRO_REF = re.compile(r'@macro/([A-Za-z0-9_.]+)')

def fix_attr(m):
    tag = m.group(0)
    return FORMAT.sub('', tag) if 'name="android:' in tag else tag

for res in sys.argv[1:]:
    files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    texts = {f: open(f, encoding='utf-8').read() for f in files}
    macros = {}
    for f, t in texts.items():
        if '/values' in f and '<macro' in t:
            for name, value in MACRO.findall(t):
                macros[name] = value.strip()
            texts[f] = MACRO.sub('', t)
    def resolve(v, depth=0):
        return MACRO_REF.sub(lambda m: resolve(macros[m.group(1)], depth + 1) if depth < 20 else m.group(0), v)
    for f, t in texts.items():
        new = t
        if '/values' in os.path.dirname(f):
            new = ID.sub(r'<item type="id" name="\1"/>', new)
            new = PCT_DIMEN.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
            if 'declare-styleable' in new:
                new = ATTR_TAG.sub(fix_attr, new)
        else:
            new = new.replace('="@id/', '="@+id/')
        if macros and '@macro/' in new:
            new = resolve(new)
        if new != open(f, encoding='utf-8').read():
            open(f, 'w', encoding='utf-8').write(new)
