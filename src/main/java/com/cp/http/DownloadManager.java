/*
 * Downloads each Operation's URL to its file path in 1024-byte chunks. Every registered listener
 * is told of the start, percentage progress, bytes received for that operation, the running total
 * across operations, and then finish or fail. One shared instance holds the listeners and the
 * running total, and each download call resets that total. The array form passes each operation
 * through a Handler with dispatchMessage, which runs the download synchronously on the calling
 * thread, one after another. The list form starts one AsyncTask per operation, and the tasks join
 * a static pool so cancel and cancelAll can reach them.
 */
package com.cp.http;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Vector;

public class DownloadManager
{
	
	/**
	 * Message code the handler acts on; messages with other codes are ignored.
	 */
	private static final int DONWLOAD = 1;
	private static DownloadManager instance = new DownloadManager();
	/**
	 * Static, so it is shared across the whole process; cancel and cancelAll search it.
	 */
	private static Vector<DownloadTask> pool = new Vector<DownloadManager.DownloadTask>();

	private Vector<Operation> operations = new Vector<Operation>();
	/**
	 * Listeners are called in registration order on the thread doing the download, which in the
	 * list form is the AsyncTask background thread.
	 */
	private Vector<DownloadListener> listeners = new Vector<DownloadManager.DownloadListener>();

	private DownloadManager()
	{

	}

	public static DownloadManager getInstance()
	{
		return instance;
	}

	static Vector getPool()
	{
		return pool;
	}

	public void addListener(DownloadListener listener)
	{
		listeners.add(listener);
	}

	public void removeListener(DownloadListener listener)
	{
		listeners.remove(listener);
	}

	// http message handler
	
	private Handler donwloadHandler = new Handler(Looper.myLooper())
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			System.out.println("^^^" + msg.obj.getClass().getSimpleName());

