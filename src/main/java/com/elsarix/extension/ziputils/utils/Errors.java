/*
 * Logs exceptions with their stack trace under the ZipUtils tag; the context argument is accepted
 * but never read.
 */
package com.elsarix.extension.ziputils.utils;

import android.util.Log;

import com.adobe.fre.FREContext;

public class Errors
{
	public static void handleException( Exception e )
	{
		handleException( null, e );
	}


	public static void handleException( FREContext context, Exception e )
	{
		Log.e( "ZipUtils", "Exception", e );
	}
}
