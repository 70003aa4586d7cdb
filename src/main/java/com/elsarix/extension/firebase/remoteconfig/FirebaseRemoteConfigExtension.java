/*
 * Entry class AIR creates for the remote config extension; any context type gets a new
 * FirebaseRemoteConfigContext.
 */
package com.elsarix.extension.firebase.remoteconfig;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class FirebaseRemoteConfigExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext( String contextType )
	{
		return new FirebaseRemoteConfigContext();
	}

	@Override
	public void dispose()
	{
	}
}
