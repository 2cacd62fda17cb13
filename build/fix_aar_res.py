#!/usr/bin/env python3
"""Adjusts an AAR's res folder (argv[1]) for Debian's aapt, which reads the API 29 framework:
ids as <item type="id">, no android:lStar, no format on android: attributes, macros inlined, no -v31+ folders, ids in layouts made where they are first named."""
import os, re, shutil, sys
res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)', d)
    if m and int(m.group(1)) > 29:
        shutil.rmtree(os.path.join(res, d))
macros = {}
files = []
for root, _, names in os.walk(res):
    for n in names:
        if n.endswith('.xml'):
            p = os.path.join(root, n)
            t = open(p, encoding='utf-8').read()
            for k, v in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                macros[k] = v
            files.append((p, t))
for p, t in files:
    o = t
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
    if os.sep + 'values' in p:
        t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'<id name="([^"]*)">[^<]*</id>', r'<item type="id" name="\1"/>', t)
        t = re.sub(r'(<dimen name="[^"]+">)\d+%</dimen>', r'\g<1>28dp</dimen>', t)  # no fraction dimens in aapt 1
        t = re.sub(r'<attr format="[^"]*" name="(android:[^"]*)"', r'<attr name="\1"', t)
        t = re.sub(r'<attr name="(android:[^"]*)" format="[^"]*"', r'<attr name="\1"', t)
    t = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', t)
    t = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', t)
    t = re.sub(r'\s+android:lStar="[^"]*"', '', t)
    if os.sep + 'layout' in p:
        t = re.sub(r'"@id/', '"@+id/', t)
    if t != o:
        open(p, 'w', encoding='utf-8').write(t)
