#!/usr/bin/env python3
"""Writes the ProtocalNNNNParser classes that src/main/java uses but lacks, into
com/obrelor/router/network/net/data/protocal/body, from the members their users read.

A member's type comes from the users (typed assignments, loops, comparisons, what is called on
it); a getter named like a localprotobuf message returns that message. Hand corrections go in
tools/parser_fix.txt (`ProtocalNNNNParser[.Nested] member type`), which wins over the guesses.
Run from the project root after tools/protogen.py: python3 tools/parsergen.py [--dry-run]
"""
import os, re, sys, collections

ROOT = 'src/main/java'
BODY = ROOT + '/com/obrelor/router/network/net/data/protocal/body'
PROTO_DIR = 'src/main/proto'
ID = r'[A-Za-z_][A-Za-z0-9_]*'
DRY = '--dry-run' in sys.argv

# protobuf messages and enums: simple name -> 'Outer.name'
PROTO = {}
PROTO_FIELDS = {}
for f in os.listdir(PROTO_DIR):
    outer = f[:-6]
    cur = None
    for line in open(os.path.join(PROTO_DIR, f)):
        m = re.match(r'(message|enum) (\w+)', line)
        if m:
            PROTO.setdefault(m.group(2), outer + '.' + m.group(2))
            cur = outer + '.' + m.group(2)
            PROTO_FIELDS[cur] = set()
        m = re.match(r'\s+(optional|repeated) \S+ (\w+) =', line)
        if m and cur:
            PROTO_FIELDS[cur].add(m.group(2).lower())
OUTERS = sorted({v.split('.')[0] for v in PROTO.values()} | {'BasicInfo'})
PROTO.update({'SysTimeNew': 'BasicInfo.SysTimeNew', 'MeshIdInfo': 'BasicInfo.MeshIdInfo',
              'MeshTimeZone': 'BasicInfo.MeshTimeZone', 'IsSuit': 'BasicInfo.IsSuit'})

existing = {f[:-5] for f in os.listdir(BODY) if f.endswith('.java')
            and 'Written by tools/parsergen.py' not in open(os.path.join(BODY, f)).read()}
texts = {}
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            p = os.path.join(d, f)
            t = open(p, encoding='utf-8', errors='replace').read()
            if 'Protocal' in t:
                texts[p] = t

used = collections.Counter()
for t in texts.values():
    for m in re.finditer(r'\b(Protocal\d{4}Parser)\b', t):
        used[m.group(1)] += 1
missing = sorted(n for n in used if n not in existing)

# members: (cls, nested or '') -> name -> {'kind': set, 'types': Counter, 'args': set}
members = collections.defaultdict(lambda: collections.defaultdict(lambda: {'kind': set(), 'types': collections.Counter(), 'args': set()}))
ctor_args = collections.defaultdict(set)

JTYPES = {'String': 'String', 'int': 'int', 'Integer': 'int', 'long': 'long', 'Long': 'long', 'boolean': 'boolean',
          'Boolean': 'boolean', 'Int': 'int', 'float': 'float', 'Float': 'float', 'double': 'double'}


def top_args(s):
    d = 0
    n = 0 if not s.strip() else 1
    q = None
    for c in s:
        if q:
            if c == q:
                q = None
            continue
        if c in '"\'':
            q = c
        elif c in '([{':
            d += 1
        elif c in ')]}':
            d -= 1
        elif c == ',' and d == 0:
            n += 1
    return n


def close(t, i):
    d = 0
    while i < len(t):
        if t[i] in '([':
            d += 1
        elif t[i] in ')]':
            d -= 1
            if d == 0:
                return i + 1
        i += 1
    return i


