#!/usr/bin/env python3
"""Finds the largest set of main sources that compiles, and writes the rest into the pom's
exclusion list (between EXCLUDES-BEGIN and EXCLUDES-END). Run `mvn -Pall generate-sources` first
(it makes R and explodes the AARs). Usage: build/exclusions.py [--dry]"""
import glob, os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(base)
cp_file = "target/classpath.txt"
subprocess.run(["mvn", "-B", "-q", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file], check=True,
               stdout=subprocess.DEVNULL)
cp = open(cp_file).read().strip().split(":") + glob.glob("target/aar/*/classes.jar") + glob.glob("target/aar/*/libs/*.jar")
roots = ["src/main/java", "stubs/java", "target/generated-sources/r"]
files = sorted(f for r in roots for f in glob.glob(r + "/**/*.java", recursive=True))
out = tempfile.mkdtemp()
excluded = set()
while True:
    todo = [f for f in files if f not in excluded]
    with open(out + "/args", "w") as a:
        a.write("\n".join(todo))
    r = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "--release", "8", "-encoding", "UTF-8",
                        "-proc:none", "-implicit:none", "-d", out + "/classes", "-cp", ":".join(cp), "@" + out + "/args"],
                       capture_output=True, text=True)
    bad = {os.path.relpath(m) for m in re.findall(r"^(/?[^\s:]+\.java):\d+: error", r.stderr, re.M)}
    bad = {b for b in bad if b in todo}
    if r.returncode == 0:
        break
    if not bad:
        sys.exit(r.stderr)
    excluded |= bad
    print(f"{len(excluded)} excluded", file=sys.stderr)
own = sorted(e for e in excluded if not e.startswith("target/"))
gen = [e for e in excluded if e.startswith("target/")]
if gen:
    sys.exit("generated sources fail: " + ", ".join(gen))
lines = ["            <exclude>" + re.sub(r"^(src/main/java|stubs/java)/", "", e) + "</exclude>" for e in own]
print(f"compiles: {len(files) - len(excluded)} files; excluded: {len(own)}")
if "--dry" not in sys.argv:
    pom = open("pom.xml").read()
    pom = re.sub(r"(<!-- EXCLUDES-BEGIN.*?-->\n).*?(\s*<!-- EXCLUDES-END)",
                 lambda m: m.group(1) + "\n".join(lines) + m.group(2), pom, flags=re.S)
    open("pom.xml", "w").write(pom)
