#!/usr/bin/env python3
"""Recomputes build/keptout.txt: the sources under src/main/java that the staged build leaves out because
they do not compile yet. Compiles everything (Kotlin first, with the Java sources visible, then javac with
the Kotlin classes), drops each file that has an error, and repeats until what stays compiles.

  python3 build/keptout.py              rewrite build/keptout.txt (takes some minutes)
  python3 build/keptout.py --update     only add what broke since the list was made (quicker)
  python3 build/keptout.py --all OUT    one pass over everything, all errors to OUT/errors.txt and the
                                        error count of each file to OUT/files.txt (build/compile-all.sh)

Needs what `mvn generate-sources` leaves in target/: classpath.txt, kotlinc-classpath.txt, aar/*/classes.jar
and generated-sources/r (the R classes that aapt2 generates).
"""
import os, re, shutil, subprocess, sys, time

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src/main/java')
STUBS = os.path.join(ROOT, 'stubs')
T = os.path.join(ROOT, 'target')
RGEN = os.path.join(T, 'generated-sources/r')
LIST = os.path.join(ROOT, 'build/keptout.txt')

R_DUP = '# Duplicates of the R classes that aapt2 generates from src/main/res (out by design, not for errors)'
GROUPS = [
    ('dup', '# Split pieces and other duplicate classes (a class of the same name is built from another file)'),
    ('class', '# Use classes or packages that do not exist yet (missing project classes, stand-ins not yet written)'),
    ('member', '# Call members that do not exist (missing methods or fields, minified library names)'),
    ('other', '# Other compile errors in the decompiled code (types, generics, syntax)'),
    ('kotlin', '# Kotlin files that do not compile'),
    ('cascade', '# Depend on a file kept out above'),
]
STUB_GROUP = ('# Stand-ins under stubs/ that need a file kept out above (paths relative to the project root; '
              'the build stages stubs/ less these)')


def need(path):
    if not os.path.exists(path):
        sys.exit(f'{path} is missing: run `mvn -q generate-sources` in {ROOT} first')
    return path


def classpath():
    jars = open(need(os.path.join(T, 'classpath.txt'))).read().strip().split(':')
    aar = os.path.join(T, 'aar')
    jars += sorted(os.path.join(aar, d, 'classes.jar') for d in os.listdir(need(aar))
                   if os.path.exists(os.path.join(aar, d, 'classes.jar')))
    return [j for j in jars if j]


def walk(top, exts):
    out = []
    for r, ds, fs in os.walk(top):
        out += [os.path.join(r, f) for f in fs if f.endswith(exts)]
    return sorted(out)


def r_duplicates():
    """First-commit R.java / R$x.java files in a package whose R aapt2 generates."""
    pkgs = set()
    for r, ds, fs in os.walk(need(RGEN)):
        if 'R.java' in fs:
            pkgs.add(os.path.relpath(r, RGEN))
    dups = set()
    for f in walk(SRC, ('.java',)):
        name = os.path.basename(f)
        if re.match(r'R2?(\$\w+)?(\.\d+)?\.java$', name) and os.path.relpath(os.path.dirname(f), SRC) in pkgs:
            dups.add(f)
    return dups


ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s][^:]*\.(?:java|kt)):(\d+)(?::(\d+))?:? (?:error: )?(.*)$')


def run(cmd, log):
    # javac leaves a javac.<date>.args file in its working folder when it fails: run it in the output folder
    with open(log, 'w') as f:
        subprocess.run(cmd, stdout=f, stderr=subprocess.STDOUT, cwd=os.path.dirname(log))
    return open(log, encoding='utf-8', errors='replace').read().splitlines()


def kotlinc(kt, java, cp, out):
    """Compiles the Kotlin files (Java files given for resolution); returns {file: [messages]}."""
    shutil.rmtree(os.path.join(out, 'kotlin'), ignore_errors=True)  # no classes of files dropped since
    os.makedirs(out, exist_ok=True)
    kcp = open(need(os.path.join(T, 'kotlinc-classpath.txt'))).read().strip()
    plugin = [j for j in kcp.split(':') if 'kotlin-parcelize-compiler' in j]
    args = os.path.join(out, 'kotlinc.args')
    with open(args, 'w') as f:
        f.write('\n'.join(['-d', os.path.join(out, 'kotlin'), '-jvm-target', '17', '-no-stdlib', '-no-reflect',
                           '-nowarn', '-cp', ':'.join(cp)] + ['-Xplugin=' + p for p in plugin] +
                          ['"%s"' % p for p in kt + java]) + '\n')
    lines = run(['java', '-Xmx3g', '-Xss8m', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + args],
                os.path.join(out, 'kotlinc.log'))
    errs = {}
    for l in lines:
        m = ERR.match(l)
        if m and (': error: ' in l or l.startswith('e: ')):
            errs.setdefault(os.path.normpath(os.path.join(out, m.group(1))), []).append(m.group(4))
        elif l.startswith('e: ') or l.startswith('error: '):
            errs.setdefault('?', []).append(l)
    return errs, lines


