/*
 * Hands the event type in args[0] to the controller's removeEventListener and answers null in
 * every case; a missing argument throws, and the exception is only logged.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class RemoveEventListenerFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			ctx.controller().removeEventListener( args[0].getAsString() );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}

}