def norm_type(ty, t):
    """A user-side type name -> the type to declare, or None."""
    ty = ty.strip().rstrip('?')
    m = re.fullmatch(r'(?:java\.util\.)?(LinkedHashMap|HashMap|Map)<\s*([\w.]+)\s*,\s*([\w.]+)\s*>', ty)
    if m:
        k, v = norm_type(m.group(2), t), norm_type(m.group(3), t)
        box = {'int': 'Integer', 'long': 'Long', 'boolean': 'Boolean'}
        if k and v:
            return '%s<%s, %s>' % (m.group(1), box.get(k, k), box.get(v, v))
        return None
    m = re.fullmatch(r'(?:java\.util\.)?(List|ArrayList|MutableList)<\s*([\w.]+)\s*\??>', ty)
    if m:
        inner = norm_type(m.group(2), t)
        if inner:
            box = {'int': 'Integer', 'long': 'Long', 'boolean': 'Boolean', 'float': 'Float', 'double': 'Double'}.get(inner, inner)
            return ('ArrayList<%s>' if m.group(1) == 'ArrayList' else 'List<%s>') % box
        return None
    arr = ty.endswith('[]')
    base = ty[:-2] if arr else ty
    if base in JTYPES:
        r = JTYPES[base]
    elif re.fullmatch(r'(%s)\.\w+' % '|'.join(OUTERS), base) and ('localprotobuf.' + base.split('.')[0]) in t:
        r = base
    elif base in PROTO and re.search(r'localprotobuf\.\w+\.' + base + r'\b', t):
        r = PROTO[base]
    elif re.fullmatch(r'Protocal\d{4}Parser(\.\w+)?', base) or base in ('OlHostDev',):
        r = base
    else:
        return None
    return r + ('[]' if arr else '')


DEPTH = [0]


def record(cls, nested, name, t, pos, args):
    rec = members[(cls, nested)][name]
    rec['kind'].add('m' if args is not None else 'f')
    if args is not None:
        rec['args'].add(top_args(args))
        if re.match(r'\s*(true|false)\s*,', args):
            rec['types']['flag'] += 1
    after = t[pos:pos + 120]
    before = t[max(0, pos - 250):pos - len(name) - 1]
    a = after.lstrip()
    if a.startswith('['):
        rec['types']['[]'] += 1
    if re.match(r'\.(get\(|size\(\)|add\(|isEmpty\(\)|clear\(\)|addAll\(|remove\(|contains\()', a) or re.match(r'\.(size|indices|forEach|first|last)\b', a):
        rec['types']['list'] += 1
    if re.match(r'\.(equals|isEmpty|length|trim|split|toUpperCase|toLowerCase|substring|startsWith|contains|replace|lowercase|uppercase)\b', a) and not re.match(r'\.(get|size)\(', a):
        rec['types']['String'] += 1
    if re.match(r'(==|!=|>=|<=|>|<)\s*-?\d+\b(?!\.)', a) or re.match(r'\s*[-+]\s*\d', a):
        rec['types']['int'] += 1
    if re.match(r'(==|!=)\s*"', a):
        rec['types']['String'] += 1
    if re.match(r'(==|!=)\s*(true|false)\b', a) or (re.search(r'(if\s*\(\s*!?|&&\s*!?|\|\|\s*!?)\s*[\w.()]*$', before + '.') and re.match(r'\s*(\)|&&|\|\|)', a)):
        rec['types']['boolean'] += 1
    m = re.match(r'(?:==|!=|=)\s*(\w+)\.(\w+)\.[A-Z][A-Z0-9_]*\b', a)
    if m and m.group(1) in OUTERS:
        rec['types']['T:' + m.group(1) + '.' + m.group(2)] += 3
    m = re.match(r'\.\s*([a-z]\w*)\b(?!\s*\()', a)
    if m and m.group(1) not in ('length', 'size', 'indices', 'isEmpty', 'text') and DEPTH[0] < 4:
        key = name.lstrip('m').lower()
        nest = [n for (cc, n) in list(members) if cc == cls and n and (n.lower() == key or n.lower().startswith(key) or key.startswith(n.lower()))]
        sub = nest[0] if nest else (name.lstrip('m')[:1].upper() + name.lstrip('m')[1:])
        members[(cls, sub)]
        rec['types']['T:' + cls + '.' + sub] += 2
        DEPTH[0] += 1
        record(cls, sub, m.group(1), t, pos + (len(after) - len(a)) + m.end(), None)
        DEPTH[0] -= 1
    m = re.match(r'\.\s*(get\w+|has\w+|\w+)\s*\(', a)
    if m and not re.match(r'\.(get|size|equals|length|isEmpty|trim|split|contains|toString|hashCode|substring|add|clear|remove|indexOf|addAll|startsWith)\(', a):
        rec['types']['call:' + m.group(1)] += 1
    if re.search(r'(setText|append)\(\s*[\w.()]*$', before + '.'):
        rec['types']['String'] += 1
    m = re.search(r'([\w.]+(?:<[\w.<>, ?]+>)?(?:\[\])?)\s+\w+\s*=\s*(?:\(\s*\(\s*[\w.]+\s*\)\s*\w+\s*\)\.)?\(?\s*(?:[\w.]|\(\s*\)|\(\s*\w+\s*\))*$', before + '.')
    if m and re.match(r'\s*(\[[^\]]*\])?\s*;', a):
        ty = norm_type(m.group(1), t)
        if ty:
            if a.startswith('[') and not ty.endswith('[]'):
                ty += '[]'
            rec['types']['T:' + ty] += 3
    m = re.search(r'for\s*\(\s*(?:final\s+)?([\w.<>]+)\s+\w+\s*:\s*[\w.()]*$', before + '.')
    if m:
        ty = norm_type(m.group(1), t)
        if ty:
            rec['types']['E:' + ty] += 3
    m = re.search(r'\breturn\s+[\w.()]*$', before + '.')
    if m and re.match(r'\s*;', a):
        hdr = None
        for hm in re.finditer(r'(?:public|private|protected)\s+(?:static\s+)?([\w.<>\[\]]+)\s+\w+\s*\([^()]*\)\s*\{', t[:pos]):
            hdr = hm
        if hdr:
            ty = norm_type(hdr.group(1), t)
            if ty:
                rec['types']['T:' + ty] += 3


