/*
 * Gives AIR the app group defaults functions as a name-to-function table and holds the one
 * AppGroupDefaultsController those calls share. The controller is built lazily by controller().
 * Once setup has chosen a preferences file, the controller keeps it for the life of this context.
 * dispose drops the controller, so a later controller() call starts again with no file chosen.
 */
package com.elsarix.extension.appgroupdefaults;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.elsarix.extension.appgroupdefaults.controller.AppGroupDefaultsController;
import com.elsarix.extension.appgroupdefaults.functions.GetKeysFunction;
import com.elsarix.extension.appgroupdefaults.functions.GetValueFunction;
import com.elsarix.extension.appgroupdefaults.functions.ImplementationFunction;
import com.elsarix.extension.appgroupdefaults.functions.IsSupportedFunction;
import com.elsarix.extension.appgroupdefaults.functions.RemoveAllFunction;
import com.elsarix.extension.appgroupdefaults.functions.RemoveFunction;
import com.elsarix.extension.appgroupdefaults.functions.SetValueFunction;
import com.elsarix.extension.appgroupdefaults.functions.SetupFunction;
import com.elsarix.extension.appgroupdefaults.functions.VersionFunction;

import java.util.HashMap;
import java.util.Map;

public class AppGroupDefaultsContext extends FREContext
{
    // The licence flag: the store functions run only while it is true.
    public boolean v = false;

    private AppGroupDefaultsController _controller;


    /**
     * Builds the controller on the first call and returns that same instance afterwards, so state
     * set by setup carries over to later calls.
     */
    public AppGroupDefaultsController controller()
    {
        if (_controller == null) _controller = new AppGroupDefaultsController( this );
        return _controller;
    }


    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // AIR finds each function by these keys, so a key must match the name the ActionScript
        // side calls; a function left out here cannot be reached.
        Map<String, FREFunction> functionMap = new HashMap<>();
        functionMap.put( "isSupported", new IsSupportedFunction() );
        functionMap.put( "version", new VersionFunction() );
        functionMap.put( "implementation", new ImplementationFunction() );
        functionMap.put( "setup", new SetupFunction() );
        functionMap.put( "setValue", new SetValueFunction() );
        functionMap.put( "getValue", new GetValueFunction() );
        functionMap.put( "getKeys", new GetKeysFunction() );
        functionMap.put( "remove", new RemoveFunction() );
        functionMap.put( "removeAll", new RemoveAllFunction() );
        return functionMap;
    }


    @Override
    public void dispose()
    {
        _controller = null;
    }
}
