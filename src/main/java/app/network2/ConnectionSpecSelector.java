package app.network2;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import internal.InternalAccess;
import okhttp3.ConnectionSpec;

/**
 * Picks a compatible connection spec for a TLS socket and decides whether a failed attempt may be
 * retried with a later spec.
 */
public final class ConnectionSpecSelector {
  private final List<ConnectionSpec> connectionSpecs;
  /**
   * Specs below this index have already been tried and are never chosen again.
   */
  private int nextSpecIndex;
  /**
   * Set after the first failure. It is passed along when a spec is applied.
   */
  private boolean fallback;
  /**
   * True when at least one compatible spec remains after the one last selected.
   */
  private boolean retryable;

  public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
    this.nextSpecIndex = 0;
    this.connectionSpecs = connectionSpecs;
  }

  private boolean isCompatible(SSLSocket socket) {
    for (int i = nextSpecIndex; i < connectionSpecs.size(); i++) {
      if (connectionSpecs.get(i).isCompatible(socket)) {
        return true; // This socket will work with this spec.
      }
    }
    return false;
  }

  /** Applies the next compatible spec to the socket; throws if none of the remaining specs fits. */
  public ConnectionSpec selectSpec(SSLSocket sslSocket) throws IOException {
    ConnectionSpec tlsConfiguration = null;
    // Takes the first compatible spec from nextSpecIndex and moves past it. Example: specs [A, B,
    // C] with A incompatible picks B and sets nextSpecIndex to 2.
    for (int i = nextSpecIndex, size = connectionSpecs.size(); i < size; i++) {
      ConnectionSpec connectionSpec = connectionSpecs.get(i);
      if (connectionSpec.isCompatible(sslSocket)) {
        tlsConfiguration = connectionSpec;
        nextSpecIndex = i + 1;
        break;
      }
    }

    if (tlsConfiguration == null) {
      throw new UnknownServiceException(
          "Unable to find acceptable protocols. isFallback="
              + fallback
              + ", modes="
              + connectionSpecs
              + ", supported protocols="
              + Arrays.toString(sslSocket.getEnabledProtocols()));
    }

    // Checked after the index advances, so only later specs count.
    retryable = isCompatible(sslSocket);

    InternalAccess.instance.applyConnectionSpec(tlsConfiguration, sslSocket, fallback);

    return tlsConfiguration;
  }

  /** Marks later attempts as fallbacks and returns whether a retry after {@code e} is worthwhile. */
  public boolean shouldRetry(IOException e) {
    // Set before any check, so the next selectSpec applies fallback even if this call returns
    // false.
    fallback = true;

    // No remaining compatible spec to fall back to.
    if (!retryable) {
      return false;
    }

    if (e instanceof ProtocolException) {
      return false;
    }

    if (e instanceof InterruptedIOException) {
      return false;
    }

    if (e instanceof SSLHandshakeException) {
      // A handshake failure caused by a certificate problem is not retried.
      if (e.getCause() instanceof CertificateException) {
        return false;
      }
    }
    if (e instanceof SSLPeerUnverifiedException) {
      return false;
    }
    // SSLHandshakeException and SSLProtocolException both extend SSLException. Any other
    // IOException returns false.
    return e instanceof SSLHandshakeException || e instanceof SSLProtocolException || e instanceof SSLException;
  }
}
