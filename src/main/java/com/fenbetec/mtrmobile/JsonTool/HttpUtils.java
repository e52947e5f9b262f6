package com.fenbetec.mtrmobile.JsonTool;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

/**
 * Runs one GET or POST with the Apache HTTP client. Callers set the URI and method first, then
 * pass the returned entity to getInputStream and convertStreamToString.
 */
public class HttpUtils 
{
	/**
	 * The constant for GET method
	 */
	public final static int METHOD_GET = 1;

	/**
	 * The constant for POST method
	 */
	public final static int METHOD_POST = 2;

	/**
	 * The log tag for this class
	 */
	private final static String TAG = "HttpUtils";

	/**
	 * The URI for the connection
	 */
	String uri = null;

	/**
	 * The method type
	 */
	int method = 0;

	/**
	 * The HttpUtils entity for the connection
	 */
	HttpEntity entity = null;

	/**
	 * The UriRequest for the connection
	 */
	HttpUriRequest req = null;

	/**
	 * The StringEntity for the connection
	 */
	StringEntity se = null;

	/**
	 * The HttpClient instance for the connection
	 */
	HttpClient client = new DefaultHttpClient();

	/**
	 * The Header Array
	 */
	ArrayList<ValuePair> Header = new ArrayList<ValuePair>();

	/**
	 * The Params Array
	 */
	ArrayList<ValuePair> Params = new ArrayList<ValuePair>();

	/**
	 * Sets the URI and the method for the connection
	 * @param uri
	 * the URI for the connection
	 * @param method
	 * the Http method type(METHOD_POST or METHOD_GET)
	 */
	public void setUri(String uri, int method) 
	{
		this.uri = uri;
		this.method = method;
	}

	/**
	 * A method for adding header
	 * @param name
	 * the title of the header
	 * @param value
	 * the message for the header
	 */
	public void addHeader(String name, String value) 
	{
		Header.add(new ValuePair(name, value));
	}

	/**
	 * A method for adding params
	 * @param name
	 * the title of the params
	 * @param value
	 * the message for the params
	 */
	public void addParams(String name, String value) 
	{
		Params.add(new ValuePair(name, value));
	}

	/**
	 * 取得一個HTTP的Entity(GET或POST請求)
	 * @param jsonObj
	 * POST請求所送出的JSON物件
	 * @return
	 * HTTP連接所得到的Entity
	 */
	public HttpEntity getHttpEntity(JSONObject jsonObj) 
	{
		HttpParams httpParameters = new BasicHttpParams();

		// 10000 ms, i.e. 10 seconds, to open the connection.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

		// 10 seconds of allowed silence between data packets once connected.
		int timeoutSocket = 10000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		// A new client is built on every call so these timeouts apply. This replaces the client
		// the field started with.
		client = new DefaultHttpClient(httpParameters);
		// For a method value other than the two constants, req keeps whatever an earlier call left
		// (null on the first call), and execute is still attempted.
		switch (method) 
		{
		// HttpGet Request
		case METHOD_GET:	
			Log.i("info", "HttpUtils get started uri = " + uri);
			req = new HttpGet(uri);
			break;

		// HttpPost Request 
		case METHOD_POST:
		{
			try 
			{
				Log.i("info", "HttpUtils post started uri = " + uri);
				req = new HttpPost(uri);
				// jsonObj is read only on POST, so GET callers may pass null.
				StringEntity se = new StringEntity(jsonObj.toString(), "UTF-8");
				req.setHeader("User-Agent", "Fiddler");
				req.setHeader("content-type", "application/json");
				((HttpPost) req).setEntity(se);
				break;

			} 
			catch (Exception e) 
			{
				Log.e(TAG, "HttpUtils", e);
				// A failure while building the POST returns null and sends nothing.
				return null;
			}
		}
		default:
			break;
		}

		try 
		{
			HttpResponse httpResponse = client.execute(req);
			return httpResponse.getEntity();
		}
		catch (UnknownHostException e)
		{
			Log.e(TAG, TAG, e);
		}
		catch (ClientProtocolException e) 
		{
			Log.e(TAG, TAG, e);
		} 
		catch (IOException e) 
		{
			Log.e(TAG, TAG, e);
		}
		// The entity field is never assigned in this class, so a network failure gives the caller
		// null.
		return entity;
	}

	/**
	 * 取得HTTP Entity的內容
	 * @param entity
	 * HTTP連接的結果
	 * @return
	 * HTTP連接所得到的Message Body
	 */
	public InputStream getInputStream(HttpEntity entity)
	{
		// Returns null when the entity is null or its content cannot be read. Check for this
		// before calling convertStreamToString.
		InputStream instream = null;
		if (entity != null)
		{
			try
			{
				instream = entity.getContent();
			}
			catch (IllegalStateException e)
			{
				Log.e(TAG, TAG, e);
			}
			catch (IOException e)
			{
				Log.e(TAG, TAG, e);
			}
		}
		return instream;
	}

	/**
	 * 將InputStream轉換為String
	 * @param is
	 * 需要轉換的InputStream
	 * @return
	 * 將InputStream取得的內容做成String並回傳
	 */
	public String convertStreamToString(InputStream is) 
	{
		// Decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();

		String line = null;
		try
		{
			while ((line = reader.readLine()) != null)
			{
				// Every line, the last included, gets a trailing newline. "a\r\nb" comes back as
				// "a\nb\n".
				sb.append(line + "\n");
			}
		}
		catch (IOException e)
		{
			Log.e(TAG, TAG, e);
		}
		finally
		{
			try
			{
				// The stream is closed even if reading fails. Text read before the failure is
				// still returned.
				is.close();
			}
			catch (IOException e)
			{
				Log.e(TAG, TAG, e);
			}
		}
		return sb.toString();
	}

	/**
	 * Holds one name/value entry for the Header or Params list.
	 */
	class ValuePair 
	{
		int msgInt;
		String title;
		String msg;
		public ValuePair(String name, String value) 
		{
			title = name;
			msg = value;
		}
	}
}
