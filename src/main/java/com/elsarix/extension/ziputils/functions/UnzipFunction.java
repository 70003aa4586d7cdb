/*
 * Bridges an unzip request from the runtime to the context's controller. It reads the archive
 * path, destination folder and overwrite flag from arguments 0 to 2, and returns the controller's
 * boolean wrapped as an FREObject.
 */
package com.elsarix.extension.ziputils.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.ziputils.ZipUtilsContext;
import com.elsarix.extension.ziputils.utils.Errors;

public class UnzipFunction implements FREFunction
{

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		try
		{
			ZipUtilsContext ctx = (ZipUtilsContext) context;
			Boolean result = false;
			// When v is false no argument is read and false is returned.
			if ( ctx.v )
			{
				String filePath = args[0].getAsString();
				String folderPath = args[1].getAsString();
				Boolean overwrite = args[2].getAsBool();
				result = ctx.controller().unzip( filePath, folderPath, overwrite );
			}
			return FREObject.newObject( result );
		}
		catch (Exception e)
		{
			// A failed cast or fewer than three arguments also lands here, giving null rather than
			// false.
			Errors.handleException( e );
		}
		return null;
	}

}
