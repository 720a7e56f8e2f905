#!/usr/bin/env python3
"""Remakes the first part of build/out-of-build.txt: compiles, adds each file of src/main/java
that has an error, and again, until what is left compiles. The part after the line
'# Out for good' is kept as it is. Run from the project's root: python3 build/out_of_build.py"""
import os
import re
import subprocess

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, "build", "out-of-build.txt")
MARK = "# Out for good"
HEAD = """# Files of src/main/java that the build leaves out (paths relative to src/main/java).
# Out for now: files that need a missing class, member or resource, directly or through
# another listed file; build/out_of_build.py remakes this part. The comment gives the first error.
"""
ERROR = re.compile(r"^\[ERROR\] (?:file://)?" + re.escape(ROOT) + r"/target/build-src/(\S+?\.(?:kt|java))(?::\[\d+,\d+\]|: \(\d+, \d+\))? ?(.*)$")


def read_list():
    text = open(LIST).read() if os.path.exists(LIST) else ""
    for_now, keep = {}, ""
    if MARK in text:
        text, keep = text.split(MARK, 1)
        keep = MARK + keep
    for line in text.splitlines():
        name, _, why = line.partition("#")
        if name.strip():
            for_now[name.strip()] = why.strip()
    for line in keep.splitlines():
        for_now.pop(line.split("#", 1)[0].strip(), None)
    return for_now, keep


def write_list(for_now, keep):
    with open(LIST, "w") as f:
        f.write(HEAD)
        for name in sorted(for_now):
            f.write(f"{name}  # {for_now[name][:120]}\n")
        f.write("\n" + keep if keep else "")


def main():
    for_now, keep = read_list()
    while True:
        write_list(for_now, keep)
        run = subprocess.run(["mvn", "-B", "-o", "-q", "compile"], cwd=ROOT, capture_output=True, text=True)
        new = {}
        for line in run.stdout.splitlines():
            m = ERROR.match(line)
            if m and m.group(1) not in for_now:
                new.setdefault(m.group(1), m.group(2))
        print(f"{len(for_now)} out, {len(new)} more with errors, exit {run.returncode}", flush=True)
        if not new:
            if run.returncode:
                print(run.stdout[-3000:])
            break
        for_now.update(new)


if __name__ == "__main__":
    main()
