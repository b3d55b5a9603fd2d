#!/usr/bin/env python3
"""Writes src/main/proto/*.proto for the localprotobuf outer classes that the tree uses but lacks.

Fields are derived from every user in src/main/java: accessors called on values whose message type
is known (declarations, builders, for-each loops, assignments), with the field type taken from the
setter arguments and the getter uses. Hand corrections go in tools/proto_fix.txt
(`Outer.Message field type [repeated]`), which wins over the guesses.
Run from the project root: python3 tools/protogen.py
"""
import os, re, sys, collections

ROOT = 'src/main/java'
PKG = 'com.obrelor.router.network.net.data.protocal.localprotobuf'
OUTERS = ['Advance', 'Family', 'Wan', 'UcMWan', 'G0', 'Node', 'Onhosts', 'UcMSystem', 'Wlan',
          'UcMOlUpgrade', 'UcMWifi', 'Macfilter', 'UcMRubNet', 'UcMOlHost', 'UcMParentControl',
          'UcMEnergy', 'UcMHandQos', 'UcMLoveControl', 'UcMSafeCheck', 'Device', 'UcDev',
          'UcMCloudManage', 'UcMHistoryApp', 'UcMLogin', 'UcMPlugin', 'UserInfoMessages']
ID = r'[A-Za-z_][A-Za-z0-9_]*'
STATIC = {'newBuilder', 'parseFrom', 'getDefaultInstance', 'valueOf', 'forNumber', 'values', 'Builder',
          'class', 'getDescriptor', 'parser', 'PARSER', 'parseDelimitedFrom', 'internalGetValueMap'}

msgs = collections.OrderedDict()    # (outer, name) -> {field: {'types': Counter, 'rep': bool}}
enums = collections.OrderedDict()   # (outer, name) -> [values]


def field(key, name):
    m = msgs.setdefault(key, collections.OrderedDict())
    return m.setdefault(name, {'types': collections.Counter(), 'rep': False})


def balanced(s, i):
    """s[i] == '('; returns index after the matching ')'."""
    d = 0
    q = None
    while i < len(s):
        c = s[i]
        if q:
            if c == '\\':
                i += 1
            elif c == q:
                q = None
        elif c in '"\'':
            q = c
        elif c in '([{':
            d += 1
        elif c in ')]}':
            d -= 1
            if d == 0:
                return i + 1
        i += 1
    return i


def lc(s):
    return s[:1].lower() + s[1:]


def snake(acc):
    # accessor suffix -> field name protoc maps back to the same accessor
    return lc(acc)


files = []
for d, _, fs in os.walk(ROOT):
    for f in fs:
        if f.endswith(('.java', '.kt')):
            files.append(os.path.join(d, f))

texts = {}
for p in files:
    t = open(p, encoding='utf-8', errors='replace').read()
    if PKG not in t and '/localprotobuf/' not in p:
        continue
    texts[p] = t


def outers_of(t):
    o = set(re.findall(r'import ' + re.escape(PKG) + r'\.(' + ID + r')\s*;?\s*$', t, re.M))
    single = dict(re.findall(r'import ' + re.escape(PKG) + r'\.(' + ID + r')\.(' + ID + r')\s*;?\s*$', t, re.M))
    return {x for x in o if x in OUTERS}, {v: k for k, v in single.items() if k in OUTERS}


# pass 1: names of nested types, enum values
nested_kind = {}
for p, t in texts.items():
    outs, single = outers_of(t)
    refs = []
    for o in outs:
        for m in re.finditer(r'(?<![\w.])' + o + r'\.(' + ID + r')(?:\.(' + ID + r'))?', t):
            refs.append((o, m.group(1), m.group(2), t[m.end():m.end() + 1]))
    for n, o in single.items():
        for m in re.finditer(r'(?<![.\w])' + n + r'(?:\.(' + ID + r'))?', t):
            refs.append((o, n, m.group(1), t[m.end():m.end() + 1]))
    for o, n, sub, nxt in refs:
        if n in ('getDescriptor', 'class'):
            continue
        k = (o, n)
        nested_kind.setdefault(k, set())
        if sub and sub not in STATIC and re.fullmatch(r'[A-Z][A-Z0-9_]*', sub) and nxt != '(':
            nested_kind[k].add('enumval:' + sub)
        if sub in ('newBuilder', 'parseFrom', 'getDefaultInstance', 'Builder', 'parser', 'PARSER'):
            nested_kind[k].add('msg')
        if sub in ('forNumber', 'values'):
            nested_kind[k].add('enum')

