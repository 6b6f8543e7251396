#!/bin/sh
# Stand-in for the app's cloud server: writes the stand-in's self-signed TLS key pair and
# certificate to TARGETDIR/stub-server.p12 (password "stubserver", alias "stub") unless it is
# there already. The same file serves as the trust store of the JVM that talks to the stand-in
# (-Djavax.net.ssl.trustStore=TARGETDIR/stub-server.p12 -Djavax.net.ssl.trustStorePassword=stubserver).
set -e
dir="${1:?usage: make-cert.sh TARGETDIR}"
store="$dir/stub-server.p12"
[ -f "$store" ] && exit 0
mkdir -p "$dir"
kt=keytool
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ] && kt="$JAVA_HOME/bin/keytool"
"$kt" -genkeypair -keystore "$store" -storetype PKCS12 -storepass stubserver -keypass stubserver \
  -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost, O=stubserver" \
  -ext "SAN=DNS:localhost,DNS:*.localhost,DNS:webservicefiles.localhost,DNS:authentication.cloudstore.example,DNS:authentication.example,DNS:webservicefiles.example,IP:127.0.0.1" \
  -noprompt
