// Runs at generate-sources (gmavenplus), after Maven resolved the test-scope dependencies:
// 1. unzips every AAR to target/aar/ and repoints its artifact at its classes.jar, so that
//    kotlinc, javac and surefire find AAR classes on their class paths;
// 2. copies src/main/java and stubs/android, less the files in build-excluded.txt, to target/build-src;
// 3. makes R (com.solrino.presentation, com.solrino.data and the libraries' packages) and the
//    resource table from src/main/res and the libraries' res with Debian's aapt2, keeping the ids of
//    build/stable-ids.txt;
// 4. writes the test_config.properties through which Robolectric finds the manifest and resources.
import groovy.ant.AntBuilder
import groovy.xml.XmlSlurper
import org.apache.maven.artifact.handler.DefaultArtifactHandler

File base = project.basedir
File target = new File(project.build.directory)
def ant = new AntBuilder()
ant.project.buildListeners.each { it.messageOutputLevel = 1 }

// 1. AARs
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true
List<File> libraries = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    File dir = new File(target, "aar/${a.groupId}/${a.artifactId}-${a.version}")
    if (!new File(dir, 'AndroidManifest.xml').exists()) {
        ant.unzip(src: a.file, dest: dir)
    }
    File classes = new File(dir, 'classes.jar')
    File[] extraJars = new File(dir, 'libs').listFiles({ File f -> f.name.endsWith('.jar') } as FileFilter)
    if (extraJars) {
        // e.g. emoji2 ships libs/repackaged.jar beside classes.jar: one jar holds both
        File merged = new File(dir, 'classes-merged.jar')
        if (!merged.exists()) {
            ant.jar(destfile: merged, duplicate: 'preserve') {
                zipfileset(src: classes)
                extraJars.each { zipfileset(src: it) }
            }
        }
        classes = merged
    }
    if (!classes.exists()) {
        ant.jar(destfile: classes) { fileset(dir: dir, includes: 'AndroidManifest.xml') }
    }
    a.file = classes
    a.artifactHandler = jarHandler
    File res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        libraries << dir
    }
}

// 2. The source tree of the build
File src = new File(target, 'build-src')
ant.delete(dir: src, quiet: true)
List<String> excluded = new File(base, 'build-excluded.txt').readLines()*.trim()
        .findAll { it && !it.startsWith('#') }
ant.copy(todir: src, preservelastmodified: true) {
    fileset(dir: new File(base, 'src/main/java')) {
        excluded.findAll { it.startsWith('src/main/java/') }.each { line ->
            String p = line - 'src/main/java/'
            exclude(name: p.endsWith('/') ? p + '**' : p)
        }
    }
    if (new File(base, 'stubs/android').isDirectory()) {
        fileset(dir: new File(base, 'stubs/android'))
    }
}

// 3. Resources and R
String aapt2 = aapt2Path()
if (aapt2 == null) {
    throw new IllegalStateException('aapt2 is missing: apt-get install aapt android-framework-res')
}
File frameworkRes = new File('/usr/share/android-framework-res/framework-res.apk')
File work = new File(target, 'aapt')
File rDir = new File(target, 'generated-sources/r')
ant.delete(dir: rDir, quiet: true)
rDir.mkdirs()
work.mkdirs()

def run = { List<String> cmd ->
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String out = p.inputStream.text
    if (p.waitFor() != 0) {
        throw new IllegalStateException("${cmd.join(' ')} failed:\n${out}")
    }
}

List<String> overlays = []
Set<String> known = null
List<String> packages = ['com.solrino.data']
libraries.each { File dir ->
    String pkg = new XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.text()
    packages << pkg
    File zip = new File(work, "lib/${dir.parentFile.name}-${dir.name}.zip")
    if (!zip.exists()) {
        File res = new File(work, "lib-res/${dir.parentFile.name}/${dir.name}")
        ant.delete(dir: res, quiet: true)
        ant.copy(todir: res) { fileset(dir: new File(dir, 'res')) }
        known = known ?: frameworkAttrs()
        adaptLibraryRes(res, known)
        zip.parentFile.mkdirs()
        run([aapt2, 'compile', '--dir', res.path, '-o', zip.path])
    }
    overlays << zip.path
}
File appRes = new File(base, 'src/main/res')
if (appRes.isDirectory()) {
    File zip = new File(work, 'app.zip')
    run([aapt2, 'compile', '--dir', appRes.path, '-o', zip.path])
    overlays << zip.path
}
File apk = new File(work, 'resources.ap_')
List<String> link = [aapt2, 'link', '-I', frameworkRes.path,
        '--manifest', new File(base, 'src/main/AndroidManifest.xml').path,
        '--java', rDir.path, '--extra-packages', packages.unique().join(':'),
        '--stable-ids', new File(base, 'build/stable-ids.txt').path,
        '--auto-add-overlay', '--no-version-vectors', '-o', apk.path]
overlays.each { link += ['-R', it] }
run(link)

// 4. Robolectric's view of the app
File testConfig = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
testConfig.parentFile.mkdirs()
File assets = new File(base, 'src/main/assets')
testConfig.text = """android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}
android_merged_resources=${appRes.path}
android_merged_assets=${assets.path}
android_resource_apk=${apk.path}
android_custom_package=com.solrino.presentation
"""

// Library XML written for newer platforms than Debian's framework-res (API 29): what aapt2 can't
// resolve against it is dropped, and a styleable's newer android: attribute becomes a plain attr
// of the same R field name (android:lStar -> android_lStar).
Set<String> frameworkAttrs() {
    Process p = new ProcessBuilder(aapt2Path(), 'dump', 'resources',
            '/usr/share/android-framework-res/framework-res.apk').start()
    Set<String> attrs = [] as Set
    p.inputStream.eachLine { line ->
        def m = line =~ /resource 0x0101\w+ attr\/(\w+)/
        if (m.find()) {
            attrs << m.group(1)
        }
    }
    p.waitFor()
    attrs
}

String aapt2Path() {
    ['/usr/lib/android-sdk/build-tools/debian/aapt2', '/usr/bin/aapt2'].find { new File(it).canExecute() }
}

void adaptLibraryRes(File res, Set<String> known) {
    res.eachFileRecurse { File f ->
        if (!f.name.endsWith('.xml')) {
            return
        }
        String text = f.getText('UTF-8')
        String fixed = text
        if (f.parentFile.name.startsWith('values')) {
            // <id name="x"/> is not read by this aapt2: an item of type id is the same resource
            fixed = fixed.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item name="$1" type="id"/>')
            fixed = fixed.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*?(\/>|>.*?<\/item>)/) { all, name, rest ->
                known.contains(name) ? all : ''
            }
            fixed = fixed.replaceAll(/<attr\s+name="android:(\w+)"/) { all, name ->
                known.contains(name) ? all : "<attr name=\"android_${name}\" format=\"float|integer|boolean|color|dimension|reference|string\""
            }
        } else {
            fixed = fixed.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, name ->
                known.contains(name) || name in ['id', 'layout_width', 'layout_height'] ? all : ''
            }
        }
        if (fixed != text) {
            f.write(fixed, 'UTF-8')
        }
    }
}
