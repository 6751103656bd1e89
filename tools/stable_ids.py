#!/usr/bin/env python3
"""Prints aapt2 --stable-ids lines for every ResourceIds field: the app keeps its numbers.

Usage: stable_ids.py ResourceIds.java PACKAGE RES_DIR...
Style names hold dots where the field has '_': the real name is looked up in the res folders.
"""
import glob, os, re, sys

TYPES = {"AnimationIds": "anim", "ColorIds": "color", "Dimen": "dimen", "Drawable2": "drawable",
         "Id": "id", "Layout2": "layout", "StringIds": "string", "StyleIds": "style"}

source, package, dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
text = re.sub(r"/\*.*?\*/|//[^\n]*", "", open(source, encoding="utf-8").read(), flags=re.S)

styles = {}
for folder in dirs:
    for path in glob.glob(os.path.join(folder, "**", "values*", "*.xml"), recursive=True):
        for name in re.findall(r'<style\s+name="([^"]+)"', open(path, encoding="utf-8").read()):
            styles[name.replace(".", "_")] = name

seen = set()
for match in re.finditer(r"static final class (\w+)\s*\{", text):
    kind = TYPES.get(match.group(1))
    if kind is None:
        continue
    depth, i = 1, match.end()
    while depth:
        depth += {"{": 1, "}": -1}.get(text[i], 0)
        i += 1
    for name, value in re.findall(r"\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", text[match.end():i]):
        if kind == "style":
            name = styles.get(name, name)
        if (kind, name) not in seen:
            seen.add((kind, name))
            print(f"{package}:{kind}/{name} = 0x{int(value, 0):08x}")
