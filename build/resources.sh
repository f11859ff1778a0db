#!/usr/bin/env bash
# Build step (run by maven-antrun in generate-sources): unpacks each AAR, puts its classes on the
# class path, mends the AARs' resources for Debian's aapt (v1), then compiles the app's resources
# with them into target/resources.ap_ and generates the R classes.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"
classes="$target/classes"
rdir="$target/generated-sources/r"
mkdir -p "$classes" "$rdir" "$aars"

for file in "$target"/aar-files/*.aar; do
  name="$(basename "$file" .aar)"
  [ -d "$aars/$name" ] || unzip -qo "$file" -d "$aars/$name"
done

res_args=()
packages=()
for aar in "$aars"/*/; do
  name="$(basename "$aar")"
  if [ -f "$aar/classes.jar" ] && [ ! -f "$target/aar-stamps/$name" ]; then
    unzip -qo "$aar/classes.jar" -d "$classes"
    mkdir -p "$target/aar-stamps" && touch "$target/aar-stamps/$name"
  fi
  if [ -f "$aar/AndroidManifest.xml" ]; then
    pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    if [ ! -f "$aar/.mended" ]; then
      find "$aar/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e '/<attr [^>]*name="android:/ s# format="[^"]*"##' \
        -e '/android:lStar/d'
      find "$aar/res" -path '*/layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      touch "$aar/.mended"
    fi
    res_args+=(-S "$aar/res")
  fi
done

# R packages the code imports beside the app's own
packages+=(app com.beldetor.library)
extra="$(printf '%s\n' "${packages[@]}" | grep -v '^com.beldetor.gpsdata$' | sort -u | paste -sd: -)"

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$rdir" -F "$target/resources.ap_" \
  --extra-packages "$extra"

# aapt v1 does not know android:lStar (its lines are dropped above), but androidx.core reads
# R.styleable.ColorStateListItem_android_lStar: put the framework attribute back into that
# styleable of every generated R, in id order, and renumber the indices after it.
python3 - "$rdir" <<'PY'
import pathlib, re, sys
LSTAR = 0x01010647
for path in pathlib.Path(sys.argv[1]).rglob('R.java'):
    src = path.read_text()
    m = re.search(r'(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)', src)
    if not m or 'ColorStateListItem_android_lStar' in src:
        continue
    ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
    pos = sum(1 for i in ids if i < LSTAR)
    ids.insert(pos, LSTAR)
    body = '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        '
    src = src[:m.start(2)] + body + src[m.end(2):]
    def shift(n):
        k = int(n.group(2))
        return n.group(1) + str(k + 1 if k >= pos else k) + ';'
    src = re.sub(r'(public static final int ColorStateListItem_\w+ = )(\d+);', shift, src)
    src = src.replace('public static final int ColorStateListItem_android_color = ',
                      'public static final int ColorStateListItem_android_lStar = %d;\n        public static final int ColorStateListItem_android_color = ' % pos, 1)
    path.write_text(src)
PY