# enums whose numbers the code reads (getNumber() as a list index): values in number order
ENUM_ORDER = {('Advance', 'MESH_IPV6_TYPE'): ['MESH_IPV6_DHCP', 'MESH_IPV6_ADSL', 'MESH_IPV6_STATIC']}

for k, kinds in nested_kind.items():
    vals = [x[8:] for x in kinds if x.startswith('enumval:')]
    if vals and 'msg' not in kinds:
        enums[k] = ENUM_ORDER.get(k, sorted(vals))
    elif 'enum' in kinds and 'msg' not in kinds:
        enums[k] = sorted(vals) or ['NONE']
    else:
        msgs.setdefault(k, collections.OrderedDict())

PRIM = {'String': 'string', 'int': 'int32', 'Integer': 'int32', 'long': 'int64', 'Long': 'int64',
        'boolean': 'bool', 'Boolean': 'bool', 'Int': 'int32', 'Boolean?': 'bool', 'float': 'float',
        'Float': 'float', 'double': 'double', 'Double': 'double', 'ByteString': 'bytes', 'short': 'int32',
        'byte': 'int32'}


CUR = {'t': '', 'pos': 0}
DEPTH = [0]


def decl_before(name, outs, single):
    t, pos = CUR['t'], CUR['pos']
    best = None
    for m in re.finditer(r'(?:^|[\s(,<])((?:List|ArrayList|MutableList)<\s*' + TYPE + r'\s*\??>|' + TYPE + r'(?:\[\])?)\s+' + re.escape(name) + r'\s*[=;,):]', t[:pos]):
        best = m
    for m in re.finditer(r'(?:\bval|\bvar|[(,])\s*' + re.escape(name) + r'\s*:\s*((?:List|ArrayList|MutableList)<\s*' + TYPE + r'\s*\??>|' + TYPE + r')', t[:pos]):
        if best is None or m.start() > best.start():
            best = m
    if not best:
        return None
    full = best.group(1)
    if full.startswith(('List<', 'ArrayList<', 'MutableList<')):
        inner = re.search(r'<\s*([\w.]+)', full).group(1)
        r = resolve(inner, outs, single)
        return ('L:' + r) if r else None
    if full == 'byte[]':
        return 'bytes'
    return resolve(full, outs, single)


def typ_of_expr(e, vtypes, outs, single):
    e = e.strip()
    if re.fullmatch(ID, e or '-') and e not in ('true', 'false', 'null'):
        r = decl_before(e, outs, single)
        if r:
            return r
    if not e:
        return None
    m = re.match(r'^\(?\s*[^?"]*[^?.]\?\s*(.+?)\s*:\s*(.+)$', e)
    if m and not e.startswith('"'):
        return typ_of_expr(m.group(1), vtypes, outs, single) or typ_of_expr(m.group(2), vtypes, outs, single)
    if re.match(r'^"', e) or e.endswith('.toString()') or e.endswith('.trim()') or 'String.valueOf' in e \
            or e.endswith('+ ""') or re.search(r'"\s*\+|\+\s*"', e) or e.endswith('.text') or 'getString(' in e \
            or e.endswith('.toUpperCase()') or e.endswith('.toLowerCase()') or e.endswith('!!'):
        return 'string'
    if e in ('true', 'false') or e.startswith('!') or re.search(r'\.is[A-Z]\w*\(\)$', e) or re.search(r'(==|!=|&&|\|\|)', e):
        return 'bool'
    if re.fullmatch(r'-?\d+[lL]', e) or 'Long.parseLong' in e or 'currentTimeMillis' in e or 'toLong()' in e:
        return 'int64'
    if re.fullmatch(r'-?\d+', e) or 'Integer.parseInt' in e or 'Integer.valueOf' in e or e.endswith('.size()') \
            or e.endswith('.ordinal()') or e.endswith('.getNumber()') or e.endswith('toInt()') or re.fullmatch(r'0x[0-9a-fA-F]+', e):
        return 'int32'
    if 'ByteString' in e:
        return 'bytes'
    m = re.match(r'^(' + ID + r')\.(' + ID + r')\.(' + ID + r')$', e)
    if m and m.group(1) in outs and (m.group(1), m.group(2)) in enums:
        return 'E:' + m.group(1) + '.' + m.group(2)
    m = re.match(r'^(' + ID + r')\.(' + ID + r')$', e)
    if m and m.group(1) in single and (single[m.group(1)], m.group(1)) in enums:
        return 'E:' + single[m.group(1)] + '.' + m.group(1)
    m = re.match(r'^(' + ID + r')\.(' + ID + r')\.newBuilder', e)
    if m and m.group(1) in outs:
        return 'M:' + m.group(1) + '.' + m.group(2)
    m = re.match(r'^(' + ID + r')\.newBuilder', e)
    if m and m.group(1) in single:
        return 'M:' + single[m.group(1)] + '.' + m.group(1)
    m = re.fullmatch(r'(' + ID + r')(\.build\(\))?', e)
    if m and m.group(1) in vtypes:
        return vtypes[m.group(1)]
    return None


