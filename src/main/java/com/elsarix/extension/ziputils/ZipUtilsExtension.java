/*
 * Entry class AIR creates for the zip extension; any context type gets a new ZipUtilsContext.
 */
package com.elsarix.extension.ziputils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ZipUtilsExtension implements FREExtension
{
	@Override
	public void initialize()
	{
	}

	@Override
	public FREContext createContext( String contextType )
	{
		return new ZipUtilsContext();
	}

	@Override
	public void dispose()
	{
	}
}