			// new URL needs a String, so the instanceof test only rejects a null URL.
			if ((((Operation) msg.obj).getUrl() instanceof String) && msg.what == DONWLOAD)
			{
				final Operation operation = (Operation) msg.obj;

				// Locks the Handler object, which every array-form download shares.
				synchronized (this)
				{
					InputStream input = null;
					OutputStream output = null;
					try
					{

						URL mUrl = new URL(operation.getUrl());

						// SET START
						notifyStart(DownloadManager.this, operation);
						// END

						URLConnection conexion = mUrl.openConnection();
						// The content length comes from this connection, while bytes are read
						// through openStream, which opens a second connection to the same URL.
						conexion.connect();
						// this will be useful so that you can show a typical 0-100% progress bar
						int lenghtOfFile = conexion.getContentLength();

						// download the file
						input = new BufferedInputStream(mUrl.openStream());
						output = new FileOutputStream(operation.getPath());

						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1)
						{
							total += count;
							
							// PUBLISH 
							if (lenghtOfFile > 0)
							{
								// total is a long, so total * 100 cannot overflow for large files;
								// for example, 512 of 2048 bytes gives 25. An unknown length of -1
								// skips progress events.
								int progress = (int) (total * 100 / lenghtOfFile);
								notifyProgressUpdate(DownloadManager.this, operation, progress);
							}
							notifyReceivedBytesChanged(DownloadManager.this, operation, total);

							// addTotalBytes both grows and returns the shared total, so listeners
							// see the sum across every operation since the last reset.
							notifyReceivedTotalBytesChanged(DownloadManager.this, addTotalBytes(count));
							// END
							output.write(data, 0, count);
						}

						output.flush();
						output.close();
						input.close();

						// SET SUCCESS
						notifyFinish(DownloadManager.this, operation);
						// END

					}
					catch (Exception e)
					{
						// Any failure, including a bad URL or a write error, goes to listeners as
						// onFail, and no finish event follows.
						notifyFail(DownloadManager.this, operation, e);
					}
					finally
					{
						// Closing an already closed stream has no effect, and these calls still
						// close the streams when an exception cut the normal path short.
						closeQuietly(output);
						closeQuietly(input);
					}
				}

			}
		}
	};


	/**
	 * Bytes received across all operations since the last reset, updated by addTotalBytes under
	 * the manager's lock.
	 */
	private long totalBytes = 0;

	private synchronized long addTotalBytes(int count)
	{
		totalBytes += count;
		return totalBytes;
	}

	/**
	 * Close errors are swallowed because this only runs in finally blocks, after the outcome has
	 * been reported.
	 */
	private static void closeQuietly(Closeable closeable)
	{
		if (closeable == null)
		{
			return;
		}
		try
		{
			closeable.close();
		}
		catch (IOException e)
		{
		}
	}



	/**
	 * Runs each operation to completion before the next, on the caller's thread, because
	 * dispatchMessage calls handleMessage directly instead of queueing; the call returns only
	 * after every operation has finished or failed.
	 */
	public void download(Operation... operations)
	{
		// reset the received byte count
		synchronized (this)
		{
			totalBytes = 0;
		}
		
		for (Operation operation : operations)
		{
			Message msg = Message.obtain(donwloadHandler, DONWLOAD, operation);
			donwloadHandler.dispatchMessage(msg);
		}

	}

	// with AsyncTask
	public void download(List<Operation> list)
	{
		// reset the received byte count
		synchronized (this)
		{
			totalBytes = 0;
		}
		for (Operation operation : list)
		{
			// Each task downloads exactly one operation.
			new DownloadTask().execute(operation);
		}
	}

	// with handler messages
	public void donwload(Operation [] operations)
	{
		// reset the received byte count
		synchronized (this)
		{
			totalBytes = 0;
		}
		
		// Takes the same synchronous path as download(Operation...).
		for (Operation operation : operations)
		{
			Message msg = Message.obtain(donwloadHandler, DONWLOAD, operation);
			donwloadHandler.dispatchMessage(msg);
		}
	}

	/**
	 * Cancels list-form tasks only, because array-form downloads run on the caller's thread and
	 * never enter the pool.
	 */
	public void cancelAll()
	{
		for (DownloadTask task : pool)
		{
			task.cancel(true);
		}

		
	}

	/**
	 * Cancels the first task whose operation equals the given one; a task whose doInBackground has
	 * not yet stored its operation is skipped.
	 */
	public void cancel(Operation operation)
	{
		for (DownloadTask task : pool)
		{
			if (task.getOperation() != null && task.getOperation().equals(operation))
			{
				task.cancel(true);
				break;
			}
		}
	}

	private void dispatchFail(Operation operation, Exception e)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onFail(operation, e);
		}

	}

	private void dispatchFinish(Operation operation)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onFinish(operation);
		}
	}

	private void dispatchProgressUpdate(Operation opreration, int value)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onProgressUpdate(opreration, value);
		}
	}

	private void dispatchRecevicedByteChanged(Operation operation, long bytes)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onReceivedBytesChanged(operation, bytes);
		}
	}
	
	private void dispatchRecevicedTotalByteChanged(long bytes)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onReceivedTotalBytesChanged(bytes);
		}
	}
	

	private void dispatchStart(final Operation operation)
	{
		for (DownloadListener listener : listeners)
		{
			listener.onStart(operation);
		}
	}

	/**
	 * Runs one operation off the calling thread; the listener callbacks for that operation come
	 * from the background thread.
	 */
	private class DownloadTask extends AsyncTask<Operation, Void, Void>
	{
		
		Operation operation;

		private void processDownload(final Operation operation)
		{
			if (operation.getUrl() instanceof String)
			{
				// Locks only this task, so it gives no exclusion between tasks; the shared total
				// is guarded by addTotalBytes instead.
				synchronized (this)
				{
					InputStream input = null;
					OutputStream output = null;
					try
					{

						URL mUrl = new URL(operation.getUrl());

						// SET START
						notifyStart(DownloadManager.this, operation);
						// END

						URLConnection conexion = mUrl.openConnection();
						conexion.connect();
						// this will be useful so that you can show a typical 0-100% progress bar
						int lenghtOfFile = conexion.getContentLength();

						// download the file
						input = new BufferedInputStream(mUrl.openStream());
						output = new FileOutputStream(operation.getPath());

						byte data[] = new byte[1024];
						long total = 0;
						int count;
						while ((count = input.read(data)) != -1)
						{
							// Checked before each chunk: a cancelled task closes its streams and
							// returns with no finish or fail event, leaving the partly written
							// file.
							if (isCancelled())
							{
								output.flush();
								output.close();
								input.close();

								return;
							}

							total += count;

							// PUBLISH
							if (lenghtOfFile > 0)
							{
								int progress = (int) (total * 100 / lenghtOfFile);
								notifyProgressUpdate(DownloadManager.this, operation, progress);
							}
							notifyReceivedBytesChanged(DownloadManager.this, operation, total);

							notifyReceivedTotalBytesChanged(DownloadManager.this, addTotalBytes(count));

							// END
							output.write(data, 0, count);
						}

						output.flush();
						output.close();
						input.close();

						// SET SUCCESS
						notifyFinish(DownloadManager.this, operation);
						// END

					}
					catch (Exception e)
					{
						notifyFail(DownloadManager.this, operation, e);
					}
					finally
					{
						closeQuietly(output);
						closeQuietly(input);
					}
				}

			}
		}

		public Operation getOperation()
		{
			return operation;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			// Pool membership starts here, on the thread that called execute, and ends in
			// onPostExecute or onCancelled.
			getPool().add(this);
		}

		@Override
		protected Void doInBackground(Operation... params)
		{
			// Stored here, so getOperation returns null until the background work starts.
			operation = params[0];
			processDownload(operation);

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			getPool().remove(this);
		}

		@Override
		protected void onCancelled()
		{
			super.onCancelled();
			getPool().remove(this);
		}

	}

	/**
	 * Static forwarders to the private dispatch methods, called from the handler and from
	 * DownloadTask.
	 */
	static void notifyStart(DownloadManager manager, final Operation operation)
	{
		manager.dispatchStart(operation);
	}

	static void notifyFail(DownloadManager manager, final Operation operation, Exception e)
	{
		manager.dispatchFail(operation, e);
	}

	static void notifyFinish(DownloadManager manager, final Operation operation)
	{
		manager.dispatchFinish(operation);
	}

	static void notifyProgressUpdate(DownloadManager manager, final Operation operation, int value)
	{
		manager.dispatchProgressUpdate(operation, value);
	}
	
	static void notifyReceivedBytesChanged(DownloadManager manager, final Operation operation, long bytes)
	{
		manager.dispatchRecevicedByteChanged(operation, bytes);
	}
	
	static void notifyReceivedTotalBytesChanged(DownloadManager manager, long bytes)
	{
		manager.dispatchRecevicedTotalByteChanged(bytes);
	}
	
	/**
	 * Package-level access to the running total, read and written without taking the manager's
	 * lock.
	 */
	static long getTotalBytes(DownloadManager manager)
	{
		return manager.totalBytes;
	}
	
	static void setTotalBytes(DownloadManager manager, long bytes)
	{
		manager.totalBytes = bytes;
	}

	/**
	 * Callbacks for one operation come in this order: onStart, then for each chunk
	 * onProgressUpdate (only when the length is known), onReceivedBytesChanged and
	 * onReceivedTotalBytesChanged, then onFinish or onFail. A cancelled task ends with neither,
	 * and a malformed URL gives onFail without onStart.
	 */
	public interface DownloadListener
	{
		void onStart(Operation operation);

		void onFail(Operation operation, Exception e);

		void onFinish(Operation operation);

		void onProgressUpdate(Operation opreration, int value);
		
		void onReceivedBytesChanged(Operation operation, long bytes);
		
		void onReceivedTotalBytesChanged(long bytes);
		
		
	}

}