def resolve(tname, outs, single):
    tname = tname.strip().rstrip('?')
    m = re.fullmatch(r'(' + ID + r')\.(' + ID + r')(\.Builder)?', tname)
    if m and m.group(1) in outs and (m.group(1), m.group(2)) in msgs:
        return 'M:' + m.group(1) + '.' + m.group(2)
    if m and m.group(1) in outs and (m.group(1), m.group(2)) in enums:
        return 'E:' + m.group(1) + '.' + m.group(2)
    m = re.fullmatch(r'(' + ID + r')(\.Builder)?', tname)
    if m and m.group(1) in single:
        o = single[m.group(1)]
        if (o, m.group(1)) in msgs:
            return 'M:' + o + '.' + m.group(1)
        if (o, m.group(1)) in enums:
            return 'E:' + o + '.' + m.group(1)
    if tname in PRIM:
        return PRIM[tname]
    return None


TYPE = r'(' + ID + r'(?:\.' + ID + r')*)'


def scan(p, t):
    outs, single = outers_of(t)
    vtypes = {}   # var -> 'M:o.n' / prim
    ltypes = {}   # list var -> 'M:o.n'
    # declarations
    for m in re.finditer(r'(?:^|[\s(,<])' + TYPE + r'\s+(' + ID + r')\s*[=;,):]', t):
        r = resolve(m.group(1), outs, single)
        if r and m.group(2) not in ('new', 'return', 'extends', 'implements'):
            vtypes[m.group(2)] = r
    for m in re.finditer(r'\b(?:val|var)?\s*(' + ID + r')\s*:\s*' + TYPE + r'\??', t):
        r = resolve(m.group(2), outs, single)
        if r:
            vtypes[m.group(1)] = r
    for m in re.finditer(r'\b(?:List|ArrayList|MutableList)<\s*' + TYPE + r'\s*\??>\??\s*(' + ID + r')', t):
        r = resolve(m.group(1), outs, single)
        if r:
            ltypes[m.group(2)] = r
    for m in re.finditer(r'\b(' + ID + r')\s*:\s*(?:List|ArrayList|MutableList)<\s*' + TYPE + r'\s*\??>', t):
        r = resolve(m.group(2), outs, single)
        if r:
            ltypes[m.group(1)] = r
    for m in re.finditer(r'\b(?:val|var)\s+(' + ID + r')\s*=\s*' + TYPE + r'\.(?:newBuilder|parseFrom|getDefaultInstance)', t):
        r = resolve(m.group(2), outs, single)
        if r:
            vtypes[m.group(1)] = r
    # for-each over list vars
    for m in re.finditer(r'for\s*\(\s*(?:val\s+)?(' + ID + r')\s+in\s+(' + ID + r')\s*\)', t):
        if m.group(2) in ltypes:
            vtypes[m.group(1)] = ltypes[m.group(2)]
    changed = True
    rounds = 0
    while changed and rounds < 4:
        changed = False
        rounds += 1
        # var.accessor uses
        for v, vt in list(vtypes.items()):
            if not vt.startswith('M:'):
                continue
            for m in re.finditer(r'(?<![\w.])' + re.escape(v) + r'\s*[?!]?\.\s*(' + ID + r')', t):
                CUR['t'], CUR['pos'] = t, m.start()
                vt2 = decl_before(v, outs, single) or vt
                if not vt2.startswith('M:'):
                    continue
                o, n = vt2[2:].split('.', 1)
                changed |= use(o, n, m.group(1), t, m.end(), vtypes, outs, single)
        for v, vt in list(ltypes.items()):
            if not vt.startswith('M:'):
                continue
            for m in re.finditer(r'(?<![\w.])' + re.escape(v) + r'(?:\.get\([^()]*\)|\[[^\]]*\])\s*\.\s*(' + ID + r')', t):
                o, n = vt[2:].split('.', 1)
                changed |= use(o, n, m.group(1), t, m.end(), vtypes, outs, single)
    # builder chains on static refs
    for o in outs:
        for m in re.finditer(r'(?<![\w.])' + o + r'\.(' + ID + r')\.(newBuilder|getDefaultInstance|parseFrom)\s*\(', t):
            k = (o, m.group(1))
            if k not in msgs:
                continue
            i = balanced(t, m.end() - 1)
            chain(o, m.group(1), t, i, vtypes, outs, single)
    for n, o in single.items():
        for m in re.finditer(r'(?<![\w.])' + n + r'\.(newBuilder|getDefaultInstance|parseFrom)\s*\(', t):
            if (o, n) in msgs:
                chain(o, n, t, balanced(t, m.end() - 1), vtypes, outs, single)


