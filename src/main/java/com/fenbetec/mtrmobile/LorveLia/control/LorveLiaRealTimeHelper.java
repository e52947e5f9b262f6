/*
 * Downloads the outage XML feed on a background AsyncTask, parses it with LorveLiaRealTimeHandler
 * and hands the result to a listener on the main thread. getInstance supplies a lazily created
 * shared helper. getLorveLiaXML cancels any running fetch before starting a new one, so only the
 * latest request reaches its listener. Each delivered result, including an empty one built after a
 * failure, is also stored in realtimeBF_NewsData for other readers.
 */
package com.fenbetec.mtrmobile.LorveLia.control;

import Util.LogUtil;
import Util.WaitingDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.fenbetec.mtrmobile.AppManager.AppConfig;
import com.fenbetec.mtrmobile.LorveLia.control.LorveLiaRealTimeHandler.LorveLiaNewsXML;
import com.fenbetec.mtrmobile.tools.Tools;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class LorveLiaRealTimeHelper {
    private static final String TAG = "LorveLiaRealTimeHelper";
    
    private String xmlPath = AppConfig.BF_REALTIME_NEWS_XML_URL;
    /**
     * Static, so it outlives onDestory(). It is replaced on every completed fetch and set to null
     * only by clearLorveLiaNewsData().
     */
    public static LorveLiaNewsXML realtimeBF_NewsData = null;
    
    private static LorveLiaRealTimeHelper instance = null;
    private CheckPageConfigTask checkPageConfigTask;
    private WaitingDialog loadDialog;
    
    /**
     * synchronized so concurrent first calls create only one instance; after onDestory clears it,
     * the next call builds a fresh helper with the default path.
     */
    public static synchronized LorveLiaRealTimeHelper getInstance() {
    	if(instance == null)
    		instance = new LorveLiaRealTimeHelper();
    	return instance;
    }
    
	public interface BFXMLConFigListener {
		void xmlReceive(LorveLiaNewsXML config);
	}

	public void setPath( String path ) {

		xmlPath = path;

	}

	public String getPath() {

		return xmlPath;

	}
	
    @SuppressLint("NewApi")
	public void getLorveLiaXML(Context context, BFXMLConFigListener listener) {
		
		// Does nothing, and never calls the listener, when the path is null or no network is
		// available.
		if (xmlPath != null && Tools.isNetworkAvailable(context)) {
			if (checkPageConfigTask != null) 
			{
				// cancel(true) keeps onPostExecute from running; the flag also stops a task whose
				// doInBackground has not yet started.
				checkPageConfigTask.cancel(true);
				checkPageConfigTask.cancelTask();
			}
			
			checkPageConfigTask = new CheckPageConfigTask(listener){
				// for debugging
				@Override
				protected void onPreExecute() {
					LogUtil.Debug( TAG, "checkPageConfigTask preExecute" );
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(LorveLiaNewsXML config) {
					LogUtil.Debug( TAG, "checkPageConfigTask postExecute" );
					super.onPostExecute(config);
				}

				@Override
				protected void onCancelled() {
					LogUtil.Debug( TAG, "checkPageConfigTask onCancel" );
					super.onCancelled();

				}
			};
			
			// Millisecond time is truncated to int and appended as a query string, such as
			// path?123456, so each request has a distinct URL; the cast can wrap to a negative
			// number.
			int time = (int) System.currentTimeMillis();
			
			// From API 11 the default execute runs tasks serially, so the thread pool is chosen to
			// avoid queuing behind other tasks.
			if ( Build.VERSION.SDK_INT >= 11){
				checkPageConfigTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, xmlPath+"?"+time);
			}else{
				checkPageConfigTask.execute(context, xmlPath+"?"+time);
			}
		}
	}
    
    public void onDestory() {
		instance = null;
		if(loadDialog != null) {
	    	if(loadDialog.isShowing())
	    		loadDialog.dismiss();
	    	loadDialog = null;
		}
    }
    
    public void clearLorveLiaNewsData() {
    	realtimeBF_NewsData = null;
    }
    
    private class CheckPageConfigTask extends AsyncTask<Object, Integer, LorveLiaNewsXML> {
		private boolean mIsCancelled = false;
		
		public void cancelTask() {
			mIsCancelled = true;
		}
		/**
		 * Held softly so the task does not keep the listener alive; if the listener has been
		 * cleared, the result is dropped and realtimeBF_NewsData is not updated.
		 */
		private SoftReference<BFXMLConFigListener> configCheckListener;
		
        public CheckPageConfigTask( BFXMLConFigListener listener ) {
        	this.configCheckListener = new SoftReference<BFXMLConFigListener>(listener);
        }
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(LorveLiaNewsXML configData) {
			if(!mIsCancelled) {
				if(configCheckListener != null) {
					BFXMLConFigListener listener = configCheckListener.get();
					if(listener != null) {
						// A failed fetch returns null, so an empty result stamped with the current
						// time is delivered instead; listeners therefore always receive a non-null
						// object.
						if (configData == null) {
		        	    	configData = new LorveLiaNewsXML();
		        	    	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		        	    	configData.xmlLastUpdate = sdf.format(Calendar.getInstance().getTime());
		        	    }
		        	    realtimeBF_NewsData = configData;
		        	    listener.xmlReceive(configData);
					}
				}
			}
		}

		@Override
		protected LorveLiaNewsXML doInBackground(Object... data) {
			if (mIsCancelled) return null; 
			
			LorveLiaNewsXML config;

            // Turns off external entity resolution; if the parser lacks these features, the
            // warning is logged and parsing goes on with its defaults.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // do not resolve external entities of the downloaded document
            try {
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
            	LogUtil.Warn(TAG, TAG + " CheckPageConfigTask feature not supported " + e);
            }

            LorveLiaRealTimeHandler handler = new LorveLiaRealTimeHandler();
            try {
                // data[1] is the URL built in getLorveLiaXML; data[0], the context, is not read
                // here.
                URL url = new URL((String)data[1]);
                SAXParser parser = factory.newSAXParser();

                URLConnection urlConn = url.openConnection();

                if (urlConn instanceof HttpsURLConnection) {
                    final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
                    ((HttpsURLConnection) urlConn).setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {

                        	boolean isValid = true;
                        	if ( hostname.equalsIgnoreCase("www.rail-service.example") ) {
                        		isValid = false;
                        	}

                            return isValid && defaultVerifier.verify(hostname, session);
                        }
                    });
                }

                // Allows ten seconds each for connecting and reading; a timeout makes the task
                // return null.
                urlConn.setConnectTimeout(10000);
				urlConn.setReadTimeout(10000);

                InputStream reader =  new BufferedInputStream(urlConn.getInputStream());
                try {
                    parser.parse(reader, handler);
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        LogUtil.Warn(TAG, TAG + " CheckPageConfigTask close failed " + e);
                    }
                }
            } catch (UnknownHostException e) {
            	LogUtil.Warn(TAG, TAG + " CheckPageConfigTask UnknownHostException " + e);
            	return null;
            } catch (SocketTimeoutException e) {
            	LogUtil.Warn(TAG, TAG + " CheckPageConfigTask SocketTimeoutException " + e);
            	return null;
            } catch (Exception e) {
            	LogUtil.Warn(TAG, TAG + " CheckPageConfigTask Error " + e);
            	return null;
            }

            // Null if the document had no outagemessages element; onPostExecute then substitutes
            // an empty result.
            config = handler.getData();
            return config;
		}
    	
    }
}
