// gmavenplus 'execute' in phase initialize (bindings: project, log). Needs: apt-get install aapt android-framework-res
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile
import groovy.xml.XmlSlurper
String AAPT = project.properties['aapt.executable']; String FW = project.properties['aapt.framework']
int MAX_API = project.properties['aapt.maxApi'] as int
File build = new File(project.build.directory), genR = new File(build, 'generated-sources/r'), apk = new File(build, 'resources.ap_')
File manifest = new File(project.basedir, 'src/main/AndroidManifest.xml'), assets = new File(project.basedir, 'src/main/assets')
def run = { List<String> cmd -> def p = new ProcessBuilder(cmd).redirectErrorStream(true).start(); def out = p.inputStream.text
    if (p.waitFor() != 0) throw new IllegalStateException("failed: ${cmd.join(' ')}\n$out"); out }
def unzip = { File zip, File dest -> new ZipFile(zip).withCloseable { zf -> zf.entries().findAll { !it.directory }.each { e ->
    File o = new File(dest, e.name); assert o.canonicalPath.startsWith(dest.canonicalPath + File.separator)
    o.parentFile.mkdirs(); zf.getInputStream(e).withCloseable { i -> o.withOutputStream { it << i } } } } }
// 1. every AAR: unpack, put classes.jar (+ libs/*.jar) on the class paths in its place
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true; jarHandler.extension = 'jar'; jarHandler.language = 'java'
def all = new LinkedHashSet(project.artifacts); def libRes = []; def rTxts = []
project.artifacts.findAll { it.type == 'aar' && it.file }.each { a ->
    File d = new File(build, "aar/${a.groupId}/${a.artifactId}-${a.version}"), stamp = new File(d, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) { d.deleteDir(); unzip(a.file, d); stamp.text = a.file.path }
    if (new File(d, 'classes.jar').exists()) { a.file = new File(d, 'classes.jar'); a.artifactHandler = jarHandler }
    new File(d, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
        def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version, a.scope, 'jar', null, jarHandler); x.file = j; all << x }
    if (a.scope == 'test') return
    String pkg = new XmlSlurper().parse(new File(d, 'AndroidManifest.xml')).@package.text()
    if (new File(d, 'res').list()) libRes << [new File(d, 'res'), new File(d, 'res-aapt')]
    if (new File(d, 'R.txt').length() > 0) rTxts << [new File(d, 'R.txt'), pkg]
}
project.resolvedArtifacts = all
// 2. make library res digestible for aapt 1 + framework-res API 29
Set<String> fwAttrs = [] as Set
run([AAPT, 'dump', 'resources', FW]).eachLine { l -> def m = l =~ /spec resource \S+ android:attr\/(\w+): flags=0x40000000/; if (m.find()) fwAttrs << m.group(1) }
Map macros = [:]   // aapt2-only <macro name="m">v</macro>, used as @macro/m by material 1.12
libRes.each { res, out -> res.eachDirMatch(~/values.*/) { d -> d.eachFileMatch(~/.*\.xml/) { f ->
    (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { m0, n, v -> macros[n] = v.trim() } } } }
Set compat = new TreeSet(), nav = new TreeSet()
def filter = { File src, File dst -> dst.deleteDir(); src.eachDir { d ->
    def v = d.name =~ /-v(\d+)(?:-|$)/; if (v.find() && (v.group(1) as int) > MAX_API) return     // drop -v30+ dirs
    boolean isNav = d.name ==~ /navigation(-.*)?/                                                  // aapt 1 has no 'navigation' type
    File od = new File(dst, isNav ? 'xml' + (d.name - 'navigation') : d.name); od.mkdirs()
    d.eachFile { f -> File o = new File(od, f.name)
        if (!f.name.endsWith('.xml')) { o.bytes = f.bytes; return }
        if (isNav) nav << (f.name - ~/\.xml$/)
        String t = f.getText('UTF-8')
        t = t.replaceAll(/\s+android:(\w+)\s*=\s*"[^"]*"/) { m0, n -> n in fwAttrs ? m0 : '' }          // unknown android:x="" attributes
        t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"\s*>.*?<\/item>/) { m0, n -> n in fwAttrs ? m0 : '' }
        if (d.name.startsWith('values')) {
            t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            t = t.replaceAll(/<attr\s+format="[^"]*"\s+name="(android:\w+)"/, '<attr name="$1"').replaceAll(/<attr\s+name="(android:\w+)"\s+format="[^"]*"/, '<attr name="$1"')
            t = t.replaceAll(/<attr\s+name="android:(\w+)"/) { m0, n -> if (n in fwAttrs) return m0; compat << n; "<attr name=\"android_$n\"" }
        } else t = t.replace('"@id/', '"@+id/')                                                     // aapt 1: no forward @id refs
        t = t.replace('@navigation/', '@xml/')
        for (int i = 0; i < 5 && t.contains('@macro/'); i++) t = t.replaceAll(/@macro\/([\w.]+)/) { m0, n -> macros[n] ?: m0 }
        o.setText(t, 'UTF-8') } } }
File appRes = new File(build, 'res-app'); filter(new File(project.basedir, 'src/main/res'), appRes)
libRes.each { res, out -> filter(res, out) }
if (compat) { File f = new File(appRes, 'values/zz_compat_attrs.xml'); f.parentFile.mkdirs()   // keeps R.styleable.X_android_lStar
    f.text = '<resources>' + compat.collect { "<attr name=\"android_$it\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" }.join('') + '</resources>' }
genR.deleteDir(); genR.mkdirs()
def cmd = [AAPT, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest.path, '-I', FW,
           '-J', genR.path, '-F', apk.path, '--output-text-symbols', build.path, '-S', appRes.path] + libRes.collectMany { ['-S', it[1].path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
run(cmd)
// 3. R classes: app R from aapt (+ R.navigation alias); per library only the fields its R.txt names, ids from the app's R.txt
Map ids = [:]; new File(build, 'R.txt').eachLine { l -> def m = l =~ /^int(?:\[\])? (\w+) (\w+) (.*)$/; if (m.matches()) ids["${m.group(1)}/${m.group(2)}"] = m.group(3) }
String appPkg = new XmlSlurper().parse(manifest).@package.text()
if (nav) { nav.each { ids["navigation/$it"] = ids["xml/$it"] }
    File r = new File(genR, appPkg.replace('.', '/') + '/R.java'); String s = r.getText('UTF-8').trim()
    r.text = s[0..-2] + '  public static final class navigation {\n' + nav.collect { "    public static final int $it=${ids['xml/' + it]};\n" }.join('') + '  }\n}\n' }
Map lib = [:]
rTxts.findAll { it[1] != appPkg }.each { File f, String pkg -> f.eachLine { l -> def m = l =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) lib.computeIfAbsent(pkg) { [:] }.computeIfAbsent(m.group(2)) { new TreeMap() }[m.group(3)] =
        "public static final ${m.group(1)} ${m.group(3)} = ${ids[m.group(2) + '/' + m.group(3)] ?: (m.group(1) == 'int' ? '0' : '{}')};" } }
lib.each { pkg, types -> File f = new File(genR, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
    f.text = "package $pkg;\npublic final class R {\n" + types.collect { t, fs -> "  public static final class $t {\n    " + fs.values().join('\n    ') + "\n  }\n" }.join('') + '}\n' }
project.addCompileSourceRoot(genR.path)
// 4. Robolectric: binary resources from the .ap_
File tc = new File(build, 'test-classes/com/android/tools/test_config.properties'); tc.parentFile.mkdirs()
tc.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_merged_assets=${assets.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\n".replace('\\', '/')
log.info("android.groovy: ${libRes.size()} library res dirs, R for ${lib.size()} library packages, framework attrs > API $MAX_API remapped: $compat")
