#!/usr/bin/env python3
"""Turn the AARs that Maven copied into <builddir>/aar/{main,test} into something a plain
JVM build can use, without the Android SDK or Gradle:

  * classes.jar (and libs/*.jar) of every main AAR  -> <builddir>/classes       (on every class path)
    classes.jar of every test-only AAR             -> <builddir>/test-classes  (test class path)
  * res/ of every main AAR is copied, patched for Debian's aapt (Android 10 era, aapt1), and fed
    to aapt together with the app's own res/ -> R.java for the app package and for every library
    package (--extra-packages) in <builddir>/generated-sources/r, and the compiled resource
    package <builddir>/resources.ap_
  * <builddir>/test-classes/com/android/tools/test_config.properties tells Robolectric where the
    manifest, the resource package and the assets are.

Resource priority: the app's res first, then AARs in the order their <dependency> appears in
pom.xml (put dependents before their dependencies, e.g. material before appcompat before core).
"""
import argparse, glob, os, re, shutil, subprocess, sys, time, zipfile
import xml.etree.ElementTree as ET

POM_NS = '{http://maven.apache.org/POM/4.0.0}'


def log(msg):
    print('[android_prep] ' + msg, flush=True)


def pom_aar_order(pom):
    """groupId.artifactId of each <type>aar</type> dependency, in pom order."""
    order = []
    root = ET.parse(pom).getroot()
    deps = root.find(POM_NS + 'dependencies')
    for d in (deps if deps is not None else []):
        t = d.find(POM_NS + 'type')
        if t is not None and t.text.strip() == 'aar':
            order.append(d.find(POM_NS + 'groupId').text.strip() + '.' + d.find(POM_NS + 'artifactId').text.strip())
    return order


def extract_jar(jar_bytes_or_path, dest):
    """Extract class files (and META-INF/*.kotlin_module, resources) of a jar into dest."""
    with zipfile.ZipFile(jar_bytes_or_path) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir():
                continue
            # never let a library turn the app into a JPMS module, skip signatures/MR-jar copies
            if n.endswith('module-info.class') or n.startswith('META-INF/versions/') \
                    or n.upper() in ('META-INF/MANIFEST.MF',) or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA)$', n, re.I):
                continue
            z.extract(info, dest)


def unpack_aar(aar, dest_dir, classes_dest):
    name = os.path.basename(aar)[:-len('.aar')]
    d = os.path.join(dest_dir, name)
    shutil.rmtree(d, ignore_errors=True)
    os.makedirs(d)
    with zipfile.ZipFile(aar) as z:
        z.extractall(d)
    for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
        if os.path.exists(jar):
            extract_jar(jar, classes_dest)
    return name, d


def manifest_package(d):
    m = os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(m):
        return None
    mo = re.search(r'package="([^"]+)"', open(m, encoding='utf-8').read())
    return mo.group(1) if mo else None


# ---------------------------------------------------------------- aapt1 compatibility fixes
# Debian's aapt is aapt1 from Android 10 and links against framework-res.apk of API 29. AARs are
# written for aapt2 and newer platforms. These rewrites are mechanical; the ones marked (API>29)
# only matter for libraries newer than core 1.6 / material 1.4.
MAX_API = 29
PLACEHOLDER = 'aapt1_android_'   # app attr standing in for an android: attr unknown to API 29


