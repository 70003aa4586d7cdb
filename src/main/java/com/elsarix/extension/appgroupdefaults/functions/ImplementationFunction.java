/*
 * Native function that returns the fixed string "Android" to the runtime. If creating the
 * FREObject throws FREWrongThreadException, the error goes to Errors.handleException and null is
 * returned.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class ImplementationFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            return FREObject.newObject("Android");
        }
        catch( FREWrongThreadException e)
        {
            Errors.handleException(e);
        }
        return null;
    }
}