def decl_type(t, var, pos):
    best, ty = -1, None
    for m in re.finditer(r'([\w.]+(?:<[\w.<>, ]+>)?(?:\[\])?)\s+' + re.escape(var) + r'\s*[=;,):]', t[:pos]):
        if m.group(1) not in ('return', 'new', 'else', 'case', 'val', 'var', 'final', 'in'):
            best, ty = m.start(), m.group(1)
    for m in re.finditer(r'(?:\bval|\bvar|[(,])\s*' + re.escape(var) + r'\s*:\s*([\w.]+(?:<[\w.<>, ]+>)?)', t[:pos]):
        if m.start() > best:
            best, ty = m.start(), m.group(1)
    for m in re.finditer(r'\b(?:val|var)\s+' + re.escape(var) + r'\s*=\s*[^\n;]*?\bas\??\s+([\w.]+)', t[:pos]):
        if m.start() > best:
            best, ty = m.start(), m.group(1)
    return ty


def scan(t):
    parsers = set(re.findall(r'\b(Protocal\d{4}Parser)\b', t)) & set(missing)
    if not parsers:
        return
    for cls in parsers:
        for m in re.finditer(r'new\s+' + cls + r'\s*\(', t):
            ctor_args[cls].add(top_args(t[m.end():close(t, m.end() - 1) - 1]))
        # typed variables
        decls = []
        for m in re.finditer(r'\b' + cls + r'(?:\.(' + ID + r'))?(\[\])?\s+(' + ID + r')\s*[=;,):]', t):
            decls.append((m.group(1) or '', m.group(3), bool(m.group(2))))
        for m in re.finditer(r'\b(' + ID + r')\s*:\s*' + cls + r'(?:\.(' + ID + r'))?\??', t):
            decls.append((m.group(2) or '', m.group(1), False))
        for m in re.finditer(r'\b(?:val|var)\s+(' + ID + r')\s*=\s*[^\n;]*?\bas\??\s+' + cls + r'\b', t):
            decls.append(('', m.group(1), False))
        for m in re.finditer(r'(?:List|ArrayList)<\s*' + cls + r'\.(' + ID + r')\s*>\s+(' + ID + r')', t):
            decls.append((m.group(1), m.group(2), True))
        for nested, var, multi in decls:
            if nested and nested[0].islower():
                members[(cls, '')][nested]['kind'].add('sf')
                continue
            if nested:
                members[(cls, nested)]
            idx = r'(?:\[[^\]]*\]|\.get\([^()]*\))' if multi else ''
            want = cls + ('.' + nested if nested else '')
            for m in re.finditer(r'(?<![\w.])' + re.escape(var) + idx + r'\s*[?!]*\.\s*(' + ID + r')\b(\s*\()?', t):
                dt = decl_type(t, var, m.start())
                if dt is None or want not in dt:
                    continue
                name = m.group(1)
                if name in ('equals', 'hashCode', 'toString', 'getClass', 'let', 'also', 'apply', 'run', 'size', 'get', 'add', 'length'):
                    continue
                args = None
                end = m.end()
                if m.group(2):
                    e = close(t, m.end() - 1)
                    args = t[m.end():e - 1]
                    end = e
                record(cls, nested, name, t, end, args)
                # setters return the parser, so chained setters belong to it too
                while args is not None and name.startswith('set'):
                    mm = re.match(r'\s*\.\s*(set\w+)\s*\(', t[end:])
                    if not mm:
                        break
                    name = mm.group(1)
                    e = close(t, end + mm.end() - 1)
                    args = t[end + mm.end():e - 1]
                    record(cls, nested, name, t, e, args)
                    end = e
        # casts and static references
        for m in re.finditer(r'\(\s*\(\s*' + cls + r'\s*\)\s*[\w.]+(?:\([^()]*\))?\s*\)\s*\.\s*(' + ID + r')\b(\s*\()?', t):
            args = None
            end = m.end()
            if m.group(2):
                e = close(t, m.end() - 1)
                args = t[m.end():e - 1]
                end = e
            record(cls, '', m.group(1), t, end, args)
        for m in re.finditer(r'\(\s*[\w.]+\s+as\s+' + cls + r'\s*\)\s*\.\s*(' + ID + r')\b(\s*\()?', t):
            record(cls, '', m.group(1), t, m.end(), '' if m.group(2) else None)
        for m in re.finditer(r'\b' + cls + r'\.(' + ID + r')\b', t):
            n = m.group(1)
            if n[0].isupper():
                members[(cls, n)]
            else:
                members[(cls, '')][n]['kind'].add('sf')


