#!/usr/bin/env python3
"""After build/check.py: lists the files left out whose errors are their own (root errors), not only
references to other left-out project classes; most-referenced files first.
  python3 build/roots.py [N] [PREFIX ...]    N rows (default 60), only files under the PREFIXes"""
import re,glob,os,collections,sys
src='src/main/java'
names=collections.defaultdict(set)
for r,_,fs in os.walk(src):
    for f in fs:
        if f.count('.')==1 and f.endswith(('.java','.kt')):
            names[f.rsplit('.',1)[0]].add(os.path.relpath(os.path.join(r,f),src))
for r,_,fs in os.walk('stubs'):
    for f in fs:
        if f.endswith('.java'): names[f[:-5]].add('stubs')
ex=set(open('target/check/excluded.txt').read().split())
logs=sorted(glob.glob('target/check/round-*.log'),key=lambda p:int(re.search(r'round-(\d+)',p).group(1)))
root=collections.defaultdict(list); seen=set()
for lg in logs:
    lines=open(lg).read().splitlines()
    cur=set()
    for i,l in enumerate(lines):
        m=re.match(r'^\[ERROR\] (?:file://)?'+re.escape(os.getcwd())+r'/target/src/(\S+?\.(?:kt|java))(?::\[?(\d+)[,:](\d+)\]?)?\s*(.*)$',l)
        if not m: continue
        f=m.group(1); msg=m.group(4)
        if f in seen: continue
        cur.add(f)
        sym=None
        mm=re.search(r"Unresolved reference '([A-Za-z0-9_]+)'",msg)
        if mm: sym=mm.group(1)
        if 'cannot find symbol' in msg or 'does not exist' in msg:
            for j in range(i+1,min(i+4,len(lines))):
                s=re.search(r'symbol:\s+(?:class|variable|method)\s+([A-Za-z0-9_]+)',lines[j])
                if s: sym=s.group(1); break
            pk=re.search(r'package ([A-Za-z0-9_.]+) does not exist',msg)
            if pk and not sym: sym=pk.group(1).split('.')[-1]
        if sym and sym in names and any(n!='stubs' and n in ex for n in names[sym]):
            continue  # knock-on: refers to an excluded project class
        root[f].append(msg[:120]+(' ['+sym+']' if sym else ''))
    seen|=cur
# importance: how many excluded files mention the class name
text={}
cnt=collections.Counter()
for f in ex:
    try: t=open(os.path.join(src,f)).read()
    except: continue
    for w in set(re.findall(r'\b[A-Z][A-Za-z0-9_]+\b',t)): cnt[w]+=1
rows=[]
for f,errs in root.items():
    if f not in ex: continue
    n=os.path.basename(f).rsplit('.',1)[0]
    rows.append((cnt[n],f,errs))
rows.sort(reverse=True)
prefixes=sys.argv[2:]
rows=[r for r in rows if not prefixes or any(r[1].startswith(x) for x in prefixes)]
for c,f,errs in rows[:int(sys.argv[1]) if len(sys.argv)>1 else 60]:
    print(c,f,len(errs)); 
    for e in sorted(set(errs))[:12]: print('    ',e)
print('files with root errors:',len(rows),'of excluded',len(ex))
