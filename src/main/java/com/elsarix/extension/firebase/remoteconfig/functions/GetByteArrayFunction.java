/*
 * Copies the bytes the controller returns for the key in args[0] into an AIR array, one element
 * per byte in order; a null result or any other exception is logged and answers null.
 */
package com.elsarix.extension.firebase.remoteconfig.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.firebase.remoteconfig.FirebaseRemoteConfigContext;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;

public class GetByteArrayFunction implements FREFunction
{

	@Override
	public FREObject call( FREContext context, FREObject[] args )
	{
		try
		{
			FirebaseRemoteConfigContext ctx = (FirebaseRemoteConfigContext) context;
			// The bytes come back as an array of ints from 0 to 255.
			byte[] bytes = ctx.controller().getByteArray( args[0].getAsString() );
			FREArray value = FREArray.newArray( bytes.length );
			for (int i = 0; i < bytes.length; i++)
			{
				// The & 0xff undoes sign extension, e.g. byte -1 becomes 255 while 104 stays 104.
				value.setObjectAt( i, FREObject.newObject( bytes[i] & 0xff ) );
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
