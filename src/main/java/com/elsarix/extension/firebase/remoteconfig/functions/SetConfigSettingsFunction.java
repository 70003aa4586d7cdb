/*
 * Parses args[0] as a JSON object and passes it to the controller's setConfigSettings, answering
 * its result; text that is not a JSON object throws JSONException, which is logged and answers
 * null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

import org.json.JSONObject;

public class SetConfigSettingsFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			JSONObject json = new JSONObject( args[0].getAsString() );
			return FREObject.newObject( ctx.controller().setConfigSettings( json ) );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}

}
