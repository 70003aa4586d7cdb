/*
 * Native function that passes three string arguments to the controller's setup and returns its
 * boolean result. The arguments are the identifier, the API key and the bundle identifier, in that
 * order. Setup is skipped when the context's v is false, which yields false. Exceptions go to
 * Errors.handleException and yield null.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class SetupFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            boolean success = false;
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            if (c.v)
            {
                // Arguments are read by fixed position; with fewer than three, indexing throws and
                // the catch handles it.
                String identifier = args[0].getAsString();
                String apiKey = args[1].getAsString();
                String bundleIdentifier = args[2].getAsString();
                success = c.controller().setup(identifier, apiKey, bundleIdentifier);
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
