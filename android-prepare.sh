#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin copied every AAR dependency (transitive ones too) to target/aar/*.aar.
#   usage: android-prepare.sh <path of the org.robolectric:android-all jar> [build dir] [extra include list]
#
#  0. target/src-build: links to every file of src/main/java that excluded-sources.txt does not name
#     (a second list, if given, brings some of those back for a trial build)
#
#  1. unzip each AAR to target/aar/<artifactId>-<version>/ and rewrite the few aapt2-only spellings
#     in its res/ that Debian's aapt (v1) rejects
#  2. AAR classes (classes.jar, libs/*.jar) -> target/classes: kotlinc, javac and surefire all see them
#  3. target/android-shim.apk: the public framework resources added after API 29 (android:lStar, ...),
#     with their ids taken from android-all, since Debian's framework-res.apk is Android 10 (API 29)
#  4. aapt links src/main/res with every AAR's res/ -> target/generated-sources/aapt/**/R.java (the app's R
#     and one R per library package) and target/app-resources.ap_ (resources, manifest, src/main/assets)
#  5. target/test-classes/com/android/tools/test_config.properties tells Robolectric where those are
#
# Needs: apt-get install -y aapt android-framework-res unzip   (and a JDK for javap)
set -euo pipefail
shopt -s nullglob

ANDROID_ALL=${1:?usage: android-prepare.sh ANDROID_ALL_JAR}
BASE=$(cd "$(dirname "$0")" && pwd)
T="${2:-$BASE/target}"
EXTRA_INCLUDE="${3:-}"
AAR="$T/aar"
GEN="$T/generated-sources/aapt"
APK="$T/app-resources.ap_"
SHIM="$T/android-shim"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
JAVAP=javap
if [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javap" ]; then JAVAP="$JAVA_HOME/bin/javap"; fi

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-prepare: run  apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

# 0. the sources that compile: src/main/java and src/test/kotlin less excluded-sources.txt (one path a line, under
#    src/main/java, or test/<path under src/test/kotlin>), linked into target/src-build and target/test-src-build
strip() { sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$1" | grep . || true; }
strip "$BASE/excluded-sources.txt" | sort -u > "$T/excluded.txt"
if [ -n "$EXTRA_INCLUDE" ] && [ -f "$EXTRA_INCLUDE" ]; then
  strip "$EXTRA_INCLUDE" | sort -u | comm -23 "$T/excluded.txt" - > "$T/excluded.tmp" && mv "$T/excluded.tmp" "$T/excluded.txt"
fi
link_tree() { # <source dir> <link dir> <prefix in the list>
  local from=$1 to=$2 prefix=$3
  mkdir -p "$to"
  [ -d "$from" ] || return 0
  (cd "$from" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed "s#^\./#$prefix#" | sort) |
    comm -23 - "$T/excluded.txt" | sed "s#^$prefix##" | sort > "$T/included.txt"
  # keep the links that stay, drop the others, add the new ones
  (cd "$to" && find . -type l | sed 's#^\./##' | sort) | comm -23 - "$T/included.txt" | (cd "$to" && xargs -r rm -f)
  (cd "$to" && find . -type l | sed 's#^\./##' | sort) | comm -13 - "$T/included.txt" |
    while read -r f; do mkdir -p "$to/$(dirname "$f")" && ln -s "$from/$f" "$to/$f"; done
}
link_tree "$BASE/src/main/java" "$T/src-build" ""
link_tree "$BASE/src/test/kotlin" "$T/test-src-build" "test/"

# 1. unzip the AARs; make their res/ (written for aapt2) acceptable to aapt v1, meaning unchanged:
#    - <id name="x"/>                          -> <item type="id" name="x"/>
#    - <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction" name="x">30%</item>
#    - <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (format of a framework attr)
#    - layouts: "@id/x" used before "@+id/x"   -> "@+id/x"
#    - <macro name="m">v</macro> + @macro/m    -> v   (material >= 1.7)
for aar in "$AAR"/*.aar; do
  dir="${aar%.aar}"
  [ -f "$dir/.unzipped" ] && continue
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir" && touch "$dir/.unzipped" "$T/aar/.changed"
  [ -d "$dir/res" ] || continue
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
res_dirs=("$AAR"/*/res)
if [ ${#res_dirs[@]} -gt 0 ]; then
  grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "${res_dirs[@]}" |
    sed -E 's#&#\\&#g; s#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$T/macros.sed" || true
  if [ -s "$T/macros.sed" ]; then
    grep -rlE '@macro/|<macro ' "${res_dirs[@]}" | xargs sed -i -f "$T/macros.sed" -e '/<macro name=/d'
  fi
fi

# 2. classes of every AAR onto the class path
mkdir -p "$T/classes"
if [ -f "$T/aar/.changed" ] || [ ! -d "$T/classes/androidx/appcompat" ]; then
  for jar in "$AAR"/*/classes.jar "$AAR"/*/libs/*.jar; do
    unzip -qo "$jar" -d "$T/classes"
  done
fi
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions" "$T/aar/.changed"

# 3. framework shim: the public entries of android-all's android.R (attr, bool, color, dimen, id, integer,
#    string) that framework-res.apk lacks, with android-all's ids. Only the ids end up in the app's
#    resources (at run time Robolectric uses android-all's real framework). Values are placeholders and
#    attrs have no format: a style item that sets one of these newer attributes is stored untyped.
if [ ! -f "$SHIM.apk" ] || [ "$ANDROID_ALL" -nt "$SHIM.apk" ]; then
  rm -rf "$SHIM" && mkdir -p "$SHIM/res/values"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$SHIM/AndroidManifest.xml"
  aapt dump resources "$FRAMEWORK" |
    sed -n 's/.*spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' | tr . _ > "$SHIM/api29.txt"
  {
    echo '<resources>'
    "$JAVAP" -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$bool' 'android.R$color' 'android.R$dimen' \
        'android.R$id' 'android.R$integer' 'android.R$string' |
      awk -v have="$SHIM/api29.txt" '
        BEGIN { while ((getline l < have) > 0) old[l] = 1
                v["bool"] = "false"; v["color"] = "#00000000"; v["dimen"] = "0dp"; v["integer"] = "0"; v["string"] = "" }
        / class android\.R\$/ { t = $0; sub(/.*android\.R\$/, "", t); sub(/[ {].*/, "", t); next }
        /static final int .* = / {
          name = $5; id = $7; sub(/;/, "", id)
          if ((t " " name) in old) next
          if (t == "attr") def = "<attr name=\"" name "\"/>"
          else if (t == "id") def = "<item type=\"id\" name=\"" name "\"/>"
          else def = "<" t " name=\"" name "\">" v[t] "</" t ">"
          printf "  %s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", def, t, name, id
        }'
    echo '</resources>'
  } > "$SHIM/res/values/shim.xml"
  aapt package -f -x -M "$SHIM/AndroidManifest.xml" -S "$SHIM/res" -F "$SHIM.apk"
