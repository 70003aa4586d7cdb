/*
 * Native function that reads args[0] as a key, passes it to the controller's getValue, and wraps
 * the result for the runtime. When the context's v is false, no lookup happens and value stays
 * null.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class GetValueFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            String value = null;
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            if (c.v)
            {
                String key = args[0].getAsString();
                value = c.controller().getValue(key);
            }
            // Reached whether the lookup ran or was skipped; only an exception leads to the final
            // null return.
            return FREObject.newObject(value);
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return null;
    }
}
