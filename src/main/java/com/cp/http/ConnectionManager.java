/*
 * Fetches a response by HTTP GET, HTTP POST or from a local file, keeps its body as one stored
 * stream, and then lets the caller read that stream as bytes, text, a raw stream, or one of
 * several XML shapes. Each request method overwrites the stored stream, and the readers consume
 * it, so a caller runs one request and then one reader. The XML readers walk pull-parser events
 * with boolean flags that track which enclosing elements are open, and they collect the text found
 * at the chosen depth. The GET methods share one client, while each POST builds its own; shutdown
 * closes the stored stream and the shared client's connections.
 */
package com.cp.http;

import android.net.Uri;
import android.text.TextUtils;

import com.cp.dao.ClubMobStationLineList;
import com.cp.dao.ClubMobStationList;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HTTP;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ConnectionManager {
	/**
	 * Body of the latest request. Each request method replaces it without closing the previous
	 * stream, and a failed HTTP request sets it to null, so a reader called after a failure gets a
	 * null stream.
	 */
	private InputStream inputStream;

	/**
	 * Client shared by both GET methods and shut down by shutdown.
	 */
	private DefaultHttpClient	httpclient											= null;

	public ConnectionManager() {
		httpclient = new DefaultHttpClient();
	}

	/**
	 * Copies the whole stream one byte at a time until read returns -1; the input stream is not
	 * closed here, and an IOException from it propagates to the caller.
	 */
	private byte[] InputStreamToByte(InputStream is)
			throws IOException {

		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		while((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;

	}

	/**
	 * Uses reflection to call the public one-argument method methodName, whose parameter type must
	 * be exactly typeClass, on classObject. A missing method is skipped silently. Any other
	 * failure, such as an unknown class name or an exception thrown by the setter, is only
	 * printed, so the caller never learns whether the value was set.
	 */
	private void setValueToDao(String className, Class typeClass, Object classObject,
			Object value, String methodName) {
		try {
			Method method = Class.forName(className).getMethod(methodName, typeClass);
			method.invoke(classObject, value);
		}
		catch(NoSuchMethodException ex) {
			// a missing setter is ignored
		}
		catch(Exception ex) {

			// Handle other exceptions
			System.out.println("startDocument - Error2: " + ex);
		}
	}

	/**
	 * Capitalises the first letter of each word split on single whitespace characters, so "new
	 * york" gives "New York". A one-character word is upper-cased.
	 */
	public String UpperCaseWords(String word) {
		// Splitting on one whitespace character keeps empty words for runs of spaces: "a  b" gives
		// ["a", "", "b"], the empty word takes the else branch and adds just a space, so the
		// result is "A  B" with the double space kept.
		String[] sentence = word.split("\\s");
		String result = "";
		for(int i = 0; i < sentence.length; i++) {
			if(sentence[i].length() > 1) {
				result += sentence[i].substring(0, 1).toUpperCase()
						+ sentence[i].substring(1)
						+ " ";
			}
			else {
				result += sentence[i].toUpperCase() + " ";
			}
		}
		// trim removes the single trailing space added after the last word.
		return result.trim();
	}

	/**
	 * Reads line by line and appends "\n" after each line, so "\r\n" endings become "\n" and a
	 * final newline is added even when the input had none. An IOException stops reading and
	 * returns what was read so far. The reader uses the platform default charset and is not
	 * closed.
	 */
	public String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public boolean executeHttpGet(String scheme, String authority, String path,
			Hashtable<String, String> params, int timeOutInMillisecond) {
		HttpResponse response;
		Uri url = null;
		try {
			Uri.Builder builder = new Uri.Builder().scheme(scheme)
					.authority(authority)
					.path(path);
			// Appending Params if new URL path to send

			if(params != null) {
				// Hashtable enumeration order is unspecified, so query parameters may appear in
				// the URL in a different order from the one in which they were put.
				Enumeration<String> keys = params.keys();

				while(keys.hasMoreElements()) {
					String tempKey = keys.nextElement().toString();
					builder.appendQueryParameter(tempKey, params.get(tempKey));
				}
			}

			url = builder.build();

			String getUrl = url.toString();
			System.out.println("GetUrl: " + getUrl);
			HttpGet get = new HttpGet(getUrl);
			// Only SO_TIMEOUT, the socket read timeout, is set, and only on this request; zero or
			// a negative value keeps the client's default, and the connect timeout is not changed.
			if(timeOutInMillisecond > 0) {
				HttpParams httpParameters = get.getParams();
				httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(
						timeOutInMillisecond));

			}

			BasicHttpContext localContext = new BasicHttpContext();
			response = httpclient.execute(get, localContext);

			// The body is left open in the field for a later reader and is not read here.
			inputStream = response.getEntity()
					.getContent();
			return true;
		}
		catch(Exception e) {
			inputStream = null;
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Takes the full URL string as given, with no query building or encoding, and otherwise
	 * behaves like executeHttpGet, including the true/false result.
	 */
	public boolean executeHttpGetByURL(String url, int timeOutInMillisecond) {
		HttpResponse response;
		try {
			String getUrl = url;
			System.out.println("GetUrl: " + getUrl);
			HttpGet get = new HttpGet(getUrl);
			if(timeOutInMillisecond > 0) {
				HttpParams httpParameters = get.getParams();
				httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(
						timeOutInMillisecond));

			}

			BasicHttpContext localContext = new BasicHttpContext();
			response = httpclient.execute(get, localContext);
			inputStream = response.getEntity()
					.getContent();
			return true;
		}
		catch(Exception e) {
			inputStream = null;
			e.printStackTrace();
			return false;
		}

	}

	/**
	 * Sends params form-encoded through a fresh client that shutdown() does not reach. As in the
	 * GET methods, a failure sets the stored stream to null, but the caller gets no result
	 * flag.
	 */
	public void executeHttpPost(String url, Hashtable<String, String> params,
			int timeOutInMillisecond)

	{
		HttpPost request;
		try
		{

			HttpClient httpClient = new DefaultHttpClient();
			request = new HttpPost(url);
			List<NameValuePair> components = new ArrayList<NameValuePair>();
			// Each entry becomes a form field; as in the GET method, field order follows Hashtable
			// enumeration and is unspecified.
			if(params != null) {
				Enumeration<String> keys = params.keys();

				while(keys.hasMoreElements()) {
					String tempKey = keys.nextElement()
							.toString();
					components.add(new BasicNameValuePair(tempKey, params.get(tempKey)));
				}
			}

			// Set HTTP parameters

			if(timeOutInMillisecond > 0) {
				HttpParams httpParameters = request.getParams();
				httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(
						timeOutInMillisecond));

			}

			// The entity is sent with the application/x-www-form-urlencoded content type.
			UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(components);
			request.setEntity(encodedFormEntity);
			HttpResponse response = httpClient.execute(request);
			inputStream = response.getEntity()
					.getContent();

		}
		catch(Exception e)
		{
			inputStream = null;
			e.printStackTrace();
		}

	}

	/**
	 * Sends the string as the body, UTF-8 encoded, with StringEntity's text/plain content type. On
	 * failure the stored stream is set to null.
	 */
	public void executeHttpPost(String url, String json, int timeOutInMillisecond) {
		HttpPost requestPost;
		try
		{

			HttpClient httpClient = new DefaultHttpClient();
			requestPost = new HttpPost(url);

			// Set HTTP parameters
			if(timeOutInMillisecond > 0) {
				HttpParams httpParameters = requestPost.getParams();
				httpParameters.setParameter(CoreConnectionPNames.SO_TIMEOUT, new Integer(
						timeOutInMillisecond));

			}

			StringEntity encodedFormEntity = new StringEntity(json, HTTP.UTF_8);
			requestPost.setEntity(encodedFormEntity);
			// Any status code is accepted, and its body is stored like a success.
			HttpResponse response = httpClient.execute(requestPost);
			inputStream = response.getEntity()
					.getContent();

		}
		catch(Exception e)
		{
			inputStream = null;
			e.printStackTrace();
		}

	}

	/**
	 * Opens the file at the given path as the stored stream for the readers. If the file is
	 * missing, the error is printed and the previous stored stream stays in place.
	 */
	public void executeLocalGet(String url) {
		try {
			inputStream = new FileInputStream(new File(
					url));
		}
		catch(FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the stored stream into a list of line objects, each holding a line name and its list
	 * of stations. Field text inside stations fills the current station, and field text inside a
	 * line but outside stations names the current line. For example,
	 * <L><line><name>A</name><stations><id>1</id><name>X</name></stations></line></L> with
	 * inquiry_Label "L" yields one line named A holding one station with id 1 and name X.
	 */
	public List getAllRailwayStation(String inquiry_Label)
			throws XmlPullParserException,
			IOException, URISyntaxException {

		XmlPullParser parser;

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		// A null stored stream makes the InputStreamReader constructor throw NullPointerException,
		// so a request that succeeded must come first.
		parser.setInput(new InputStreamReader(inputStream));

		int eventType = parser.getEventType();

		ArrayList lineStationList = new ArrayList();
		ArrayList arrayStationList = new ArrayList();

		ClubMobStationLineList lineListEvent = new ClubMobStationLineList();
		ClubMobStationList stationListEvent = new ClubMobStationList();
		boolean inDONAIR = false;
		boolean inLine = false;
		boolean inStations = false;
		boolean inFields = false;
		boolean inIsID = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
				System.out.println("Start document");
			}
			else if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("Start tag " + parser.getName());
					inDONAIR = true;
				}
				else if(parser.getName()
						.equals("line")) {
					inLine = true;
				}
				else if(parser.getName()
						.equals("stations")) {
					inStations = true;
				}
				else if(parser.getName()
						.equals("id") || parser.getName()
						.equals("name")) {
					// An id element also sets inIsID, which sends its text to the station id
					// rather than the name.
					if(parser.getName()
							.equals("id")) {
						inFields = true;
						inIsID = true;
					}
					else
						inFields = true;
				}
			}
			else if(eventType == XmlPullParser.END_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("End tag " + parser.getName());
					inDONAIR = false;
				}
				else if(parser.getName()
						.equals("line")) {
					inLine = false;
				}
				else if(parser.getName()
						.equals("stations")) {
					inStations = false;
				}
				else if(parser.getName()
						.equals("id") || parser.getName()
						.equals("name")) {
					// Closing id clears both flags; closing name clears only inFields, because
					// inIsID is already false inside a name.
					if(parser.getName()
							.equals("id")) {
						inFields = false;
						inIsID = false;
					}
					else
						inFields = false;
				}

			}
			else if(eventType == XmlPullParser.TEXT) {

				// Inside stations, name text completes a station: it is appended and a fresh
				// object is started. A station's id must therefore come before its name, or the id
				// lands on the next station.
				if(inDONAIR == true && inLine == true && inStations == true && inFields == true) {
					if(inIsID == true) {
						System.out.println("ID: " + parser.getText());
						stationListEvent.setId(parser.getText());
					}
					else {
						System.out.println("Name: " + parser.getText());
						stationListEvent.setName(parser.getText());
						arrayStationList.add(stationListEvent);
						stationListEvent = new ClubMobStationList();
					}
				}
				else if(inDONAIR == true && inLine == true && inStations == false
						&& inFields == true) {

					/**
					 * If this is not the first line then add last station arraylist to line
					 * event
					 */
					if(arrayStationList.size() != 0) {

						// A non-empty station list means the previous line is complete, so it is
						// stored and fresh objects are started before this text names the new
						// line.
						System.out.println("New Line and station list added.");
						lineListEvent.setStationsArray(arrayStationList);
						lineStationList.add(lineListEvent);
						arrayStationList = new ArrayList<ClubMobStationList>();
						lineListEvent = new ClubMobStationLineList();

					}
					System.out.println("Line: " + parser.getText());

					// Both id and name text outside stations reach this point, so the last such
					// field inside a line becomes its name.
					lineListEvent.setName(parser.getText());

				}

			}

			eventType = parser.next();
		}

		/**
		 * Add last line and station list to main list
		 */

		lineListEvent.setStationsArray(arrayStationList);
		// The last line is added unconditionally, so input with no matching elements still returns
		// a list holding one line with an empty station list.
		lineStationList.add(lineListEvent);

		System.out.println("New Line and station list added.");

		return lineStationList;

	}

	/**
	 * Returns the text of each point element inside the inquiry_Label element, in document order.
	 */
	public List getAppTandC(String inquiry_Label)
			throws XmlPullParserException,
			IOException, URISyntaxException {

		XmlPullParser parser;

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(inputStream));

		int eventType = parser.getEventType();
		ArrayList arrlistPoints = new ArrayList();
		boolean inDONAIR = false;
		boolean inPoint = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
				System.out.println("Start document");
			}
			else if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("Start tag " + parser.getName());
					inDONAIR = true;
				}
				else if(parser.getName()
						.equals("point")) {

					inPoint = true;
				}

			}
			else if(eventType == XmlPullParser.END_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("End tag " + parser.getName());
					inDONAIR = false;
				}
				else if(parser.getName()
						.equals("point")) {
					inPoint = false;
				}

			}
			else if(eventType == XmlPullParser.TEXT) {

				if(inDONAIR == true && inPoint == true) {
					System.out.println("Point: " + parser.getText());
					arrlistPoints.add(parser.getText());
				}

			}

			// Any exception from next, including malformed XML, ends parsing with null and
			// discards the points already collected; errors from setInput or the first event still
			// propagate.
			try {
				eventType = parser.next();
			}
			catch(Exception e) {
				return null;
			}
		}

		return arrlistPoints;

	}

	/**
	 * Groups points by route. Each inquiry_Label start tag with a non-empty route attribute puts
	 * the route value first in the current inner list, points inside fc_content follow, and the
	 * label's end tag moves the inner list into the outer list. For example, <L
	 * route="12"><fc_content><point>a</point><point>b</point></fc_content></L> gives [["12", "a",
	 * "b"]]. Returns null if parser.next throws.
	 */
	public List getBusTandC(String inquiry_Label)
			throws XmlPullParserException,
			IOException, URISyntaxException {

		XmlPullParser parser;

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(inputStream));

		int eventType = parser.getEventType();
		ArrayList arrlistInnerPoints = new ArrayList();
		ArrayList arrlistOuterPoints = new ArrayList();
		boolean inDONAIR = false;
		boolean inFC_content = false;
		boolean inPoint = false;

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
				System.out.println("Start document");
			}
			else if(eventType == XmlPullParser.START_TAG) {
				// A label start tag without a route attribute leaves inDONAIR false, so its points
				// are skipped; TextUtils.isEmpty treats a missing attribute, which comes back as
				// null, like an empty one.
				if(parser.getName()
						.equals(inquiry_Label)
						&& !TextUtils.isEmpty(parser.getAttributeValue(null, "route"))) {
					System.out.println("Start tag " + parser.getName() + " "
							+ parser.getAttributeValue(null, "route"));
					arrlistInnerPoints.add(parser.getAttributeValue(null, "route"));
					inDONAIR = true;
				}
				else if(parser.getName()
						.equals("fc_content")) {
					inFC_content = true;
				}
				else if(parser.getName()
						.equals("point")) {

					inPoint = true;
				}

			}
			else if(eventType == XmlPullParser.END_TAG) {
				// This branch runs for every label end tag, with or without a route, so a label
				// lacking a route still adds an empty inner list.
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("End tag " + parser.getName());

					/**
					 * Whenever one route's points have stored add new arraylist for next
					 * route
					 */

					arrlistOuterPoints.add(arrlistInnerPoints);

					arrlistInnerPoints = new ArrayList();
					inDONAIR = false;
				}
				else if(parser.getName()
						.equals("fc_content")) {
					inFC_content = false;
				}
				else if(parser.getName()
						.equals("point")) {
					inPoint = false;
				}
			}
			else if(eventType == XmlPullParser.TEXT) {

				if(inDONAIR == true && inFC_content == true && inPoint == true) {
					System.out.println("Point: " + parser.getText());
					arrlistInnerPoints.add(parser.getText());
				}

			}
			// Check end of XML or not
			try {
				eventType = parser.next();
			}
			catch(Exception e) {
				return null;
			}
		}

		return arrlistOuterPoints;

	}

	/**
	 * Returns the text of the first TEXT event, or "0" if there is none. TEXT events also cover
	 * whitespace between tags, so with indented XML the result can be a whitespace string.
	 */
	public String getNumOfComment() throws XmlPullParserException, IOException,
			URISyntaxException {
		XmlPullParser parser;

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(inputStream));

		int eventType = parser.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
			}
			else if(eventType == XmlPullParser.START_TAG) {
			}
			else if(eventType == XmlPullParser.END_TAG) {
			}
			else if(eventType == XmlPullParser.TEXT) {

				System.out.println("Point: " + parser.getText());
				return parser.getText();
			}

			eventType = parser.next();

		}

		return "0";
	}

	/**
	 * Reads the stored stream to its end, so a later reader gets nothing from it.
	 */
	public byte[] getResultInByteArray() throws Exception {
		return InputStreamToByte(inputStream);
	}

	/**
	 * Hands out the stored stream itself, so whatever the caller reads is gone for later readers,
	 * and shutdown will still close it.
	 */
	public InputStream getResultInInputStream() {
		return inputStream;
	}

	/**
	 * Consumes the stored stream as text, like getResultInByteArray.
	 */
	public String getResultInString() {
		return convertStreamToString(inputStream);
	}

	/**
	 * Collects point text the way getAppTandC does, but a point counts only inside an fc_content
	 * element within the inquiry_Label element; returns null if parser.next throws.
	 */
	public List getTandC(String inquiry_Label) throws XmlPullParserException, IOException,
			URISyntaxException {
		XmlPullParser parser;

		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		parser = factory.newPullParser();
		parser.setInput(new InputStreamReader(inputStream));

		int eventType = parser.getEventType();
		ArrayList arrlistPoints = new ArrayList();
		boolean inDONAIR = false;
		boolean inFC_content = false;
		boolean inPoint = false;
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if(eventType == XmlPullParser.START_DOCUMENT) {
				System.out.println("Start document");
			}
			else if(eventType == XmlPullParser.START_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("Start tag " + parser.getName());
					inDONAIR = true;
				}
				else if(parser.getName()
						.equals("fc_content")) {
					inFC_content = true;
				}
				else if(parser.getName()
						.equals("point")) {

					inPoint = true;
				}

			}
			else if(eventType == XmlPullParser.END_TAG) {
				if(parser.getName()
						.equals(inquiry_Label)) {
					System.out.println("End tag " + parser.getName());
					inDONAIR = false;
				}
				else if(parser.getName()
						.equals("fc_content")) {
					inFC_content = false;
				}
				else if(parser.getName()
						.equals("point")) {
					inPoint = false;
				}
			}
			else if(eventType == XmlPullParser.TEXT) {

				if(inDONAIR == true && inFC_content == true && inPoint == true) {
					System.out.println("Point: " + parser.getText());
					arrlistPoints.add(parser.getText());
				}

			}

			try {
				eventType = parser.next();
			}
			catch(Exception e) {
				return null;
			}
		}

		return arrlistPoints;

	}

	/**
	 * The stream is closed before its connection manager is shut down, and a close error is
	 * printed without stopping the shutdown.
	 */
	public void shutdown() {
		try {
			if(inputStream != null)
				inputStream.close();
		}
		catch(IOException e) {
			e.printStackTrace();
		}
		httpclient.getConnectionManager()
				.shutdown();
	}

}