def chain(o, n, t, i, vtypes, outs, single):
    while True:
        m = re.match(r'\s*[?!]?\.\s*(' + ID + r')', t[i:])
        if not m:
            return
        acc = m.group(1)
        if acc in ('build', 'buildPartial', 'toBuilder', 'mergeFrom', 'clone'):
            if acc == 'build':
                return
        use(o, n, acc, t, i + m.end(), vtypes, outs, single)
        j = i + m.end()
        mm = re.match(r'\s*\(', t[j:])
        if not mm:
            return
        i = balanced(t, j + mm.end() - 1)
        if acc.startswith('get') and acc not in ('getDefaultInstance',):
            return


def use(o, n, acc, t, pos, vtypes, outs, single):
    """Record the accessor acc used on a value of message (o, n); t[pos:] follows its name."""
    m = re.match(r'(set|get|has|add|addAll|clear|put|getAll)([A-Z]\w*)$', acc)
    args = None
    after = t[pos:pos + 200]
    if after.lstrip().startswith('('):
        k = pos + after.index('(')
        e = balanced(t, k)
        args = t[k + 1:e - 1]
        after = t[e:e + 200]
    kt_prop = False
    CUR['t'], CUR['pos'] = t, pos
    if acc == 'toBuilder' and args is not None and (o, n) in msgs:
        chain(o, n, t, t.index(')', pos) + 1, vtypes, outs, single)
        return False
    if not m:
        if args is not None or acc in ('toBuilder', 'build', 'toByteArray', 'equals', 'hashCode', 'toString', 'serializedSize', 'isInitialized', 'let', 'apply', 'also', 'run') or not re.match(r'[a-z]', acc):
            return False
        kt_prop = True
        nm = acc[:1].upper() + acc[1:]
        kind = 'get'
        for suf, kk in (('List', 'getList'), ('Count', 'getCount')):
            if nm.endswith(suf) and len(nm) > len(suf):
                nm, kind = nm[:-len(suf)], kk
        mm = re.match(r'\s*=(?!=)\s*([^\n;]+)', after)
        if mm:
            kind = 'set'
            args = mm.group(1)
    else:
        kind, nm = m.group(1), m.group(2)
        if kind == 'add' and nm.startswith('All') and len(nm) > 3 and args is not None:
            CUR['t'], CUR['pos'] = t, pos
            ty0 = typ_of_expr(args, vtypes, outs, single)
            if (ty0 and ty0.startswith('L:')) or re.search(r'(?i)list|arrays\.aslist|\bset\b', args):
                kind, nm = 'addAll', nm[3:]
        if kind == 'get' and nm.endswith('List') and (args is None or not args.strip()):
            kind, nm = 'getList', nm[:-4]
        elif kind == 'get' and nm.endswith('Count') and (args is None or not args.strip()):
            kind, nm = 'getCount', nm[:-5]
        elif kind == 'get' and nm.endswith('OrBuilder'):
            nm = nm[:-9]
        elif kind == 'get' and nm.endswith('Bytes'):
            nm = nm[:-5]
            field((o, n), snake(nm))['types']['string'] += 3
    if (o, n) not in msgs:
        return False
    f = field((o, n), snake(nm))
    before_len = sum(f['types'].values())
    if kind in ('add', 'addAll', 'getList', 'getCount') or (kind == 'get' and args and args.strip()) or (kind == 'set' and args and ',' in top_commas(args)):
        f['rep'] = True
    if kind in ('set', 'add', 'addAll') and args is not None:
        a = args
        if ',' in top_commas(a):
            a = a[top_commas(a).index(',') + 1:]
        ty = typ_of_expr(a, vtypes, outs, single)
        if ty and ty.startswith('L:'):
            ty = ty[2:] if kind == 'addAll' else None
            f['rep'] = True
        if ty:
            f['types'][ty] += 2
        elif re.search(r'(?i)builder', a):
            pass
    if kind == 'has':
        pass
    if kind == 'getList':
        # assignment target or loop
        pass
    if kind in ('get', 'getList') and (args is None or not args.strip() or kind == 'get'):
        a = after.lstrip()
        if re.match(r'\.(equals|equalsIgnoreCase|isEmpty|isNotEmpty|isNullOrEmpty|isBlank|length|trim|split|contains|toUpperCase|toLowerCase|substring|startsWith|endsWith|replace|replaceAll|getBytes|indexOf|lastIndexOf|charAt|lowercase|uppercase|compareTo|matches|toCharArray|concat|format|ifEmpty|orEmpty)\b', a) and kind == 'get':
            f['types']['string'] += 1
        elif re.match(r'\.(intValue|longValue|toLong|toFloat|toDouble|toInt)\b', a) and kind == 'get':
            f['types']['int32'] += 1
        elif re.match(r'\.(getNumber|ordinal|name)\b', a) and kind == 'get':
            f['types']['E:?'] += 1
        elif re.match(r'(==|!=|>=|<=|>|<)\s*-?\d+(?!\.)', a) and kind == 'get':
            f['types']['int32'] += 1
        elif re.match(r'(==|!=)\s*(true|false)', a) and kind == 'get':
            f['types']['bool'] += 1
        elif re.match(r'(==|!=)\s*' + ID + r'\.' + ID + r'\.([A-Z][A-Z0-9_]*)\b', a):
            mm = re.match(r'(==|!=)\s*(' + ID + r')\.(' + ID + r')\.', a)
            if (mm.group(2), mm.group(3)) in enums:
                f['types']['E:' + mm.group(2) + '.' + mm.group(3)] += 3
        elif re.match(r'(==|!=)\s*"', a):
            f['types']['string'] += 1
        elif re.match(r'\.\s*(get[A-Z]\w*|has[A-Z]\w*|[a-z]\w*)\b', a) and kind == 'get' and not re.match(r'\.(toString|let|also|apply|run|size|get\(|hashCode|equals|compareTo|name|ordinal|getNumber|toByteArray|toBuilder)\b', a):
            f['types']['M:?'] += 1
            known = [k for k in f['types'] if k.startswith('M:') and k != 'M:?']
            if known:
                so, sn = known[0][2:].split('.', 1)
            else:
                so, sn = o, n + '_' + snake(nm)
                cand = [mm for (oo, mm) in list(msgs) if oo == o and mm.lower().replace('_', '') in (nm.lower(), nm.lower().rstrip('s'))]
                if cand:
                    sn = cand[0]
                msgs.setdefault((so, sn), collections.OrderedDict())
                f['types']['M:' + so + '.' + sn] += 1
            mm2 = re.match(r'\.\s*(' + ID + r')', a)
            if DEPTH[0] < 6:
                DEPTH[0] += 1
                use(so, sn, mm2.group(1), t, pos + (len(after) - len(a)) + mm2.end() if False else t.index(mm2.group(0), pos) + len(mm2.group(0)), vtypes, outs, single)
                DEPTH[0] -= 1
        elif kind == 'getList':
            pass
        b = t[max(0, pos - 300):pos]
        # typed assignment: Type x = v.getFoo()
        CH = r'(?:[\w.]|\(\s*\)|\(\s*\w+\s*\))*$'
        mm = re.search(TYPE + r'\s+' + ID + r'\s*=\s*' + CH, b) if re.match(r'\s*;', a) else None
        mm2 = re.search(r'(?:List|ArrayList)<\s*' + TYPE + r'\s*>\s+' + ID + r'\s*=\s*' + CH, b) if re.match(r'\s*;', a) else None
        mm3 = re.search(r'for\s*\(\s*' + TYPE + r'\s+' + ID + r'\s*:\s*' + CH, b) if re.match(r'\s*\)', a) else None
        if mm3:
            r = resolve(mm3.group(1), outs, single)
            if r:
                f['types'][r] += 3
                f['rep'] = True
        elif mm2 and kind == 'getList':
            r = resolve(mm2.group(1), outs, single)
            if r:
                f['types'][r] += 3
        elif mm:
            r = resolve(mm.group(1), outs, single)
            if r and r.startswith(('M:', 'E:')) and kind == 'get':
                f['types'][r] += 3
        if re.search(r'\breturn\s+[\w.()]*$', b) and re.match(r'\s*;', a) and kind == 'get':
            hdr = None
            for hm in re.finditer(r'(?:public|private|protected|static|final|\s)\s*([\w.<>\[\]]+)\s+\w+\s*\([^()]*\)\s*(?:throws [\w.,\s]+)?\{', t[:pos]):
                hdr = hm
            if hdr:
                r = resolve(hdr.group(1), outs, single)
                if r:
                    f['types'][r] += 3
        if re.search(r'(setText|append|TextUtils\.isEmpty|StringUtils\.\w+|isNullOrEmpty)\(\s*[\w.]*$', b) and kind == 'get':
            f['types']['string'] += 1
        if re.search(r'\bif\s*\(\s*!?\s*[\w.]*$', b) and re.match(r'\)', a) and kind == 'get':
            f['types']['bool'] += 1
        if re.search(r'(Integer\.valueOf|Integer\.parseInt)\(\s*[\w.]*$', b):
            f['types']['string'] += 1
    return sum(f['types'].values()) != before_len


