/*
 * Native function that reads args[0] as a key and passes it to the controller's remove, but only
 * when the context's v is true. It returns null in every case, so the runtime gets no result. Any
 * exception, including a missing argument, goes to Errors.handleException.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class RemoveFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            if (c.v)
            {
                String key = args[0].getAsString();
                c.controller().remove(key);
            }
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return null;
    }
}