def framework_attrs(aapt, fw):
    out = subprocess.run([aapt, 'dump', 'resources', fw], stdout=subprocess.PIPE,
                         stderr=subprocess.DEVNULL, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def version_qualifier(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0


def fix_values_text(t, fw_attrs, placeholders, macros):
    # <id name="x"/> is aapt2 shorthand; aapt1 wants <item type="id" .../>
    t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
    # <attr name="android:foo" format="..."/> inside declare-styleable: aapt1 reads it as a
    # re-definition of the framework attribute ("already defined"); drop the format
    t = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', t)
    # (API>29) <macro> does not exist in aapt1: drop the definitions (expanded at use sites)
    t = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
    # (API>29) fraction-valued <dimen> (material 1.6+): aapt1 needs an explicit format
    t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
               r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
    # (API>29) android: attributes newer than API 29
    def styleable(m):
        body = m.group(2)
        def one(a):
            name = a.group(1)
            if name in fw_attrs:
                return a.group(0)
            placeholders.add((m.group(1), name))
            return '<attr name="%s%s"' % (PLACEHOLDER, name)
        return m.group(0)[:m.start(2) - m.start(0)] + re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"', one, body) + '</declare-styleable>'
    t = re.sub(r'<declare-styleable\s+name="([^"]+)"\s*>(.*?)</declare-styleable>', styleable, t, flags=re.S)
    t = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*/>',
               lambda a: a.group(0) if a.group(1) in fw_attrs else '', t)
    t = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*(?<!/)>.*?</item>',
               lambda a: a.group(0) if a.group(1) in fw_attrs else '', t, flags=re.S)
    return t


def fix_other_xml(t, fw_attrs):
    # (API>29) drop android:foo="..." attributes unknown to API 29 in layouts, drawables, colors...
    return re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda a: a.group(0) if a.group(1) in fw_attrs else '', t)


def fix_library_res(res, fw_attrs, placeholders):
    # (API>29) resources only for newer platforms: dropped (Robolectric then uses the older variant)
    for d in os.listdir(res):
        if version_qualifier(d) > MAX_API:
            shutil.rmtree(os.path.join(res, d))
    files = []
    for root, _, fs in os.walk(res):
        files += [os.path.join(root, f) for f in fs if f.endswith('.xml')]
    texts = {p: open(p, encoding='utf-8').read() for p in files}
    macros = {}
    for p, t in texts.items():
        for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, flags=re.S):
            macros[m.group(1)] = m.group(2).strip()
    refs, declared = set(), set()
    for p, t in texts.items():
        orig = t
        for _ in range(5):   # macros may refer to macros
            if '@macro/' not in t:
                break
            t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            t = fix_values_text(t, fw_attrs, placeholders, macros)
            declared |= set(re.findall(r'<item[^>]*type="id"[^>]*name="([^"]+)"', t))
            declared |= set(re.findall(r'<item[^>]*name="([^"]+)"[^>]*type="id"', t))
        else:
            t = fix_other_xml(t, fw_attrs)
        refs |= set(re.findall(r'@\+?id/([A-Za-z0-9_.]+)', t))
        if t != orig:
            open(p, 'w', encoding='utf-8').write(t)
    # aapt1 has no global id table: a layout may not use @id/x before some file declared @+id/x
    missing = sorted(refs - declared)
    if missing:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_aapt1_ids.xml'), 'w', encoding='utf-8') as o:
            o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
            o.writelines('  <item type="id" name="%s"/>\n' % m for m in missing)
            o.write('</resources>\n')


def placeholder_res(dir_, placeholders):
    """values file defining the stand-in attrs (a library res dir of its own)."""
    if not placeholders:
        return None
    os.makedirs(os.path.join(dir_, 'values'), exist_ok=True)
    with open(os.path.join(dir_, 'values', 'attrs.xml'), 'w') as o:
        o.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for a in sorted({a for _, a in placeholders}):
            o.write('  <attr name="%s%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n'
                    % (PLACEHOLDER, a))
        o.write('</resources>\n')
    return dir_


