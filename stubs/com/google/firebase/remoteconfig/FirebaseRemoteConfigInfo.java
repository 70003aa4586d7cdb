package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo. */
public class FirebaseRemoteConfigInfo
{
	private final long _fetchTimeMillis;
	private final int _lastFetchStatus;
	private final FirebaseRemoteConfigSettings _configSettings;

	/**
	 * Firebase's FirebaseRemoteConfigInfo is an interface, but this stub is a class whose values
	 * are fixed here.
	 */
	FirebaseRemoteConfigInfo( long fetchTimeMillis, int lastFetchStatus, FirebaseRemoteConfigSettings configSettings )
	{
		_fetchTimeMillis = fetchTimeMillis;
		_lastFetchStatus = lastFetchStatus;
		_configSettings = configSettings;
	}

	public long getFetchTimeMillis()
	{
		return _fetchTimeMillis;
	}

	public int getLastFetchStatus()
	{
		return _lastFetchStatus;
	}

	public FirebaseRemoteConfigSettings getConfigSettings()
	{
		return _configSettings;
	}
}
