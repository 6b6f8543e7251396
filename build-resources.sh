#!/usr/bin/env bash
# Part of the Maven build (pom.xml runs it in generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class path, links the app's resources
# with theirs through Debian's aapt (v1), and writes com.openaccess.R, one R per library package
# and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=$(realpath "$1")
A=$T/aars
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res" "$T/tmp"

# 1. unpack each AAR once; its classes go to target/classes (test AARs to target/test-classes)
for aar in "$A"/*.aar; do
    d=${aar%.aar}
    [ -f "$d/.unpacked" ] && continue
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    out=$T/classes
    case $(basename "$d") in monitor-*|espresso-idling-resource-*|work-testing-*) out=$T/test-classes ;; esac
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/versions/*'
    done
    touch "$d/.unpacked"
done

# 2. copies of the resources that aapt v1 can read
stamp=$T/res/.stamp
newest=$(find src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1 || true)
if [ ! -f "$stamp" ] || [ -n "$newest" ] || [ ! -f "$T/resources.ap_" ]; then
    rm -rf "$T/res" && mkdir -p "$T/res"
    dirs=()
    for d in "$A"/*/; do
        [ -d "$d/res" ] || continue
        n=$(basename "$d")
        cp -r "$d/res" "$T/res/$n"
        dirs+=("$T/res/$n")
    done
    cp -r src/main/res "$T/res/app"
    if [ -d "$T/res/app/navigation" ]; then
        mkdir -p "$T/res/app/xml" && mv "$T/res/app/navigation"/* "$T/res/app/xml/" && rmdir "$T/res/app/navigation"
    fi
    mkdir -p "$T/res/local/values"
    echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$T/res/local/values/lstar.xml"
    find "$T/res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$T/res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)-.*' -exec rm -rf {} +
    # Material's macros expanded where they are used
    macros=$(find "$T/res" -path '*/values*/*.xml' -print0 | xargs -0 grep -l '<macro ' || true)
    if [ -n "$macros" ]; then
        perl -e 'my %m; for my $f (@ARGV) { local $/; open my $h, "<", $f; my $x = <$h>; $m{$1} = $2 while $x =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g }
            for my $k (keys %m) { $m{$k} =~ s/\@macro\/([\w.]+)/$m{$1}/g for 1..5 } print map { "$_\t$m{$_}\n" } keys %m' $macros > "$T/macros.tsv"
        perl -0pi -e 's/\s*<macro name="[^"]+">[^<]*<\/macro>//g' $macros
        grep -rl '@macro/' "$T/res" | xargs perl -pi -e 'BEGIN { open my $h, "<", "'"$T"'/macros.tsv"; while (<$h>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } } s/\@macro\/([\w.]+)/$m{$1}/g'
    fi
    find "$T/res" -path '*/values*/*.xml' -print0 | xargs -0 perl -pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/<id name="([^"]+)"\s*><\/id>/<item type="id" name="$1"\/>/g;
        s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;
        s/(<attr name="android:\w+")\s+format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:\w+")/<attr $1/g;
        s/android:lStar/android_lStar/g;'
    find "$T/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 perl -pi -e 's/"\@id\//"\@+id\//g; s/android:lStar/android_lStar/g; s/\@navigation\//\@xml\//g'
    perl -pi -e 's/\@navigation\//\@xml\//g' $(find "$T/res/app" -name '*.xml')
    args=(-S "$T/res/app" -S "$T/res/local")
    for d in "${dirs[@]}"; do args+=(-S "$d"); done
    rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
    assets=()
    [ -d src/main/assets ] && assets=(-A src/main/assets)
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
        -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

    # 3. the app's R: nested classes open, R.navigation a copy of R.xml; each library's R extends it
    R=$T/generated-sources/r/com/openaccess/R.java
    perl -0pi -e 's/public static final class/public static class/g;
        if (/(    public static class xml \{.*?\n    \})/s) { my $x = $1; $x =~ s/class xml/class navigation/; s/(\n\}\s*)$/\n$x$1/ }' "$R"
    classes=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
    for d in "$A"/*/; do
        [ -f "$d/AndroidManifest.xml" ] || continue
        pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$d/AndroidManifest.xml")
        [ -n "$pkg" ] && [ "$pkg" != com.openaccess ] || continue
        dir=$T/generated-sources/r/${pkg//.//}
        mkdir -p "$dir"
        {
            echo "package $pkg;"
            echo "public final class R {"
            for c in $classes; do echo "    public static class $c extends com.openaccess.R.$c {}"; done
            echo "}"
        } > "$dir/R.java"
    done
    touch "$stamp"
fi

# 4. where Robolectric finds the manifest and the linked resources
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.openaccess
EOF

# 5. the certificate of the cloud server stand-in (stubs/stubserver), which the test JVM trusts
sh stubs/stubserver/make-cert.sh "$T"