def javac(java, cp, out):
    """Compiles the Java files; returns {file: [messages]} and the output lines."""
    shutil.rmtree(os.path.join(out, 'classes'), ignore_errors=True)
    os.makedirs(os.path.join(out, 'classes'))
    lombok = [j for j in cp if '/lombok/' in j]
    args = os.path.join(out, 'javac.args')
    with open(args, 'w') as f:
        f.write('\n'.join(['-d', os.path.join(out, 'classes'), '-cp', ':'.join(cp + [os.path.join(out, 'kotlin')]),
                           '-processorpath', ':'.join(lombok), '-encoding', 'UTF-8', '--release', '17', '-nowarn',
                           '-Xlint:none', '-Xmaxerrs', '100000', '-Xmaxwarns', '0', '-XDshould-stop.ifError=FLOW', '-XDshould-stop.ifNoError=FLOW', '-XDcompilePolicy=simple',
                           '-implicit:none', '-sourcepath', os.path.join(out, 'no-sources')] + ['"%s"' % p for p in java]) + '\n')
    lines = run(['javac', '-J-Xmx4g', '-J-Xss16m', '@' + args], os.path.join(out, 'javac.log'))
    errs = {}
    for i, l in enumerate(lines):
        m = ERR.match(l)
        if m and ': error: ' in l:
            msg = m.group(4)
            for k in lines[i + 1:i + 4]:
                if k.strip().startswith('symbol:'):
                    msg += ' [' + k.strip() + ']'
                    break
            errs.setdefault(os.path.normpath(os.path.join(out, m.group(1))), []).append(msg)
        elif l.startswith('error: '):
            errs.setdefault('?', []).append(l)
    return errs, lines


def kind(msgs):
    if any('duplicate class' in m or 'should be declared in a file named' in m for m in msgs):
        return 'dup'
    if any('does not exist' in m and 'package' in m or 'symbol:   class' in m or 'symbol: class' in m for m in msgs):
        return 'class'
    if any('cannot find symbol' in m for m in msgs):
        return 'member'
    return 'other'


def sources(excluded):
    kt = [f for f in walk(SRC, ('.kt',)) + walk(STUBS, ('.kt',)) if f not in excluded]
    java = [f for f in walk(SRC, ('.java',)) + walk(STUBS, ('.java',)) + walk(RGEN, ('.java',)) if f not in excluded]
    return kt, java


def compile_all(out):
    """One pass over everything (Kotlin retried without its failing files, so that Java sees the rest)."""
    out = os.path.abspath(out)
    os.makedirs(out, exist_ok=True)
    cp = classpath()
    excluded = r_duplicates()
    report = []
    kt, java = sources(excluded)
    for attempt in range(5):
        kerr, klines = kotlinc(kt, java, cp, out)
        if attempt == 0:
            report += ['== kotlinc (all Kotlin files)'] + klines
            kfirst = kerr
        if not kerr:
            break
        bad = set(kerr)
        kt = [f for f in kt if f not in bad]
        java = [f for f in java if f not in bad or not f.startswith(SRC)]
    jerr, jlines = javac(java, cp, out)
    report += ['== javac (all Java files; Kotlin classes of the files that compile)'] + jlines
    with open(os.path.join(out, 'errors.txt'), 'w') as f:
        f.write('\n'.join(report) + '\n')
    files = {f for f in jerr if f != '?'}
    counts = sorted(((len(m), f) for f, m in list(kfirst.items()) + list(jerr.items()) if f != '?'), reverse=True)
    with open(os.path.join(out, 'files.txt'), 'w') as f:
        f.write(''.join(f'{n}\t{os.path.relpath(p, ROOT)}\n' for n, p in counts))
    print(f'kotlinc: {sum(map(len, kfirst.values()))} errors in {len(kfirst)} files; '
          f'javac: {sum(map(len, jerr.values()))} errors in {len(files)} files; log: {out}/errors.txt')


