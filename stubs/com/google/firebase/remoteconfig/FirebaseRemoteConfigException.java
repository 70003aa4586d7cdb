package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigException. */
public class FirebaseRemoteConfigException extends Exception
{
	public FirebaseRemoteConfigException( String message, Throwable cause )
	{
		super( message, cause );
	}
}
