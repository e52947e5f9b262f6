/*
 * Opens a new stream for each request before handing the request further down an InterceptorChain,
 * along with the chain's ConnectionStreams and its current connection.
 */
package app.network2;

import java.io.IOException;

import chain.InterceptorChain;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Opens a stream for the request and then passes it on down the chain. */
public final class StreamOpenInterceptor implements Interceptor {
  public final OkHttpClient client;

  public StreamOpenInterceptor(OkHttpClient client) {
    this.client = client;
  }

  @Override public Response intercept(Interceptor.Chain chain) throws IOException {
    InterceptorChain realChain = (InterceptorChain) chain;
    Request request = realChain.request();
    ConnectionStreams streams = realChain.streams();
    // Extensive health checks on the pooled connection are requested for every method except GET,
    // so a POST asks for them and a GET does not.
    boolean doExtensiveHealthChecks = !request.method().equals("GET");
    // newStream runs before connection() in argument order, so the connection passed on is
    // whichever one the new stream left in the streams object.
    return realChain.proceed(
      request, streams, streams.newStream(client, chain, doExtensiveHealthChecks), streams.connection());
  }
}
