/*
 * Acts as the AIR context of the remote config extension. It maps function names to handlers and
 * holds one lazily built RemoteConfigController. As an IExtensionContext it forwards events to
 * ActionScript as status events. The controller is built with this context, which gives it a way
 * to send those events.
 */
package com.elsarix.extension.firebase.remoteconfig;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.controller.RemoteConfigController;
import com.elsarix.extension.firebase.remoteconfig.functions.*;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfigContext extends FREContext implements IExtensionContext
{
	private RemoteConfigController _controller;


	/**
	 * Builds the controller on the first call, then returns the same one until dispose clears it.
	 */
	public RemoteConfigController controller()
	{
		if (_controller == null) _controller = new RemoteConfigController( this );
		return _controller;
	}


	@Override
	public Map<String, FREFunction> getFunctions()
	{
		Map<String, FREFunction> functionMap = new HashMap<>();
		functionMap.put( "version", new VersionFunction() );
		functionMap.put( "setConfigSettings", new SetConfigSettingsFunction() );
		functionMap.put( "setDefaults", new SetDefaultsFunction() );
		functionMap.put( "getKeysByPrefix", new GetKeysByPrefixFunction() );
		functionMap.put( "getBoolean", new GetBooleanFunction() );
		functionMap.put( "getString", new GetStringFunction() );
		functionMap.put( "getDouble", new GetDoubleFunction() );
		functionMap.put( "getInt", new GetIntFunction() );
		functionMap.put( "getByteArray", new GetByteArrayFunction() );
		functionMap.put( "fetch", new FetchFunction() );
		functionMap.put( "activate", new ActivateFunction() );
		functionMap.put( "fetchAndActivate", new FetchAndActivateFunction() );
		functionMap.put( "getInfo", new GetInfoFunction() );
		functionMap.put( "addEventListener", new AddEventListenerFunction() );
		functionMap.put( "removeEventListener", new RemoveEventListenerFunction() );
		return functionMap;
	}


	@Override
	public void dispatchEvent( String type, String data )
	{
		// The runtime queues the event and delivers it to ActionScript later, with type as its
		// code and data as its level.
		dispatchStatusEventAsync( type, data );
	}


	@Override
	public void dispose()
	{
		// The controller's dispose runs only if one was built; clearing the field then makes a
		// later controller() call build a new one.
		if (_controller != null) _controller.dispose();
		_controller = null;
	}
}
