package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Stand-in for the Firebase Remote Config SDK's FirebaseRemoteConfig. Its server is a JSON file of
 * parameter names and values, named by the system property remoteconfig.server. Values come from
 * the active set, then the defaults, then the type's static default.
 */
public class FirebaseRemoteConfig
{
	public static final int LAST_FETCH_STATUS_SUCCESS = -1;
	public static final int LAST_FETCH_STATUS_NO_FETCH_YET = 0;
	/**
	 * The SDK also defines a throttled status, which this stub never reports because its fetch
	 * never throttles.
	 */
	public static final int LAST_FETCH_STATUS_FAILURE = 1;

	private static final Pattern TRUE = Pattern.compile( "1|true|t|yes|y|on", Pattern.CASE_INSENSITIVE );

	private static FirebaseRemoteConfig _instance;

	private final Map<String, String> _defaults = new HashMap<>();
	private Map<String, String> _active = new HashMap<>();
	private Map<String, String> _fetched;
	private final List<ConfigUpdateListener> _listeners = new CopyOnWriteArrayList<>();
	private FirebaseRemoteConfigSettings _settings = new FirebaseRemoteConfigSettings.Builder().build();
	private long _fetchTimeMillis = -1;
	private int _lastFetchStatus = LAST_FETCH_STATUS_NO_FETCH_YET;


	public static synchronized FirebaseRemoteConfig getInstance()
	{
		if (_instance == null) _instance = new FirebaseRemoteConfig();
		return _instance;
	}


	public Task<Void> setConfigSettingsAsync( FirebaseRemoteConfigSettings settings )
	{
		// The settings are only kept for getInfo; unlike the SDK, fetch ignores both the timeout
		// and the minimum fetch interval.
		_settings = settings;
		return new Task<>( null, null );
	}


	public Task<Void> setDefaultsAsync( Map<String, Object> defaults )
	{
		_defaults.clear();
		for (Map.Entry<String, Object> entry : defaults.entrySet())
		{
			_defaults.put( entry.getKey(), String.valueOf( entry.getValue() ) );
		}
		return new Task<>( null, null );
	}


	public Set<String> getKeysByPrefix( String prefix )
	{
		Set<String> keys = new TreeSet<>( _active.keySet() );
		keys.addAll( _defaults.keySet() );
		keys.removeIf( key -> !key.startsWith( prefix ) );
		return keys;
	}


	public String getString( String key )
	{
		String value = _active.get( key );
		if (value == null) value = _defaults.get( key );
		return value == null ? "" : value;
	}


	public boolean getBoolean( String key )
	{
		return TRUE.matcher( getString( key ) ).matches();
	}


	public double getDouble( String key )
	{
		try
		{
			return Double.parseDouble( getString( key ) );
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}


	public long getLong( String key )
	{
		try
		{
			return Long.parseLong( getString( key ) );
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}


	public FirebaseRemoteConfigValue getValue( String key )
	{
		return () -> getString( key ).getBytes( StandardCharsets.UTF_8 );
	}


	public Task<Void> fetch()
	{
		// The returned Task is already finished, because the file is read on the caller's thread,
		// while the SDK fetches over the network.
		return new Task<>( null, load() );
	}


	public Task<Boolean> activate()
	{
		boolean changed = _fetched != null && !_fetched.equals( _active );
		if (changed) _active = _fetched;
		_fetched = null;
		return new Task<>( changed, null );
	}


	public Task<Boolean> fetchAndActivate()
	{
		FirebaseRemoteConfigException error = load();
		return error == null ? activate() : new Task<>( null, error );
	}


	public FirebaseRemoteConfigInfo getInfo()
	{
		return new FirebaseRemoteConfigInfo( _fetchTimeMillis, _lastFetchStatus, _settings );
	}


	public ConfigUpdateListenerRegistration addOnConfigUpdateListener( ConfigUpdateListener listener )
	{
		// Listeners hear updates here only when fetch or fetchAndActivate runs, whereas the SDK
		// pushes real-time updates from its server.
		_listeners.add( listener );
		return () -> _listeners.remove( listener );
	}


	/**
	 * Reads the server file into the fetched set and tells the update listeners which keys differ
	 * from the active values; answers the failure, or null.
	 */
	private FirebaseRemoteConfigException load()
	{
		try
		{
			String path = System.getProperty( "remoteconfig.server" );
			JSONObject server = new JSONObject( new String( Files.readAllBytes( Paths.get( path ) ), StandardCharsets.UTF_8 ) );
			Map<String, String> fetched = new HashMap<>();
			for (Iterator<String> keys = server.keys(); keys.hasNext(); )
			{
				String key = keys.next();
				fetched.put( key, server.getString( key ) );
			}
			_fetched = fetched;
			_fetchTimeMillis = System.currentTimeMillis();
			_lastFetchStatus = LAST_FETCH_STATUS_SUCCESS;

			Set<String> updated = new TreeSet<>( fetched.keySet() );
			updated.removeIf( key -> fetched.get( key ).equals( _active.get( key ) ) );
			if (!updated.isEmpty())
			{
				ConfigUpdate update = new ConfigUpdate( updated );
				for (ConfigUpdateListener listener : _listeners)
				{
					listener.onUpdate( update );
				}
			}
			return null;
		}
		catch (Exception e)
		{
			_lastFetchStatus = LAST_FETCH_STATUS_FAILURE;
			FirebaseRemoteConfigException error = new FirebaseRemoteConfigException( "Fetch failed", e );
			for (ConfigUpdateListener listener : _listeners)
			{
				listener.onError( error );
			}
			return error;
		}
	}
}
