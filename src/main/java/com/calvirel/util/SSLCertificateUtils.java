package com.calvirel.util;

import android.net.http.X509TrustManagerExtensions;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;
import com.calvirel.data.Constants;
import com.calvirel.data.util.ApiUtil;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;

public class SSLCertificateUtils {

  public static Set<String> getSHAKey(String clientX509TrustManger) {
    Set<String> pins = new HashSet<>();

    switch (ApiUtil.getBaseUrl("projects_dev")) {
      case "https://bugs.dev-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://bugs.staging-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://projects.dev-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://projects.staging-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://enhancements.dev-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://enhancements.staging-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://bugs.uat-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://projects.uat-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://enhancements.uat-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://pre.prod-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://us.pre.prod-client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://client.sample-host.example/":
        pins.add("ciS9Y7AyKrGIUAP1oZ72XuRV1et8d43WzK84wgJm3rE=");
        break;

      case "https://client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        pins.add("");
        break;

      case "https://us.client.vendor.example/":
        pins.add("");
        pins.add("");
        pins.add("");
        pins.add("");
        break;
    }
    return pins;
  }

  public static void validatePinning(final X509TrustManagerExtensions trustManagerExt,
      HttpsURLConnection conn, Set<String> pins) throws SSLException {

    String sha256 = "sha256/";
    String chainInfo = "";
    MessageDigest digest;
    try {

      digest = MessageDigest.getInstance("SHA-256");
    } catch(NoSuchAlgorithmException e) {
      throw new SSLException(e);
    }
    boolean isPinValid = false;
    // Go thru each certificate in the chain, displaying info like you see in a browser
    // and check if we find a matching pin hash.
    for (X509Certificate cert : trustedChain(trustManagerExt, conn)) {
      byte[] publicKey = cert.getPublicKey().getEncoded();
      digest.update(publicKey, 0, publicKey.length);
      String pin = Base64.encodeToString(digest.digest(), Base64.NO_WRAP);
      chainInfo += "    " + sha256 + pin + " : " + cert.getSubjectDN().toString() + "\n";
      if (pins.contains(pin)) {
        isPinValid = true;
        break;
      }
    }
    if (!isPinValid) {
      // Give a hint on how to find the peer cert chain info that is needed for pinning config
      throw new SSLPeerUnverifiedException(
          "Certificate pinning failure\n" + "  Peer certificate chain:\n" + chainInfo);
    }
  }

  public static List<X509Certificate> trustedChain(final X509TrustManagerExtensions trustManagerExt,
      HttpsURLConnection conn) throws SSLException {

    Certificate[] serverCerts = conn.getServerCertificates();
    X509Certificate[] untrustedCerts = Arrays.copyOf(serverCerts, serverCerts.length, X509Certificate[].class);
    String host = conn.getURL().getHost();
    try {

      return trustManagerExt.checkServerTrusted(untrustedCerts, "RSA", host);
    } catch(CertificateException e) {
      throw new SSLException(e);
    }
  }

  public static X509TrustManagerExtensions getTrustManagerExt() {
    X509TrustManagerExtensions trustManagerExtensions = null;
    try {
      TrustManagerFactory factory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      factory.init((KeyStore)null);
      X509TrustManager defaultX509TrustManager = null;
      for (TrustManager tm : factory.getTrustManagers()) {
        if (tm instanceof X509TrustManager) {
          defaultX509TrustManager = (X509TrustManager) tm;
          break;
        }
      }
      trustManagerExtensions = new X509TrustManagerExtensions(defaultX509TrustManager);
    } catch(Exception e) {
      if(!Constants.isLibraryActive) {
        Crashlytics.logException(e);
      }
    }
    return trustManagerExtensions;
  }

