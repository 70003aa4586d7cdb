/*
 * Turns the JSON object in args[0] into a map from key to value and answers the result of the
 * controller's setDefaults; bad JSON or any other exception is logged and answers null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SetDefaultsFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			// args[0] is a JSON object of default values by key.
			JSONObject json = new JSONObject( args[0].getAsString() );
			Map<String, Object> defaults = new HashMap<>();
			for (Iterator<String> keys = json.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				// json.get keeps each parsed value as it is, so numbers and booleans reach the
				// controller as Java objects, not strings.
				defaults.put( key, json.get( key ) );
			}
			return FREObject.newObject( ctx.controller().setDefaults( defaults ) );
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}

}