def patch_r(gen, placeholders):
    """give library code the R.styleable.Foo_android_bar fields it was compiled against."""
    if not placeholders:
        return
    for root, _, fs in os.walk(gen):
        for f in fs:
            if f != 'R.java':
                continue
            p = os.path.join(root, f)
            t = open(p, encoding='utf-8').read()
            adds = ''
            for s, a in sorted(placeholders):
                m = re.search(r' %s_%s%s\s*=\s*(\d+);' % (re.escape(s), PLACEHOLDER, re.escape(a)), t)
                if m:
                    adds += '        public static final int %s_android_%s = %s;\n' % (s, a, m.group(1))
            if adds:
                t = t.replace('public static final class styleable {', 'public static final class styleable {\n' + adds, 1)
                open(p, 'w', encoding='utf-8').write(t)


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument('--basedir', required=True)
    ap.add_argument('--builddir', required=True)
    ap.add_argument('--package', required=True)
    ap.add_argument('--aapt', default='aapt')
    ap.add_argument('--framework-res', default='/usr/share/android-framework-res/framework-res.apk')
    ap.add_argument('--manifest', default='src/main/AndroidManifest.xml')
    ap.add_argument('--res', default='src/main/res')
    ap.add_argument('--assets', default='src/main/assets')
    a = ap.parse_args()
    t0 = time.time()
    base, build = os.path.abspath(a.basedir), os.path.abspath(a.builddir)
    manifest = os.path.join(base, a.manifest)
    app_res = os.path.join(base, a.res)
    assets = os.path.join(base, a.assets)
    classes, test_classes = os.path.join(build, 'classes'), os.path.join(build, 'test-classes')
    unpacked = os.path.join(build, 'aar-unpacked')
    gen = os.path.join(build, 'generated-sources', 'r')
    apk = os.path.join(build, 'resources.ap_')
    for p in (classes, test_classes, unpacked):
        os.makedirs(p, exist_ok=True)
    for tool in (a.aapt,):
        if not shutil.which(tool):
            sys.exit('[android_prep] %s not found: apt-get install -y aapt android-framework-res' % tool)
    if not os.path.exists(a.framework_res):
        sys.exit('[android_prep] %s not found: apt-get install -y android-framework-res' % a.framework_res)

    order = pom_aar_order(os.path.join(base, 'pom.xml'))
    rank = lambda name: next((i for i, ga in enumerate(order) if name.startswith(ga + '-')), len(order))
    main_aars = sorted(glob.glob(os.path.join(build, 'aar', 'main', '*.aar')),
                       key=lambda p: (rank(os.path.basename(p)), os.path.basename(p)))
    test_aars = sorted(glob.glob(os.path.join(build, 'aar', 'test', '*.aar')))

    libs = []
    for aar in main_aars:
        name, d = unpack_aar(aar, unpacked, classes)
        libs.append((name, d))
    for aar in test_aars:
        unpack_aar(aar, unpacked, test_classes)

    fw_attrs = framework_attrs(a.aapt, a.framework_res)
    placeholders = set()
    res_args, packages = [], []
    for name, d in libs:
        res = os.path.join(d, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_library_res(res, fw_attrs, placeholders)
            res_args += ['-S', res]
        pkg = manifest_package(d)
        rtxt = os.path.join(d, 'R.txt')
        # a library needs its own R class only if it has resources of its own (or inherited ones)
        if pkg and pkg != a.package and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in packages:
            packages.append(pkg)
    ph = placeholder_res(os.path.join(unpacked, '_aapt1_placeholders', 'res'), placeholders)
    if ph:
        res_args += ['-S', ph]

    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = [a.aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest, '-I', a.framework_res, '-J', gen, '-F', apk]
    if os.path.isdir(app_res):
        cmd += ['-S', app_res]
    cmd += res_args
    if packages:
        cmd += ['--extra-packages', ':'.join(packages)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
    out = '\n'.join(l for l in r.stdout.splitlines() if l.strip())
    if r.returncode != 0:
        print(out)
        sys.exit('[android_prep] aapt failed (exit %d)' % r.returncode)
    patch_r(gen, placeholders)

    if not os.path.isdir(assets):
        assets = os.path.join(build, 'empty-assets')
        os.makedirs(assets, exist_ok=True)
    cfg_dir = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(cfg_dir, exist_ok=True)
    with open(os.path.join(cfg_dir, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_assets=%s\n' % assets)
        f.write('android_custom_package=%s\n' % a.package)
    log('%d main AARs, %d test AARs, R for %d packages, %d android: attrs newer than API %d stubbed, %s in %.1fs'
        % (len(main_aars), len(test_aars), len(packages) + 1, len(placeholders), MAX_API,
           os.path.relpath(apk, base), time.time() - t0))


if __name__ == '__main__':
    main()
