/*
 * POST request whose URL is the next-bus base URL plus path. Its body is the JSON object's text,
 * or "{}" when no body was set.
 */
package network.request2;

import app.config2.AppConfig;

import net.rentarex.PostRequest;

import org.json.JSONObject;

public class BodyRequest extends BaseRequest implements PostRequest {
  private JSONObject body;

  public void setBody(JSONObject body) {
    this.body = body;
  }

  @Override
  public byte[] getBody() {
    if (body != null)
      return body.toString().getBytes();
    else
      return "{}".getBytes();
  }

  @Override
  public String getURL() {
    return AppConfig.nextBusBaseUrl + path;
  }
}
