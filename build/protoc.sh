#!/bin/bash
# Regenerates im/tox/proto/{Core,Group,Request,Response}.java from src/main/proto with protoc 3.0.0
# and protoc-gen-javalite 3.0.0 (the lite API of protobuf-lite 3.0.1). Both come from Maven Central
# as linux-x86_64 executables (they need only libc). On an Arm machine run them through Debian's
# qemu-user: apt-get install qemu-user libc6-amd64-cross, then
#   QEMU="qemu-x86_64 -L /usr/x86_64-linux-gnu" build/protoc.sh
# FindFriend.proto and Offline.proto exist only to be imported: their committed classes stay as they are.
set -e
BASE="$(cd "$(dirname "$0")/.." && pwd)"
BIN="${TMPDIR:-/tmp}/protoc-3.0.0"; OUT="$(mktemp -d)"
mkdir -p "$BIN"
for a in protoc protoc-gen-javalite; do
    if [ ! -f "$BIN/$a-3.0.0-linux-x86_64.exe" ]; then
        (cd "$BIN" && mvn -q -B dependency:copy -Dartifact=com.google.protobuf:$a:3.0.0:exe:linux-x86_64 -DoutputDirectory="$BIN")
    fi
    chmod +x "$BIN/$a-3.0.0-linux-x86_64.exe"
done
PLUGIN="$BIN/protoc-gen-javalite"
if [ -n "$QEMU" ]; then
    printf '#!/bin/sh\nexec %s "%s" "$@"\n' "$QEMU" "$BIN/protoc-gen-javalite-3.0.0-linux-x86_64.exe" > "$PLUGIN"
else
    ln -sf "$BIN/protoc-gen-javalite-3.0.0-linux-x86_64.exe" "$PLUGIN"
fi
chmod +x "$PLUGIN"
cd "$BASE/src/main/proto"
$QEMU "$BIN/protoc-3.0.0-linux-x86_64.exe" --plugin=protoc-gen-javalite="$PLUGIN" --javalite_out="$OUT" \
    -I . Core.proto Group.proto Request.proto Response.proto
# Shrink without changing the code: drop the javadoc and insertion-point comments (they only
# repeat the .proto) and write com.google.protobuf classes as imports, java.lang and same-package
# classes by simple name (no message is named like any of them).
for f in Core Group Request Response; do
    python3 - "$OUT/im/tox/proto/$f.java" "$BASE/src/main/java/im/tox/proto/$f.java" <<'PY'
import re, sys
s = open(sys.argv[1]).read()
s = re.sub(r'(^[ \t]*)?/\*\*.*?\*/[ \t]*\n', lambda m: '' if m.group(1) is not None else '\n', s, flags=re.S | re.M)
s = re.sub(r'^[ \t]*// @@protoc_insertion_point.*\n', '', s, flags=re.M)
used = sorted(set(re.findall(r'\bcom\.google\.protobuf\.(\w+)', s)))
s = re.sub(r'\bcom\.google\.protobuf\.', '', s)
s = re.sub(r'\bjava\.lang\.(?=[A-Z])', '', s)
s = re.sub(r'\bim\.tox\.proto\.(?=(Core|Group|Request|Response|Offline|FindFriend)\.)', '', s)
s = s.replace('package im.tox.proto;\n', 'package im.tox.proto;\n\n' + ''.join('import com.google.protobuf.%s;\n' % c for c in used), 1)
open(sys.argv[2], 'w').write(s)
PY
done
rm -rf "$OUT"
