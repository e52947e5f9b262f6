/*
 * LiveData that runs one CMS request and exposes its parsed outcome as a Resource2. create builds
 * an instance and calls load, which sends the request through RequestManager and registers a
 * ResourceObserver. Each update comes back through dispatchResource into handleResource, which
 * parses it with ResponseParser. The static helpers unwrap a successful result into the response,
 * its entries or its single entry, and give null otherwise.
 */
package com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.contentstack.ContentstackBaseRequest;

import com.fenbetec.mtrmobile.common.network.resource.DefaultResourceFactory;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ResourceLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSBaseResponse;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.response.LSCMSResponse;

import network.RequestManager;
import http.HttpResponse;

public class ResultLiveData<T extends LSCMSResponse> extends ResourceLiveData<T>
{
	/**
	 * Private, so instances come only from create, which also starts loading.
	 */
	private ResultLiveData()
	{
		super( new DefaultResourceFactory() );
	}

	public static void dispatchResource(ResultLiveData liveData, Class responseClass, Resource2<HttpResponse> resource)
	{
		liveData.handleResource( responseClass, resource );
	}

	public static ResultLiveData create( ContentstackBaseRequest req, Class responseClass )
	{
		ResultLiveData liveData = new ResultLiveData();
		liveData.load( req, responseClass );
		return liveData;
	}

	@SuppressWarnings( "unchecked" )
	private void handleResource( Class responseClass, @NonNull Resource2< HttpResponse > resource )
	{
		// Only a resource carrying data goes to ResponseParser, whose precondition is non-null
		// data; otherwise the original error is published directly with setValue, which LiveData
		// requires to be called on the main thread.
		if ( resource.data != null )
		{
			// postValue delivers the parsed result on the main thread.
			postValue( ResponseParser.parseResource( factory, resource, responseClass ) );
		}
		else
			// TODO: Unit test here
			setValue( Resource2.error( resource.error ) );
	}

	static private java.util.List extractEntriesOrNull(Resource2 resource)
	{
		return resource != null ? extractEntries( resource ) : null;
	}

	/**
	 * Maps each value to its entry list, or to null for a missing or unsuccessful resource.
	 */
	static public LiveData toEntriesLiveData(ResultLiveData liveData)
	{
		return Transformations.map( liveData, arg -> extractEntriesOrNull( ( Resource2 ) arg ) );
	}

	static public java.util.List extractEntries( Resource2 resource )
	{
		// Requires data to be an LSCMSBaseResponse; otherwise the cast throws ClassCastException.
		if ( resource != null
				&& resource.status == Resource2.Status.SUCCESS
				&& resource.data != null )
		{
			return (( LSCMSBaseResponse ) resource.data).getEntries();
		}

		return null;
	}

	static public Object extractEntry( Resource2 resource )
	{
		if ( resource != null
				&& resource.status == Resource2.Status.SUCCESS
				&& resource.data != null )
		{
			return (( LSCMSBaseResponse ) resource.data).getEntry();
		}

		return null;
	}

	static public LSCMSBaseResponse extractResponse( Resource2 resource )
	{
		if ( resource != null
				&& resource.status == Resource2.Status.SUCCESS
				&& resource.data != null )
		{
			return ( LSCMSBaseResponse ) resource.data;
		}

		return null;
	}

	protected void load(ContentstackBaseRequest req, Class responseClass)
	{
		RequestManager.getInstance().request(req).observeForever( new ResourceObserver( this, responseClass ) );
	}
}