def top_commas(a):
    out = []
    d = 0
    q = None
    for c in a:
        if q:
            out.append('x')
            if c == q:
                q = None
            continue
        if c in '"\'':
            q = c
            out.append('x')
            continue
        if c in '([{<':
            d += 1
        elif c in ')]}>':
            d -= 1
        out.append(',' if (c == ',' and d == 0) else 'x')
    return ''.join(out)


GLOBAL = {}  # field or getter name -> 'M:o.n'
for p, t in texts.items():
    outs, single = outers_of(t)
    for m in re.finditer(r'(?:public|private|protected)\s+(?:static\s+)?(?:final\s+)?' + TYPE + r'\s+(' + ID + r')\s*(\(\s*\)|[=;])', t):
        r = resolve(m.group(1), outs, single)
        if r and r.startswith('M:'):
            GLOBAL[m.group(2) + ('()' if m.group(3).startswith('(') else '')] = r
    for m in re.finditer(r'(?:public|private|protected)\s+(?:static\s+)?(?:final\s+)?(?:List|ArrayList)<\s*' + TYPE + r'\s*>\s+(' + ID + r')\s*(\(\s*\)|[=;])', t):
        r = resolve(m.group(1), outs, single)
        if r and r.startswith('M:'):
            GLOBAL['[]' + m.group(2) + ('()' if m.group(3).startswith('(') else '')] = r

