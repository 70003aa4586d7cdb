/*
 * Native function that hands the controller's keys to the runtime as an FREArray of strings. The
 * context is cast to AppGroupDefaultsContext, and the keys are read only when its v is true. Any
 * exception is passed to Errors.handleException and the call returns null.
 */
package com.elsarix.extension.appgroupdefaults.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.elsarix.extension.appgroupdefaults.AppGroupDefaultsContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

import java.util.ArrayList;

public class GetKeysFunction implements FREFunction
{
    @Override
    public FREObject call( FREContext context, FREObject[] args )
    {
        try
        {
            ArrayList<String> keys = new ArrayList<>();
            AppGroupDefaultsContext c = (AppGroupDefaultsContext)context;
            // When v is false, the empty list stays in place and an array of length zero is
            // returned.
            if (c.v)
            {
                keys = c.controller().getKeys();
            }

            // The array is sized to the list, so every index is filled; with three keys, slots 0,
            // 1 and 2 each get one string.
            FREArray value = FREArray.newArray(keys.size());
            for (int i = 0; i < keys.size(); i++)
            {
                value.setObjectAt(i, FREObject.newObject(keys.get(i)));
            }
            return value;
        }
        catch (Exception e)
        {
            Errors.handleException(e);
        }
        return null;
    }
}
