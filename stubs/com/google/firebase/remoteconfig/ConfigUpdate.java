package com.google.firebase.remoteconfig;

import java.util.Set;

/** Stand-in for Firebase Remote Config's ConfigUpdate: the keys that an update changes. */
public class ConfigUpdate
{
	private final Set<String> _updatedKeys;

	public ConfigUpdate( Set<String> updatedKeys )
	{
		_updatedKeys = updatedKeys;
	}

	public Set<String> getUpdatedKeys()
	{
		return _updatedKeys;
	}
}
