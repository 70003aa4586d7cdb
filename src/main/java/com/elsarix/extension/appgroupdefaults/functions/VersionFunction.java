/*
 * Native function that returns the fixed string "2.1" and uses neither the context nor the
 * arguments. A FREWrongThreadException raised while creating the FREObject goes to
 * Errors.handleException, and the call then returns null.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

public class VersionFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            return FREObject.newObject("2.1");
        }
        catch( FREWrongThreadException e)
        {
            Errors.handleException(e);
        }
        return null;
    }

}