for t in texts.values():
    scan(t)

fixes = {}
if os.path.exists('tools/parser_fix.txt'):
    for line in open('tools/parser_fix.txt'):
        line = line.split('#')[0].split()
        if len(line) >= 3:
            fixes[(line[0], line[1])] = ' '.join(line[2:])

for (full, name), ty in fixes.items():
    cls, _, nested = full.partition('.')
    if cls in missing:
        rec = members[(cls, nested)][name]
        if not rec['kind']:
            rec['kind'].add('m' if name.startswith(('get', 'is', 'has', 'set')) else 'f')
            if name.startswith('set'):
                rec['args'].add(1)

NUM = re.compile(r'(?i)(^is_|enable|sta$|status|state|type|mode|num|count|port|time|index|idx|level|rate|speed|limit|power|channel|week|day|hour|min|sec$|signal|flag|total|cnt|len|code|result|percent|support|done)')


def proto_for(getter):
    n = getter[3:] if getter.startswith('get') else getter
    n = n.lstrip('_')
    key = n.lower().replace('_', '')
    for simple, full in PROTO.items():
        if simple.lower().replace('_', '') == key:
            return full
    return None


def choose(cls, nested, name, rec):
    full = cls + ('.' + nested if nested else '')
    if (full, name) in fixes:
        return fixes[(full, name)]
    c = rec['types']
    typed = [(v, k[2:]) for k, v in c.items() if k.startswith('T:')]
    elems = [(v, k[2:]) for k, v in c.items() if k.startswith('E:')]
    if 'm' in rec['kind'] and name.startswith(('get', 'is')):
        p = proto_for(name)
        if typed:
            return max(typed)[1]
        if elems:
            return 'List<%s>' % max(elems)[1]
        if p and not c.get('list'):
            return p
        if p and c.get('list'):
            return 'List<%s>' % p
    calls0 = [k[5:] for k in c if k.startswith('call:')]
    if typed and (not calls0 or not max(typed)[1].startswith(cls + '.')):
        return max(typed)[1]
    if elems:
        return 'List<%s>' % max(elems)[1]
    if c.get('[]'):
        nest = [n for (cc, n) in members if cc == cls and n and n.lower().rstrip('s') in name.lower()]
        return (nest[0] if nest else 'String') + '[]'
    if c.get('list'):
        nest = [n for (cc, n) in members if cc == cls and n and n.lower().rstrip('s') in name.lower()]
        return 'List<%s>' % (nest[0] if nest else 'String')
    calls = [k[5:] for k in c if k.startswith('call:')]
    if calls:
        want = {re.sub(r'(list|count)$', '', x[3:].lower()) if x.startswith(('get', 'has')) else x.lower() for x in calls}
        best = None
        for full_m, fields in PROTO_FIELDS.items():
            if want <= fields and (best is None or len(fields) < len(PROTO_FIELDS[best])):
                best = full_m
        if best:
            return best
        p = proto_for(name)
        if p:
            return p
    for k in ('boolean', 'int', 'String'):
        if c.get(k) and c[k] >= max(c.get('boolean', 0), c.get('int', 0), c.get('String', 0)):
            return k
    if 'm' in rec['kind']:
        p = proto_for(name)
        if p:
            return p
    if name.startswith('is') and 'm' in rec['kind']:
        return 'boolean'
    return 'int' if NUM.search(name) else 'String'