def read_list():
    """{absolute path: group key} of the current build/keptout.txt."""
    keys = {head: key for key, head in GROUPS}
    keys[STUB_GROUP] = 'stub'
    got, key = {}, None
    for l in open(LIST) if os.path.exists(LIST) else []:
        l = l.strip()
        if l.startswith('#'):
            key = keys.get(l)
        elif l and key:
            got[os.path.join(ROOT, l) if key == 'stub' else os.path.join(SRC, l)] = key
    return got


def recompute(out, update=False):
    cp = classpath()
    rdups = r_duplicates()
    excluded = set(rdups)
    why = {}
    stubs = {}
    if update:  # start from the current list (quick: only adds what broke since)
        for f, key in read_list().items():
            if os.path.exists(f) and f not in rdups:
                excluded.add(f)
                if key != 'stub':
                    why[f] = key
                else:
                    stubs[f] = ['(kept out before)']
    outside = {}
    it = 0
    javac_runs = 0
    while True:
        it += 1
        t0 = time.time()
        kt, java = sources(excluded)
        kerr, _ = kotlinc(kt, java, cp, out)
        if kerr:
            bad = set(kerr)
            print(f'pass {it}: kotlinc: {len(bad)} files fail ({time.time() - t0:.0f}s)', flush=True)
            for f in bad:
                if f.startswith(SRC):
                    why.setdefault(f, 'kotlin' if javac_runs == 0 else 'cascade')
                elif f.startswith(STUBS + '/'):
                    stubs[f] = kerr[f]
                elif f != '?':
                    outside[f] = kerr[f]
                excluded.add(f)
            if '?' in kerr:
                sys.exit('kotlinc failed without a file to blame:\n' + '\n'.join(kerr['?'][:20]))
            continue
        jerr, jlines = javac(java, cp, out)
        javac_runs += 1
        if '?' in jerr:
            sys.exit('javac failed without a file to blame:\n' + '\n'.join(jerr['?'][:20]))
        bad = set(jerr)
        print(f'pass {it}: javac: {len(bad)} files fail ({time.time() - t0:.0f}s)', flush=True)
        if not bad:
            break
        for f in bad:
            if f.startswith(SRC):
                why.setdefault(f, kind(jerr[f]) if javac_runs == 1 or kind(jerr[f]) == 'dup' else 'cascade')
            elif f.startswith(STUBS + '/'):
                stubs[f] = jerr[f]
            else:
                outside[f] = jerr[f]
            excluded.add(f)
    rel = lambda f: os.path.relpath(f, SRC)
    lines = ['# Sources under src/main/java that the staged build leaves out (paths relative to src/main/java).',
             '# Recomputed by `python3 build/keptout.py`: it compiles everything, drops each file with an error and',
             '# repeats until the rest compiles. `build/compile-all.sh` shows all errors. The list only shrinks.', '',
             R_DUP] + sorted(rel(f) for f in rdups) + ['']
    for key, head in GROUPS:
        fs = sorted(rel(f) for f, k in why.items() if k == key)
        if fs:
            lines += [head] + fs + ['']
    if stubs:
        lines += [STUB_GROUP] + sorted(os.path.relpath(f, ROOT) for f in stubs) + ['']
    with open(LIST, 'w') as f:
        f.write('\n'.join(lines))
    print(f'{len(why)} files kept out (+{len(rdups)} R duplicates, {len(stubs)} stubs); written to {LIST}')
    for f, m in sorted(stubs.items()):
        print(f'  stub kept out: {os.path.relpath(f, ROOT)}: {m[0]}')
    if outside:
        print('\nWARNING: generated files fail to compile:')
        for f, m in sorted(outside.items()):
            print(f'  {os.path.relpath(f, ROOT)}: {m[0]}')
        sys.exit(1)


if __name__ == '__main__':
    if len(sys.argv) > 1 and sys.argv[1] == '--all':
        compile_all(sys.argv[2] if len(sys.argv) > 2 else os.path.join(T, 'compile-all'))
    else:
        recompute(os.path.join(T, 'keptout-work'), update='--update' in sys.argv)
