#!/usr/bin/env python3
"""Finds which files of src/main/java compile: builds, leaves out each file with an error, and builds again
until the build passes. Starts from pom.xml's excluded.sources (the one exclusion list), less the files under
each PREFIX given, which are tried again.
  python3 build/check.py [--from-scratch] [--write] [--show PREFIX ...]
--from-scratch   starts from an empty list
--write          writes the files left out into pom.xml's excluded.sources
--show PREFIX    tries the files under PREFIX again and prints the errors of those that stay out
Errors of each round are kept in target/check/round-N.log; target/check/errors.txt maps file -> errors."""
import os, re, shutil, subprocess, sys, collections
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
args = sys.argv[1:]
scratch = '--from-scratch' in args
write = '--write' in args
shows = [args[i + 1] for i, a in enumerate(args) if a == '--show']
POM = 'pom.xml'
pom = open(POM).read()
m = re.search(r'<excluded.sources>(.*?)</excluded.sources>', pom, re.S)
excluded = set() if scratch else set(m.group(1).split())
all_src = set()
for r, _, fs in os.walk('src/main/java'):
    for f in fs:
        if f.endswith(('.java', '.kt')) and f.count('.') == 1:
            all_src.add(os.path.relpath(os.path.join(r, f), 'src/main/java'))
excluded &= all_src
excluded = {e for e in excluded if not any(e.startswith(s) for s in shows)}
os.makedirs('target/check', exist_ok=True)
for old in os.listdir('target/check'):
    if old.startswith('round-'):
        os.remove(os.path.join('target/check', old))
pat = re.compile(r'^\[ERROR\] (?:file://)?(/[^:\[]+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)?\s*(.*)$')
errors = collections.defaultdict(list)
rnd = 0
def write_pom(ex):
    body = '\n' + ''.join('      %s\n' % e for e in sorted(ex)) + '    '
    p = open(POM).read()
    p = re.sub(r'<excluded.sources>.*?</excluded.sources>', lambda _: '<excluded.sources>' + body + '</excluded.sources>', p, flags=re.S)
    open(POM, 'w').write(p)
while True:
    rnd += 1
    open('target/check/excluded.txt', 'w').write('\n'.join(sorted(excluded)) + '\n')
    shutil.rmtree('target/classes', ignore_errors=True)  # no class of a left-out file may linger
    out = subprocess.run(['mvn', '-B', '-o', 'compile', '-Dexcluded.file=' + os.path.abspath('target/check/excluded.txt')],
                         capture_output=True, text=True).stdout
    open('target/check/round-%d.log' % rnd, 'w').write(out)
    bad, foreign = set(), set()
    for line in out.splitlines():
        mm = pat.match(line)
        if not mm:
            continue
        path = mm.group(1)
        rel = None
        if '/target/src/' in path:
            rel = path.split('/target/src/', 1)[1]
        if rel and os.path.exists(os.path.join('src/main/java', rel)):
            all_src.add(rel)
            bad.add(rel)
            errors[rel].append('%s:%s %s' % (mm.group(2), mm.group(3), mm.group(4)))
        else:
            foreign.add(path)
    ok = 'BUILD SUCCESS' in out
    print('round %d: %d files out, %d new with errors, %s' % (rnd, len(excluded), len(bad), 'PASS' if ok else 'fail'), flush=True)
    if ok:
        break
    if foreign and not bad:
        print('errors outside src/main/java (stubs, generated R):'); print('\n'.join(sorted(foreign)[:50]))
        for line in out.splitlines():
            if line.startswith('[ERROR]') and 'target/src' not in line:
                print(line)
        sys.exit(1)
    if not bad:
        print('build fails without a file error; see target/check/round-%d.log' % rnd); sys.exit(1)
    excluded |= bad
if write:
    write_pom(excluded)
with open('target/check/errors.txt', 'w') as f:
    for k in sorted(errors):
        f.write(k + '\n' + ''.join('    %s\n' % e for e in errors[k][:30]))
for s in shows:
    for k in sorted(errors):
        if k.startswith(s):
            print(k); print(''.join('    %s\n' % e for e in errors[k][:12]), end='')
print('in build: %d of %d files; out: %d' % (len(all_src) - len(excluded), len(all_src), len(excluded)))