def default_of(ty):
    if ty.startswith(('List<', 'ArrayList<')):
        return ' = new ArrayList<>()'
    if ty.startswith(('LinkedHashMap<', 'HashMap<', 'Map<')):
        return ' = new %s<>()' % ('HashMap' if ty.startswith('Map<') else ty.split('<')[0])
    if ty == 'String':
        return ' = ""'
    if ty.endswith('[]'):
        return ' = new %s[0]' % ty[:-2]
    return ''


def field_name(getter):
    n = getter[3:] if getter.startswith(('get', 'set')) else getter[2:] if getter.startswith('is') else getter
    return n[:1].lower() + n[1:] if n else getter


def emit(cls):
    out = []
    imports = {'java.util.ArrayList', 'java.util.List', 'java.util.HashMap', 'java.util.LinkedHashMap', 'java.util.Map'}
    body = []

    def block(nested, indent):
        recs = members.get((cls, nested), {})
        fields, methods = [], []
        declared = set()
        for name in sorted(recs):
            rec = recs[name]
            if 'sf' in rec['kind'] and not rec['types'] and 'f' not in rec['kind'] and 'm' not in rec['kind']:
                continue
            if name == 'resp_code':
                continue
            ty = choose(cls, nested, name, rec)
            if 'm' in rec['kind']:
                nargs = max(rec['args']) if rec['args'] else 0
                if name.startswith('set') and nargs == 2:
                    methods.append(('set2', name, field_name(name), 'boolean' in rec['types'] or rec['types'].get('flag', 0) > 0))
                    continue
                if name.startswith('set') and nargs >= 1:
                    fname = field_name(name)
                    methods.append((name, nargs, fname))
                    continue
                fname = field_name(name)
                if name.startswith('has'):
                    ty = 'boolean'
                if nargs > 0 and not ty.startswith(('List<', 'ArrayList<')):
                    ty = 'List<%s>' % {'int': 'Integer', 'long': 'Long', 'boolean': 'Boolean', 'float': 'Float'}.get(ty, ty)
                if fname in recs and 'f' in recs[fname]['kind']:
                    fname = fname + 'Value'
                if fname not in declared:
                    fields.append(('private', ty, fname))
                    declared.add(fname)
                if nargs == 0:
                    methods.append(('get', ty, name, fname))
                else:
                    el = ty[5:-1] if ty.startswith('List<') else ty
                    methods.append(('geti', el if ty.startswith('List<') else ty, name, fname))
            if 'f' in rec['kind'] or 'sf' in rec['kind']:
                if name not in declared:
                    fields.append(('public', ty, name))
                    declared.add(name)
        for vis, ty, name in fields:
            body.append('%s%s %s %s%s;' % (indent, vis, ty, name, default_of(ty)))
        for m in methods:
            if m[0] == 'get':
                _, ty, name, fname = m
                body.append('')
                body.append('%spublic %s %s() {' % (indent, ty, name))
                body.append('%s    return %s;' % (indent, fname))
                body.append('%s}' % indent)
            elif m[0] == 'geti':
                _, ty, name, fname = m
                body.append('')
                body.append('%spublic %s %s(int index) {' % (indent, ty, name))
                body.append('%s    return %s.get(index);' % (indent, fname))
                body.append('%s}' % indent)
            elif m[0] == 'set2':
                _, name, fname, flag = m
                ty = next((f[1] for f in fields if f[2] == fname), None)
                if ty is None:
                    el = 'Integer' if NUM.search(fname) else 'String'
                    ty = 'List<%s>' % el
                    body.append('%sprivate %s %s = new ArrayList<>();' % (indent, ty, fname))
                el = ty[5:-1] if ty.startswith('List<') else ty
                owner = nested or cls
                first = 'boolean is24g' if flag else 'int index'
                idx = '(is24g ? 0 : 1)' if flag else 'index'
                body.append('')
                body.append('%s/** Sets the value of one row (%s). */' % (indent, 'the 2.4 GHz row when is24g, else the 5 GHz row' if flag else 'by index'))
                body.append('%spublic %s %s(%s, %s value) {' % (indent, owner, name, first, el))
                body.append('%s    while (%s.size() <= %s) %s.add(null);' % (indent, fname, idx, fname))
                body.append('%s    %s.set(%s, value);' % (indent, fname, idx))
                body.append('%s    return this;' % indent)
                body.append('%s}' % indent)
            else:
                name, nargs, fname = m
                ty = next((f[1] for f in fields if f[2] == fname), None)
                if ty is None:
                    ty = 'int' if NUM.search(fname) else 'String'
                    body.append('%sprivate %s %s%s;' % (indent, ty, fname, default_of(ty)))
                body.append('')
                owner = nested or cls
                pty = fixes.get((cls + ('.' + nested if nested else ''), name), ty)
                body.append('%spublic %s %s(%s %s) {' % (indent, owner, name, pty, fname))
                if pty == 'boolean' and ty == 'int':
                    body.append('%s    this.%s = %s ? 1 : 0;' % (indent, fname, fname))
                else:
                    body.append('%s    this.%s = %s;' % (indent, fname, fname))
                body.append('%s    return this;' % indent)
                body.append('%s}' % indent)

    block('', '    ')
    for (c, nested) in sorted(k for k in members if k[0] == cls and k[1]):
        body.append('')
        body.append('    public static class %s implements java.io.Serializable {' % nested)
        block(nested, '        ')
        body.append('    }')
    for n in sorted(ctor_args.get(cls, ())):
        if n == 1:
            body.append('')
            body.append('    public %s() {' % cls)
            body.append('    }')
            body.append('')
            body.append('    /** Pre-fills the array rows of the reply with count empty entries. */')
            body.append('    public %s(int count) {' % cls)
            arrays = [l for l in body if re.match(r'\s{4}public (\w+)\[\] (\w+)', l)]
            for l in arrays:
                mm = re.match(r'\s{4}public (\w+)\[\] (\w+)', l)
                body.append('        %s = new %s[count];' % (mm.group(2), mm.group(1)))
                body.append('        for (int i = 0; i < count; i++) %s[i] = new %s();' % (mm.group(2), mm.group(1)))
            body.append('    }')
    txt = '\n'.join(body)
    for o in OUTERS:
        if re.search(r'\b' + o + r'\.', txt):
            imports.add('com.obrelor.router.network.net.data.protocal.localprotobuf.' + o)
    num = cls[8:12]
    s = ['package com.obrelor.router.network.net.data.protocal.body;', '']
    s += ['import %s;' % i for i in sorted(imports)]
    s += ['', '/**', ' * Reply 0x%s%s: the members its callers read. Written by tools/parsergen.py.' % (
        '%02X' % int(num[:2]), '%02X' % int(num[2:])), ' */',
          'public class %s extends BaseProtoBufParser {' % cls]
    s += [txt, '}', '']
    return '\n'.join(s)


