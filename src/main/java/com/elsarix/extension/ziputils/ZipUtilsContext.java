/*
 * Acts as the AIR context of the zip extension. It maps function names to handlers and holds one
 * lazily built ZipUtilsController. As an IExtensionContext it forwards events to ActionScript as
 * status events. The controller gets this context and hands it to each task it starts, so the
 * tasks have it to report to.
 */
package com.elsarix.extension.ziputils;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.controller.ZipUtilsController;
import com.elsarix.extension.ziputils.functions.ImplementationFunction;
import com.elsarix.extension.ziputils.functions.IsSupportedFunction;
import com.elsarix.extension.ziputils.functions.UnzipFunction;
import com.elsarix.extension.ziputils.functions.VersionFunction;
import com.elsarix.extension.ziputils.functions.ZipFunction;

import java.util.HashMap;
import java.util.Map;

public class ZipUtilsContext extends FREContext implements IExtensionContext
{
	public static final String VERSION = "1.0";
	public static final String IMPLEMENTATION = "Android";

	// The licence flag: the zip and unzip functions run only while it is true.
	public boolean v = false;

	private ZipUtilsController _controller;


	public ZipUtilsController controller()
	{
		// Builds the controller on the first call and returns that instance until dispose clears
		// it.
		if (_controller == null) _controller = new ZipUtilsController( this );
		return _controller;
	}


	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<>();
		functionMap.put( "isSupported", new IsSupportedFunction() );
		functionMap.put( "version", new VersionFunction() );
		functionMap.put( "implementation", new ImplementationFunction() );
		functionMap.put( "zip", new ZipFunction() );
		functionMap.put( "unzip", new UnzipFunction() );
		return functionMap;
	}


	@Override
	public void dispatchEvent( String type, String data )
	{
		// The runtime queues the event and delivers it later, with type as its code and data as
		// its level.
		dispatchStatusEventAsync( type, data );
	}


	@Override
	public void dispose()
	{
		_controller = null;
	}
}