for p, t in texts.items():
    scan(p, t)
    for name, r in GLOBAL.items():
        o, n = r[2:].split('.', 1)
        lst = name.startswith('[]')
        nm = name[2:] if lst else name
        pat = re.escape(nm[:-2]) + r'\s*\(\s*\)' if nm.endswith('()') else re.escape(nm) + r'(?!\s*\()'
        if lst:
            pat += r'(?:\.get\([^()]*\)|\[[^\]]*\])'
        for m in re.finditer(r'\.\s*' + pat + r'\s*[?!]?\.\s*(' + ID + r')', t):
            use(o, n, m.group(1), t, m.end(), {}, set(OUTERS), {})

# hand corrections
fix = {}
if os.path.exists('tools/proto_fix.txt'):
    for line in open('tools/proto_fix.txt'):
        line = line.split('#')[0].split()
        if len(line) >= 3:
            o, n = line[0].split('.', 1)
            if line[2] == 'enum':
                enums[(o, n)] = line[3:] if len(line) > 3 else enums.get((o, n), ['NONE'])
                msgs.pop((o, n), None)
                continue
            if line[2] == 'message':
                msgs.setdefault((o, n), collections.OrderedDict())
                continue
            fix[(o, n, line[1])] = (line[2], 'repeated' in line[3:])

for (o, n, fname), (ty, rep) in fix.items():
    if (o, n) in msgs and fname not in msgs[(o, n)]:
        field((o, n), fname)

