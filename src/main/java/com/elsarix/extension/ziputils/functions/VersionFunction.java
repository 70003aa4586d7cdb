/*
 * Hands ZipUtilsContext.VERSION back to the runtime as an FREObject. A FREWrongThreadException is
 * passed with the context to Errors.handleException, and the call then returns null.
 */
package com.elsarix.extension.ziputils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.ziputils.ZipUtilsContext;
import com.elsarix.extension.ziputils.utils.Errors;

public class VersionFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			return FREObject.newObject( ZipUtilsContext.VERSION );
		}
		catch (FREWrongThreadException e)
		{
			Errors.handleException( context, e );
		}
		return null;
	}

}
