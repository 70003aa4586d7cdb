package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config's ConfigUpdateListenerRegistration. */
public interface ConfigUpdateListenerRegistration
{
	void remove();
}
