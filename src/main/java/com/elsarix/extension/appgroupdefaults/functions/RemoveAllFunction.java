/*
 * Native function that calls the controller's removeAll when the context's v is true. It reads no
 * arguments and returns null in every case, whether the call ran, was skipped or threw. Exceptions
 * go to Errors.handleException.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class RemoveAllFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            if (c.v)
            {
                c.controller().removeAll();
            }
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return null;
    }

}
