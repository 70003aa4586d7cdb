/*
 * Native function that passes the context's activity to AppGroupDefaultsController.isSupported and
 * returns that boolean as an FREObject. It reads no arguments and no extension state. A
 * FREWrongThreadException goes to Errors.handleException, and the call then returns null.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.appgroupdefaults.controller.AppGroupDefaultsController;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class IsSupportedFunction implements FREFunction
{


    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            return FREObject.newObject( AppGroupDefaultsController.isSupported( context.getActivity() ) );
        }
        catch( FREWrongThreadException e)
        {
            Errors.handleException(e);
        }
        return null;
    }

}
