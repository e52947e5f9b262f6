/*
 * Static helpers that copy a stream, from a URL or from the caller, into a file under mainFolder +
 * newFolder, extract a zip archive to one given file name, and strip relative-path markers from a
 * string. Every copy uses a 16 KB buffer and closes its streams in a finally block; download and
 * localDownload pass IOException to the caller, while onlyUnzip logs and swallows exceptions
 * raised inside its try block.
 */
package com.cp.mtr.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import utilV2.AppLogger;

public class Unzipper {

	public static String download(String link, String newFolder,
			String mainFolder) throws IOException {
		InputStream in = null;
		FileOutputStream fos = null;

		try {
			URL downLink = new URL(link);
			// Resolving the link against itself yields the same absolute URL text.
			String resolvedLink = new URL(downLink, link).toString();

			URLConnection urlConnection = new URL(resolvedLink).openConnection();
			urlConnection.connect();
			in = urlConnection.getInputStream();
			fos = null;
			new File(mainFolder + newFolder + "/").mkdirs();

			// The file takes the text after the last '/', e.g. ".../files/a.zip" with mainFolder
			// "/d/" and newFolder "x" is saved and returned as "/d/x/a.zip".
			String file_name = resolvedLink.substring(resolvedLink.lastIndexOf('/') + 1);

			File temp = new File(mainFolder + newFolder + "/", file_name);
			temp.createNewFile();

			fos = new FileOutputStream(temp);
			byte[] buff = new byte[16384];
			int read = 0;
			while ((read = in.read(buff)) > 0) {
				fos.write(buff, 0, read);
			}

			return mainFolder + newFolder + "/" + file_name;

		} finally {
			if (in != null) {
				in.close();
			}
			if (fos != null) {
				fos.close();
			}

		}
	}

	public static String localDownload(InputStream in, String fileName,
			String newFolder, String mainFolder) throws IOException {
		FileOutputStream fos = null;

		try {

			new File(mainFolder + newFolder).mkdirs();
			File temp = new File(mainFolder + newFolder, fileName);
			temp.createNewFile();

			fos = new FileOutputStream(temp);

			byte[] buff = new byte[16384];
			int read = 0;
			while ((read = in.read(buff)) > 0) {
				fos.write(buff, 0, read);
			}
			return mainFolder + newFolder + "/" + fileName;

		} finally {
			// The caller's stream is closed here as well.
			if (in != null) {
				in.close();
			}
			if (fos != null) {
				fos.close();
			}

		}
	}

	public static void onlyUnzip(String name, String fileName,
			String newFolder, String mainFolder) throws IOException {
		InputStream is = null;
		FileOutputStream fos = null;
		ZipFile zf = null;

		try {
			zf = new ZipFile(fileName);

			for (Enumeration<? extends ZipEntry> e = zf.entries(); e
					.hasMoreElements();) {
				is = zf.getInputStream(e.nextElement());

				// Every entry is written under the given name rather than its own entry name, so
				// with several entries each one replaces the previous file.
				String targetPath = name;
				AppLogger.logDebug("Unzipper", "name:" + targetPath);
				File fmd = new File(mainFolder + newFolder + "/" + targetPath);
				// The canonical path resolves "." and ".." before the split, e.g. "/d//E_JP.db"
				// becomes "/d/E_JP.db", giving folder "/d" and file "E_JP.db".
				targetPath = fmd.getCanonicalPath();
				String finalName = targetPath.substring(targetPath.lastIndexOf("/") + 1);
				targetPath = targetPath.substring(0, targetPath.lastIndexOf("/"));

				new File(targetPath).mkdirs();

				File temp = new File(targetPath, finalName);

				boolean check = true;
				if (temp.exists()) {
					check = temp.delete();
					AppLogger.logError("Unzip", "deleteing");
				}
				// fall back to a timestamped name when the old file cannot be removed
				if (!check) {
					// The millisecond time is appended, e.g. "E_JP.db1700000000000", so the old
					// file stays untouched.
					temp = new File(targetPath, finalName + System.currentTimeMillis());
					AppLogger.logError("Unzip", "Can not delete");
				}
				temp.createNewFile();

				fos = new FileOutputStream(temp);

				byte[] buff = new byte[16384];
				int _read = 0;
				while ((_read = is.read(buff)) > 0) {
					fos.write(buff, 0, _read);
				}

			}

			// The archive is deleted only when every entry was extracted without an exception.
			new File(fileName).delete();

		} catch (Exception ex) {
			// Swallowed here; only errors from closing in the finally block reach the caller.
			AppLogger.logError("Unzip", "exception :" + ex);
		} finally {
			if (is != null) {
				is.close();
			}
			if (fos != null) {
				fos.close();
			}
			if (zf != null) {
				zf.close();
			}
		}

	}

	public static String removeRelativePathPattern(String path) {
		// Removes every "./", "../" and "~/" occurrence, e.g. "../a/./b" becomes "a/b".
		return path.replaceAll("\\.\\/|\\.\\.\\/|\\~\\/", "");
	}
}
