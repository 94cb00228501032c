# Run by Maven before compiling: puts the libraries of libs.txt into target/classes, merges their resources with
# the app's, runs Debian's aapt (R classes and the resources apk Robolectric reads), and sets up the host names
# and the certificate of the replacement server in stubs/.
import glob, os, re, shutil, subprocess, zipfile, xml.etree.ElementTree as ET

T = 'target'
HOSTS = ['appbox.example', 'api.qqsuu.cn', 'api.vvhan.com', 'ss1.bdstatic.com', 'localhost']
libs = [l.split(':') for l in open('libs.txt').read().split()]

if not os.path.exists(T + '/libs/done'):
    os.makedirs(T + '/libs', exist_ok=True)
    items = ''.join('<artifactItem><groupId>%s</groupId><artifactId>%s</artifactId><type>%s</type><version>%s</version>'
                    '</artifactItem>' % tuple(l) for l in libs)
    open(T + '/libs/pom.xml', 'w').write(
        '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>libs</artifactId><version>1</version>'
        '<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><configuration>'
        '<outputDirectory>.</outputDirectory><artifactItems>%s</artifactItems></configuration></plugin></plugins></build>'
        '</project>' % items)
    subprocess.run(['mvn', '-q', '-f', T + '/libs/pom.xml', 'dependency:copy'], check=True)
    for f in sorted(glob.glob(T + '/libs/*.aar')):
        zipfile.ZipFile(f).extractall(f[:-4])
    open(T + '/libs/done', 'w').close()


def unjar(f):
    with zipfile.ZipFile(f) as z:
        for n in z.namelist():
            if n.endswith('.class') and not n.endswith('module-info.class') and not n.startswith('META-INF'):
                z.extract(n, T + '/classes')


aars = sorted(d for d in glob.glob(T + '/libs/*') if os.path.isdir(d))
if not os.path.exists(T + '/classes/androidx'):
    for f in glob.glob(T + '/libs/*.jar') + [j for d in aars for j in glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar')]:
        unjar(f)

# One res directory: the app's first, then the libraries'; the first definition of a resource wins, declare-styleables
# of the same name are joined, an attr keeps its format only where it is first defined, and every used id is declared.
shutil.rmtree(T + '/res', ignore_errors=True)
values, attrs = {}, set()
for res in ['src/main/res'] + [d + '/res' for d in aars]:
    for sub in sorted(glob.glob(res + '/*')):
        q = os.path.basename(sub)
        if not q.startswith('values'):
            shutil.copytree(sub, T + '/res/' + q, dirs_exist_ok=True, copy_function=lambda s, d: os.path.exists(d) or shutil.copy(s, d))
            continue
        merged = values.setdefault(q, {})
        for f in glob.glob(sub + '/*.xml'):
            for e in ET.parse(f).getroot():
                if e.tag == 'id':
                    e.tag, e.attrib['type'] = 'item', 'id'
                key = (e.tag, e.get('type'), e.get('name'))
                inner = list(e) if e.tag == 'declare-styleable' else [e] if e.tag == 'attr' else []
                for a in inner:
                    if a.get('format') or len(a):
                        if a.get('name') in attrs:
                            a.attrib.pop('format', None)
                            a[:] = []
                        attrs.add(a.get('name'))
                if key not in merged:
                    merged[key] = e
                elif e.tag == 'declare-styleable':
                    have = {a.get('name') for a in merged[key]}
                    merged[key].extend(a for a in e if a.get('name') not in have)
used = set()
for f in glob.glob(T + '/res/*/*.xml'):
    used |= set(re.findall(r'@\+?id/([\w.]+)', open(f, encoding='utf-8').read()))
declared = {k[2] for k in values['values'] if k[1] == 'id'}
for name in used - declared:
    values['values'][('item', 'id', name)] = ET.Element('item', type='id', name=name)
for q, merged in values.items():
    os.makedirs(T + '/res/' + q, exist_ok=True)
    root = ET.Element('resources')
    root.extend(merged.values())
    ET.ElementTree(root).write(T + '/res/%s/values.xml' % q, encoding='utf-8')

shutil.rmtree(T + '/gen', ignore_errors=True)
os.makedirs(T + '/gen')
subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
                '-S', T + '/res', '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', T + '/resources.ap_',
                '-J', T + '/gen', '--output-text-symbols', T], check=True)
# Each library's R points at the app's, so that both read the same ids.
app_r = T + '/gen/com/dorvilin/box/R.java'
app_types = {l.split()[1] for l in open(T + '/R.txt')}
text = open(app_r).read().replace('static final class', 'static class')
open(app_r, 'w').write(text)
for d in aars:
    package = re.search(r'package="([\w.]+)"', open(d + '/AndroidManifest.xml').read()).group(1)
    path = T + '/gen/' + package.replace('.', '/') + '/R.java'
    if not os.path.exists(d + '/R.txt') or os.path.exists('src/main/java/' + package.replace('.', '/')) or os.path.exists(path):
        continue
    types = sorted({l.split()[1] for l in open(d + '/R.txt') if l.strip()} & app_types)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('package %s;\npublic final class R {\n%s}\n' % (package, ''.join(
        '    public static class %s extends com.dorvilin.box.R.%s {}\n' % (t, t) for t in types)))

config = T + '/test-classes/com/android/tools'
os.makedirs(config, exist_ok=True)
open(config + '/test_config.properties', 'w').write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n'
                                                    'android_resource_apk=%s/%s/resources.ap_\n' % (os.getcwd(), os.getcwd(), T))
open(T + '/hosts', 'w').write('127.0.0.1 ' + ' '.join(HOSTS) + '\n')
if not os.path.exists(T + '/stub.p12'):
    subprocess.run(['keytool', '-genkeypair', '-alias', 'stub', '-keyalg', 'RSA', '-dname', 'CN=stub', '-validity', '3650',
                    '-ext', 'SAN=' + ','.join('dns:' + h for h in HOSTS), '-keystore', T + '/stub.p12', '-storetype', 'PKCS12',
                    '-storepass', 'stubpass'], check=True)
