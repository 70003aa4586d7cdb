/*
 * Entry class AIR creates for the app group defaults extension; each context it asks for, whatever
 * the type string, is a new AppGroupDefaultsContext.
 */
package com.elsarix.extension.appgroupdefaults;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AppGroupDefaultsExtension implements FREExtension
{
    @Override
    public void initialize()
    {
    }

    @Override
    public FREContext createContext( String contextType )
    {
        return new AppGroupDefaultsContext();
    }

    @Override
    public void dispose()
    {
    }
}
