package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue. */
public interface FirebaseRemoteConfigValue
{
	byte[] asByteArray();
}