fi

# 4. link: the app's res first (it wins over libraries), then every AAR's res; an R class for the app
#    and for each library package that has resource symbols (non-empty R.txt)
res_args=(-S "$BASE/src/main/res")
packages=()
for dir in "$AAR"/*/; do
  if [ -d "${dir}res" ]; then res_args+=(-S "${dir}res"); fi
  if [ -s "${dir}R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${dir}AndroidManifest.xml" | head -n 1)")
  fi
done
# the app's modules each read their own R (same ids as the app's)
packages+=(com.base com.common com.elronix.user com.elronix.medical com.elronix.shop com.elronix.course com.ralterix)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# assets go into the same APK (Robolectric 4.18 reads no separate assets directory)
assets=()
if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi

NEWGEN="$T/aapt-new"
rm -rf "$NEWGEN" && mkdir -p "$NEWGEN" "$GEN"
# aapt says "ResourceType W ... beyond type entryCount" each time it finds a shim resource: keep that quiet
if ! aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" \
    -I "$FRAMEWORK" -I "$SHIM.apk" \
    "${res_args[@]}" "${assets[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -J "$NEWGEN" \
    -F "$APK" > "$T/aapt.log" 2>&1; then
  grep -v '^ResourceType W' "$T/aapt.log" >&2
  exit 1
fi

# only R files whose text changed are replaced
(cd "$NEWGEN" && find . -name '*.java') | while read -r f; do
  cmp -s "$NEWGEN/$f" "$GEN/$f" || { mkdir -p "$(dirname "$GEN/$f")" && cp "$NEWGEN/$f" "$GEN/$f"; }
done

# the stand-in for XL_Filter's native library (stubs/native), on the tests' java.library.path
JDK=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
if [ ! -f "$T/native/libmain.so" ] || [ "$BASE/stubs/native/xl_filter.c" -nt "$T/native/libmain.so" ]; then
  gcc -shared -fPIC -O2 -I"$JDK/include" -I"$JDK/include/linux" -o "$T/native/libmain.so" "$BASE/stubs/native/xl_filter.c"
fi

# 5. Robolectric (binary resources) reads this from the test class path
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$APK
android_merged_manifest=$MANIFEST
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)
EOF
echo "android-prepare: ${#res_dirs[@]} of $(ls -d "$AAR"/*/ | wc -l) AARs have res/; R classes for ${extra//:/ }"
