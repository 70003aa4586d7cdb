/*
 * Turns the key set the controller returns for the prefix in args[0] into an AIR array of strings;
 * any exception is logged and the call answers null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

import java.util.Set;

public class GetKeysByPrefixFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			Set<String> keys = ctx.controller().getKeysByPrefix( args[0].getAsString() );
			FREArray value = FREArray.newArray( keys.size() );
			// The array is sized from the set, then filled by a running index, so element order is
			// the set's iteration order.
			int i = 0;
			for (String key : keys)
			{
				value.setObjectAt( i++, FREObject.newObject( key ) );
			}
			return value;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}

}
