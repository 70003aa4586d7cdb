/*
 * Packs the controller's FirebaseRemoteConfigInfo into a JSON object holding the last fetch time
 * and status and the two fetch settings, and answers it as a string; any exception is logged and
 * answers null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import org.json.JSONObject;

public class GetInfoFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			// The info comes back as a JSON string.
			FirebaseRemoteConfigInfo info = ctx.controller().getInfo();
			// Each value keeps its unit: the fetch time is in milliseconds, and the timeout and
			// minimum interval are in seconds. lastFetchStatus is the library's int code, passed
			// on unchanged.
			JSONObject json = new JSONObject()
					.put( "fetchTimeMillis", info.getFetchTimeMillis() )
					.put( "lastFetchStatus", info.getLastFetchStatus() )
					.put( "fetchTimeoutInSeconds", info.getConfigSettings().getFetchTimeoutInSeconds() )
					.put( "minimumFetchInterval", info.getConfigSettings().getMinimumFetchIntervalInSeconds() );
			return FREObject.newObject( json.toString() );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}

}