NUMWORDS = re.compile(r'(?i)(enable|en$|status|sta$|state|type|mode|num|count|port|time$|index|idx|_id$|level|rate|speed|limit|power|channel|week|day|hour|min|sec|signal|band|flag|total|cnt|len|width|mtu|code|result|opt|pri|up|down|percent)')
STRWORDS = re.compile(r'(?i)(name|ssid|mac|ip|pwd|passwd|password|mask|gw|gateway|dns|url|ver|sn$|model|account|user|key|addr|domain|desc|remark|lang|zone|date|str|msg|host|serial|id$|sn)')


def pick(o, n, fname, f):
    if (o, n, fname) in fix:
        return fix[(o, n, fname)]
    c = f['types']
    for k in [k for k in c if k in ('M:?', 'E:?')]:
        pass
    concrete = [(v, k) for k, v in c.items() if k not in ('M:?', 'E:?')]
    concrete.sort(reverse=True)
    specific = [k for v, k in concrete if k.startswith(('M:', 'E:'))]
    if specific and (concrete[0][1].startswith(('M:', 'E:')) or concrete[0][0] < 3 * dict((k, v) for v, k in concrete)[specific[0]]):
        return specific[0], f['rep']
    if concrete and not specific:
        return concrete[0][1], f['rep']
    if concrete:
        return concrete[0][1], f['rep']
    if c.get('M:?'):
        # a message of the same outer named like the field
        cand = [m for (oo, m) in msgs if oo == o and m.lower().replace('_', '') in (fname.lower().replace('_', ''), fname.lower().replace('_', '').rstrip('s'))]
        if cand:
            return 'M:' + o + '.' + cand[0], f['rep']
        return 'M:NEW', f['rep']
    if c.get('E:?'):
        cand = [m for (oo, m) in enums if oo == o and m.lower().replace('_', '') == fname.lower().replace('_', '')]
        if cand:
            return 'E:' + o + '.' + cand[0], f['rep']
    if concrete:
        return concrete[0][1], f['rep']
    if NUMWORDS.search(re.sub(r'([a-z])([A-Z])', r'\1_\2', fname)) and not STRWORDS.search(fname):
        return 'int32', f['rep']
    return 'string', f['rep']


out = collections.defaultdict(list)
newmsgs = []
for (o, n), fields in list(msgs.items()):
    merged = collections.OrderedDict()
    for fname in sorted(fields, key=lambda x: (x.lower(), x == x.lower())):
        key = fname.lower().replace('_', '')
        if key in merged:
            keep = merged[key]
            fields[keep]['types'].update(fields[fname]['types'])
            fields[keep]['rep'] |= fields[fname]['rep']
        else:
            merged[key] = fname
    fields = collections.OrderedDict((v, fields[v]) for v in merged.values())
    lines = []
    for i, (fname, f) in enumerate(sorted(fields.items()), 1):
        ty, rep = pick(o, n, fname, f)
        if ty == 'M:NEW':
            sub = n + '_' + fname
            newmsgs.append((o, sub))
            ty = sub
        elif ty.startswith(('M:', 'E:')):
            oo, nn = ty[2:].split('.', 1)
            ty = nn
            if oo != o:
                out[o + '#import'].append(oo)
                ty = 'localprotobuf_' + oo + '.' + nn
        lines.append('  %s %s %s = %d;' % ('repeated' if rep else 'optional', ty, fname, i))
    out[o].append('message %s {\n%s\n}\n' % (n, '\n'.join(lines)))
for o, sub in newmsgs:
    out[o].append('message %s {\n}\n' % sub)
for (o, n), vals in enums.items():
    out[o].append('enum %s {\n%s\n}\n' % (n, '\n'.join('  %s = %d;' % (v, i) for i, v in enumerate(vals))))

os.makedirs('src/main/proto', exist_ok=True)
for o in OUTERS:
    body = out.get(o, [])
    imps = sorted(set(out.get(o + '#import', [])) - {o})
    s = ['// Written by tools/protogen.py from the uses in src/main/java; fields numbered in name order.',
         'syntax = "proto2";', 'package localprotobuf_%s;' % o,
         'option java_package = "%s";' % PKG, 'option java_outer_classname = "%s";' % o]
    s += ['import "%s.proto";' % i for i in imps]
    s.append('')
    s += body
    open('src/main/proto/%s.proto' % o, 'w').write('\n'.join(s))
print('messages', len(msgs), 'enums', len(enums), 'new', len(newmsgs))
