/*
 * Wraps the shared FirebaseRemoteConfig instance: it applies settings and defaults, reads typed
 * values, and starts fetch, activate and fetch-and-activate tasks. The outcomes of those tasks
 * come back as events through the IExtensionContext given to the constructor. Most methods obtain
 * the singleton with getInstance. When they throw, they pass the exception to
 * Errors.handleException and return a fallback such as false, null, -1 or an empty set. Listening
 * for real-time updates is reference counted: addEventListener and removeEventListener share one
 * Firebase registration, onUpdate forwards each change as a firebaseconfig:update event, and
 * dispose drops the registration.
 */
package com.elsarix.extension.firebase.remoteconfig.controller;

import com.elsarix.core.ActivityStateListener;
import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.firebase.remoteconfig.events.FirebaseRemoteConfigEvent;
import com.elsarix.extension.firebase.remoteconfig.util.Errors;
import com.elsarix.extension.firebase.remoteconfig.util.Logger;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class RemoteConfigController extends ActivityStateListener implements ConfigUpdateListener
{
	private static final String TAG = "RemoteConfigController";
	
	private IExtensionContext _extContext;
	/**
	 * Non-null only while a registration made by addEventListener is still held.
	 */
	private ConfigUpdateListenerRegistration _configUpdateRegistration;
	/**
	 * Counts update-listener adds, so the single Firebase registration is dropped only when the
	 * count reaches zero.
	 */
	private int _configUpdateRegistrationCount = 0;


	/**
	 * Removes the registration whatever the count is and resets the count, so the next
	 * addEventListener registers again from zero.
	 */
	public void dispose()
	{
		if ( _configUpdateRegistration != null ) {
			_configUpdateRegistration.remove();
			_configUpdateRegistration = null;
		}
		_configUpdateRegistrationCount = 0;
	}


	/**
	 * The context kept here is used for every event this class dispatches.
	 */
	public RemoteConfigController( IExtensionContext context ) {
		_extContext = context;
	}
	
	
	public String version()
	{
		return "23.0.0";
	}
	
	
	//////////////////////////////////////////////////////////////////
	// CONFIG FUNCTION
	//
	
	public boolean setConfigSettings( JSONObject json )
	{
		try
		{
			FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
			// A setting is applied only when its key is present and its value is zero or more. For
			// example, {"fetchTimeoutInSeconds": -1, "minimumFetchInterval": 3600} leaves the
			// timeout at the builder default and sets a 3600-second interval.
			if (json.has("fetchTimeoutInSeconds"))
			{
				int t = json.getInt("fetchTimeoutInSeconds");
				if (t >= 0) 	builder.setFetchTimeoutInSeconds(t);
			}
			if (json.has("minimumFetchInterval"))
			{
				int t = json.getInt("minimumFetchInterval");
				if (t >= 0) 	builder.setMinimumFetchIntervalInSeconds(t);
			}

			FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
			// The settings are applied asynchronously, so true means the task was started, not
			// that it finished. A non-numeric value makes getInt throw, in which case nothing is
			// applied and false is returned.
			frc.setConfigSettingsAsync(builder.build());
			return true;
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		return false;
	}
	
	
	public boolean setDefaults( Map<String,Object> defaults )
	{
		Logger.d( TAG, "setDefaults()" );
		try
		{
			/// Set the defaults
			FirebaseRemoteConfig frc = FirebaseRemoteConfig.getInstance();
			// Keys are only logged; the map is passed to Firebase unchanged.
			for (String key : defaults.keySet())
			{
				Logger.d( TAG, "setDefaults(): key: %s", key );
			}

			// Returns true once the asynchronous defaults task has been started, without waiting
			// for it to finish.
			frc.setDefaultsAsync( defaults );
			return true;
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		return false;
	}


	public Set<String> getKeysByPrefix( String prefix )
	{
		Logger.d( TAG, "getKeysByPrefix( %s )", prefix );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			return frc.getKeysByPrefix(prefix);
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		// After an exception the fallback is a new empty set, so callers can iterate over the
		// result without a null check.
		return new HashSet<>();
	}


	public boolean getBoolean( String key )
	{
		Logger.d( TAG, "getBoolean( %s )", key );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			return frc.getBoolean(key);
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		return false;
	}


	public String getString( String key )
	{
		Logger.d( TAG, "getString( %s )", key );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			return frc.getString(key);
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		return null;
	}
	
	
	public double getDouble( String key )
	{
		Logger.d( TAG, "getDouble( %s )", key );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			return frc.getDouble(key);
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		// -1.0 is the fallback after an exception.
		return -1.0;
	}
	
	
	public int getInt( String key )
	{
		Logger.d( TAG, "getInt( %s )", key );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// The long from Firebase is narrowed to int by the cast; a stored 42 comes through
			// unchanged.
			return (int) frc.getLong(key);
		}
		catch (Exception e)
		{
			Errors.handleException(null, e);
		}
		return -1;
	}
	
	
	public byte[] getByteArray( String key )
	{
		Logger.d( TAG, "getByteArray( %s )", key );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// Returns the bytes of the raw config value for the key; null is the fallback after an
			// exception.
			return frc.getValue(key).asByteArray();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}	

	
	public boolean fetchAndActivate()
	{
		Logger.d( TAG, "fetchAndActivate()" );
		
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// Returns true as soon as the task starts. A getResult() of true later dispatches
			// status 1 and false dispatches status 2, while a failure gives status 0. These
			// outcomes use the fetch event names, not the activate ones.
			frc
					.fetchAndActivate()
					.addOnCompleteListener( task -> {
						Logger.d( TAG, "fetch: onComplete()" );
						if (task.isSuccessful())
						{
							boolean updated = task.getResult();
							// 1: new values, 2: no new values
							final int status = (updated ? 1 : 2);
							Logger.d( TAG, "fetch: onComplete(): updated=%b", updated );
							_extContext.dispatchEvent("firebaseconfig:fetch:complete", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
						else
						{
							final int status = 0;
							_extContext.dispatchEvent("firebaseconfig:fetch:error", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
					} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}

	
	
	public boolean fetch()
	{
		Logger.d( TAG, "fetch()" );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// Unlike fetchAndActivate, a successful fetch always reports status 1, and getResult()
			// is only logged. Fetched values are not applied until activate runs.
			frc
					.fetch()
					.addOnCompleteListener( task -> {
						Logger.d( TAG, "fetch: onComplete()" );
						if (task.isSuccessful())
						{
							final int status = 1;
							Logger.d( TAG, "fetch: onComplete(): updated=%b", task.getResult() );
							_extContext.dispatchEvent("firebaseconfig:fetch:complete", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
						else
						{
							final int status = 0;
							_extContext.dispatchEvent("firebaseconfig:fetch:error", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
					} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}
		
	
	public boolean activate()
	{
		Logger.d( TAG, "activate()" );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// Completion is reported under the activate event names: status 1 when getResult() is
			// true, 2 when it is false, and 0 on failure.
			frc
					.activate()
					.addOnCompleteListener( task -> {
						Logger.d( TAG, "activate: onComplete()" );
						if (task.isSuccessful())
						{
							boolean updated = task.getResult();
							// 1: new values, 2: no new values
							final int status = (updated ? 1 : 2);
							Logger.d( TAG, "activate: onComplete(): updated=%b", updated );
							_extContext.dispatchEvent("firebaseconfig:activate:complete", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
						else
						{
							final int status = 0;
							_extContext.dispatchEvent("firebaseconfig:activate:error", FirebaseRemoteConfigEvent.formatForEvent(status));
						}
					} );

			return true;
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return false;
	}
	
	
	public FirebaseRemoteConfigInfo getInfo()
	{
		Logger.d( TAG, "getInfo()" );
		try
		{
			FirebaseRemoteConfig frc = FirebaseRemoteConfig
					.getInstance();
			// Keys under this fixed prefix are only logged; the returned value comes from getInfo
			// alone.
			Set<String> keys = frc.getKeysByPrefix( "elsarix" );
			for (String key : keys)
			{
				Logger.d( TAG, "key: %s", key );
			}
			return frc.getInfo();
		}
		catch (Exception e)
		{
			Errors.handleException( e );
		}
		return null;
	}
	
	
	public void addEventListener( String type )
	{
		try
		{
			// Only firebaseconfig:update is counted; any other type does nothing here.
			if ( Objects.equals( type, "firebaseconfig:update" ))
			{
				// The first add registers this controller with Firebase and later adds only raise
				// the count. For example, two adds give a count of 2 and a single registration.
				if ( _configUpdateRegistration == null ) {
					_configUpdateRegistration = FirebaseRemoteConfig
							.getInstance()
							.addOnConfigUpdateListener( this );
				}
				_configUpdateRegistrationCount++;
			}
		}
		catch( Exception e)
		{
			Errors.handleException( e );
		}
	}
	
	
	public void removeEventListener( String type )
	{
		try
		{
			if ( Objects.equals( type, "firebaseconfig:update" ))
			{
				// Extra removes leave the count at zero, so later adds are counted from there.
				--_configUpdateRegistrationCount;
				// With a count of 2, the first remove leaves 1 and keeps the registration; the
				// second brings the count to 0 and removes the registration.
				if (_configUpdateRegistrationCount <= 0) {
					_configUpdateRegistrationCount = 0;
					if ( _configUpdateRegistration != null ) {
						_configUpdateRegistration.remove();
						_configUpdateRegistration = null;
					}
				}
			}
		}
		catch( Exception e)
		{
			Errors.handleException( e );
		}
	}
	
	
	//////////////////////////////////////////////////////////////////
	// LISTENERS  
	//
	
	@Override
	public void onUpdate( ConfigUpdate update )
	{
		Logger.d( TAG, "onUpdate()" );
		try
		{
			// Each real-time update is converted by formatForUpdateEvent and dispatched for as
			// long as the registration is held.
			_extContext.dispatchEvent(
					"firebaseconfig:update",
					FirebaseRemoteConfigEvent.formatForUpdateEvent( update )
			);
		}
		catch ( Exception e )
		{
			Errors.handleException( e );
		}
	}
	
	
	
	@Override
	public void onError( FirebaseRemoteConfigException error )
	{
		// Listener errors are only logged; no event is dispatched for them.
		Logger.d( TAG, "onError( %s )", error.getMessage() );
	}

}
