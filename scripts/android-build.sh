#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Maven resolves the AARs but puts none on a class
# path, so this script:
#  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
#     target/test-classes), again only when the list of AARs changed;
#  2. makes R.java (app package with final ids, plus the library packages whose classes use their
#     own R) and the resource APK with Debian's aapt, from src/main/res and the AARs' res;
#  3. writes the test_config.properties that Robolectric reads, and the key and trust stores of the
#     backend stand-in's TLS (a certificate for the https placeholder hosts, made once).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T"

unpack() { # $1 = list of AAR paths, $2 = class output folder, $3 = unpack folder
  local list=$1 out=$2 dir=$3 n=0
  rm -rf "$dir" "$out"
  mkdir -p "$dir" "$out"
  for aar in $(tr ':' ' ' < "$list"); do
    n=$((n + 1))
    local d="$dir/$n"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # an AAR built for the old support library (not AndroidX's own, nor the support library's own,
    # whose classes the older-version screens use as they are) is rewritten to AndroidX first
    if [[ "$aar" != */androidx/* ]] && [[ "$aar" != */com/android/support/* ]] && [ -f "$d/classes.jar" ] \
        && { unzip -p "$d/classes.jar" || true; } | grep -aq 'android/support/'; then
      java -cp "$T/jetifier/*" scripts/Jetify.java "$aar" "$d.aar" >/dev/null 2>&1
      aar="$d.aar"
      rm -rf "$d"
      mkdir -p "$d"
      unzip -q -o "$aar" -d "$d"
    fi
    echo "$aar" > "$d/.source"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out" >/dev/null 2>&1 || true
    done
  done
  return 0
}

# the old support library's AARs: classes only (their res would clash with AndroidX's under aapt1)
support_lib() { grep -q '/com/android/support/' "$1/.source" 2>/dev/null; }

# 1. classes
if ! cmp -s "$T/aars-main.txt" "$T/aars/main.stamp" 2>/dev/null || [ ! -d "$T/classes" ]; then
  unpack "$T/aars-main.txt" "$T/classes" "$T/aars/main"
  cp "$T/aars-main.txt" "$T/aars/main.stamp"
fi
tr ':' '\n' < "$T/aars-test.txt" | grep -vxF -f <(tr ':' '\n' < "$T/aars-main.txt") | paste -sd: - > "$T/aars-test-only.txt" || true
if ! cmp -s "$T/aars-test-only.txt" "$T/aars/test.stamp" 2>/dev/null || [ ! -d "$T/test-classes" ]; then
  unpack "$T/aars-test-only.txt" "$T/test-classes" "$T/aars/test"
  cp "$T/aars-test-only.txt" "$T/aars/test.stamp"
fi

# 2. resources: the AARs' res, rewritten where aapt1 rejects what aapt2 built
RES="$T/aars/res"
if [ ! -d "$RES" ] || [ "$T/aars/main.stamp" -nt "$RES" ]; then
  rm -rf "$RES"
  mkdir -p "$RES"
  for d in "$T"/aars/main/*/; do
    n=$(basename "$d")
    [ -d "$d/res" ] || continue
    support_lib "$d" && continue
    cp -r "$d/res" "$RES/$n"
    find "$RES/$n" -name '*.xml' -path '*/values*' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    find "$RES/$n" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
      's#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; $s#gse' {} +
    find "$RES/$n" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  done
  touch "$RES"
fi

ARGS=()
PKGS=()
for d in "$T"/aars/main/*/; do
  n=$(basename "$d")
  support_lib "$d" && continue
  [ -d "$RES/$n" ] && ARGS+=(-S "$RES/$n")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
    PKGS+=("$pkg")
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

STAMP_SRC=$(find src/main/res src/main/AndroidManifest.xml "$RES" -newer "$T/resources.ap_" 2>/dev/null | head -1 || true)
if [ ! -f "$T/resources.ap_" ] || [ -n "$STAMP_SRC" ] || [ ! -d "$T/generated-sources/r" ]; then
  rm -rf "$T/r-new"
  mkdir -p "$T/r-new"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${ARGS[@]}" \
    -I "$FRAMEWORK" -J "$T/r-new" -F "$T/resources.ap_.new" --extra-packages "$EXTRA"
  mv "$T/resources.ap_.new" "$T/resources.ap_"
  # copy only the R files whose text changed, so javac's stale check stays quiet
  mkdir -p "$T/generated-sources/r"
  (cd "$T/r-new" && find . -name R.java) | while read -r f; do
    if ! cmp -s "$T/r-new/$f" "$T/generated-sources/r/$f"; then
      mkdir -p "$(dirname "$T/generated-sources/r/$f")"
      cp "$T/r-new/$f" "$T/generated-sources/r/$f"
    fi
  done
fi

# 3. Robolectric's configuration, and the stand-in's TLS stores
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.widget.miaotu
EOF

HOSTS=$(grep -rhoE 'https://[a-z0-9.-]+\.example' src/main/java stubs 2>/dev/null | sed 's#https://##' | sort -u | sed 's/^/dns:/' | paste -sd, -)
if [ ! -f "$T/stub-trust.p12" ] || [ "$HOSTS" != "$(cat "$T/stub-hosts.txt" 2>/dev/null)" ]; then
  echo "$HOSTS" > "$T/stub-hosts.txt"
  rm -f "$T/stub-key.p12" "$T/stub.cer" "$T/stub-trust.p12.new"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$HOSTS" -keystore "$T/stub-key.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
  keytool -exportcert -alias stub -keystore "$T/stub-key.p12" -storepass changeit -file "$T/stub.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias stub -file "$T/stub.cer" -keystore "$T/stub-trust.p12.new" \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  mv "$T/stub-trust.p12.new" "$T/stub-trust.p12"
fi
