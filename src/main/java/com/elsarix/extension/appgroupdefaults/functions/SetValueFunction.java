/*
 * Native function that reads args[0] as the key and args[1] as the value, both as strings. It
 * passes them to the controller's setValue and returns that method's boolean to the runtime.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class SetValueFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            // Stays false when v is false, so a skipped write reports false rather than null; null
            // is returned only after an exception.
            boolean success = false;
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            if (c.v)
            {
                String key = args[0].getAsString();
                String value = args[1].getAsString();
                success = c.controller().setValue(key, value);
            }
            return FREObject.newObject(success);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return null;
    }
}
