/*
 * Logs exceptions with their stack trace under the FirebaseRemoteConfig tag; the context argument
 * is accepted but never read.
 */
package com.elsarix.extension.firebase.remoteconfig.util;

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
		Log.e( "FirebaseRemoteConfig", "Exception", e );
	}
}
