package com.cp.http;

/**
 * One download for DownloadManager: the URL to fetch, the file path to write it to, and the key
 * its listener uses to tell the downloads apart.
 */
public class Operation
{
	private String key;
	private String url;
	private String path;

	public Operation(String key, String url, String path)
	{
		this.key = key;
		this.url = url;
		this.path = path;
	}

	public String getKey()
	{
		return key;
	}

	public String getUrl()
	{
		return url;
	}

	public String getPath()
	{
		return path;
	}
}
