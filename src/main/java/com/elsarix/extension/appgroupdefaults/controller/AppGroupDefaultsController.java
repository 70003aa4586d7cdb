/*
 * Keeps string values in one SharedPreferences file chosen by setup and reached through another
 * package's context. Every method after setup checks for that file first. Before a successful
 * setup, writes answer false or do nothing, reads answer null and listing answers an empty list.
 */
package com.elsarix.extension.appgroupdefaults.controller;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.fre.FREContext;
import com.elsarix.extension.appgroupdefaults.utils.Errors;

import java.util.ArrayList;

/**
 * Keeps the group's values in the SharedPreferences file named by the group identifier, in the
 * context of the app that owns the group. Nothing is stored before setup.
 */
public class AppGroupDefaultsController
{
    private FREContext _context;
    /**
     * Null until setup succeeds; a setup that throws leaves any earlier file in place.
     */
    private SharedPreferences _preferences;


    public AppGroupDefaultsController( FREContext context )
    {
        _context = context;
    }


    public static boolean isSupported( Activity activity )
    {
        return activity != null;
    }


    public boolean setup( String identifier, String apiKey, String bundleIdentifier )
    {
        try
        {
            // apiKey has no counterpart on Android.
            Context app = _context.getActivity().createPackageContext( bundleIdentifier, 0 );
            // createPackageContext throws NameNotFoundException when the package is not installed;
            // the catch below logs that and the method answers false.
            _preferences = app.getSharedPreferences( identifier, Context.MODE_PRIVATE );
            return true;
        }
        catch (Exception e)
        {
            Errors.handleException( e );
        }
        return false;
    }


    public boolean setValue( String key, String value )
    {
        // commit writes at once, and its boolean, whether the write reached storage, becomes the
        // result.
        return _preferences != null && _preferences.edit().putString( key, value ).commit();
    }


    public String getValue( String key )
    {
        return _preferences == null ? null : _preferences.getString( key, null );
    }


    public ArrayList<String> getKeys()
    {
        return _preferences == null ? new ArrayList<>() : new ArrayList<>( _preferences.getAll().keySet() );
    }


    public void remove( String key )
    {
        if (_preferences != null) _preferences.edit().remove( key ).commit();
    }


    public void removeAll()
    {
        if (_preferences != null) _preferences.edit().clear().commit();
    }
}