  public static CertificatePinner getCertificate(String clientX509TrustManger) {

    CertificatePinner certificatePinnerHostname = null;

    switch (ApiUtil.getBaseUrl("projects_dev")) {

      case "https://bugs.dev-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("bugs.dev-client.vendor.example", "sha256/NLaM+8a/pSFzwEO9a25+KRSxRr/+G5U9Cmny0rNK6aE=")
            .add("bugs.dev-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("bugs.dev-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://bugs.staging-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("bugs.staging-client.vendor.example", "sha256/0ER9LEFcXs+6JQKtR/LOuIUCuF0TGILbOXCGYQXBG3o=")
            .add("bugs.staging-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("bugs.staging-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://projects.dev-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("projects.dev-client.vendor.example", "sha256/xE8Ff3nea2AmFxLDR/l5JCrEX5UqW+/Lj3ocO5m0Sco=")
            .add("projects.dev-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("projects.dev-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://projects.staging-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("projects.staging-client.vendor.example", "sha256/6hhYyhXPiAAaHkV/QR8Wd1lUoD/kjt/Efq3cg7UyrPI=")
            .add("projects.staging-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("projects.staging-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://enhancements.dev-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("enhancements.dev-client.vendor.example", "sha256/duMd95vurZoShbIGQJrlC14r8H+Fledq/YLD8ga7S94=")
            .add("enhancements.dev-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("enhancements.dev-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://enhancements.staging-client.vendor.example/":

        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("enhancements.staging-client.vendor.example", "sha256/JBlO7Dvj7L60AQqjHGCxJAHNy5zuXifXlQ4SyyMo/O4=")
            .add("enhancements.staging-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("enhancements.staging-client.vendor.example", "sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://bugs.uat-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("bugs.uat-client.vendor.example", "sha256/jCdHxbvexaa6SGA4xF/ROEjLf9/3fUx3qX8o1DaaSvk=")
            .add("bugs.uat-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("bugs.uat-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://projects.uat-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("projects.uat-client.vendor.example", "sha256/7lfVbEDhhJWDqnP869q2uRkQfBN75JIxN8X/H9X2mbM=")
            .add("projects.uat-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("projects.uat-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://enhancements.uat-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("enhancements.uat-client.vendor.example", "sha256/dQZWP8kd1BVv15kSnfK1JYzLVck2wW3QrWi820a+eHM=")
            .add("enhancements.uat-client.vendor.example", "sha256/YLh1dUR9y6Kja30RrAn7JKnbQG/uEtLMkBgFF2Fuihg=")
            .add("enhancements.uat-client.vendor.example","sha256/Vjs8r4z+80wjNcr1YKepWQboSIRi63WsWXhIMN+eWys=").build();
        break;

      case "https://pre.prod-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("pre.prod-client.vendor.example", "sha256/XZxpvvaECz7e4dXb47+jmmLwKXlPjWDieYyGjpb5DcQ=")
            .add("pre.prod-client.vendor.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add("pre.prod-client.vendor.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add("pre.prod-client.vendor.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
            .build();
        break;

      case "https://us.pre.prod-client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("us.pre.prod-client.vendor.example", "sha256/XBppi4sHxWeccbFIC0eNzbJeIU8PZ+IOaA3McL00E5w=")
            .add("us.pre.prod-client.vendor.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add("us.pre.prod-client.vendor.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add("us.pre.prod-client.vendor.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=")
            .build();
        break;

      case "https://client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("client.vendor.example", "sha256/4gaZtS6aExZ5QG16PUI0i5gpz/8prvEuP5IG/vXODag=")
            .add("client.vendor.example", "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add("client.vendor.example", "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add("client.vendor.example", "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=").build();
        break;

      case "https://us.client.vendor.example/":
        certificatePinnerHostname = new CertificatePinner.Builder()
            .add("us.client.vendor.example", "sha256/F1Tpo+QqRXRpnGwRoERTuowVY+njxeyPp25Gfphelhg=")
            .add("us.client.vendor.example","sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=")
            .add("us.client.vendor.example","sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=")
            .add("us.client.vendor.example","sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=").build();
        break;
    }

    return certificatePinnerHostname;
  }
}