for cls in missing:
    src = emit(cls)
    if DRY:
        print(src)
    else:
        open(os.path.join(BODY, cls + '.java'), 'w').write(src)
print('parsers written:', len(missing), file=sys.stderr)

# one NetParser method per parser class (those that fill more than one field are written by hand)
if not DRY:
    np = ROOT + '/com/obrelor/router/network/net/NetParser.java'
    s = open(np).read()
    a = s.index('    // ---- one method per reply type')
    b = s.index('    // ---- end of reply types ----')
    names = sorted(f[:-5] for f in os.listdir(BODY) if re.fullmatch(r'Protocal\d{4}Parser\.java', f))
    block = ['    // ---- one method per reply type (tools/parsergen.py keeps this list) ----']
    for n in names:
        if n in ('Protocal0318Parser', 'Protocal0501Parser', 'Protocal0503Parser', 'Protocal0601Parser', 'Protocal0905Parser', 'Protocal1000Parser',
                 'Protocal1001Parser', 'Protocal1005Parser', 'Protocal1100Parser', 'Protocal1200Parser'):
            continue
        num = n[8:12]
        block += ['    public static %s protocal%sParserProtoBuf(byte[] data) {' % (n, num),
                  '        return parseBody(data, %s.class);' % n, '    }', '']
    s = s[:a] + '\n'.join(block) + '\n' + s[b:]
    open(np, 'w').write(s)
