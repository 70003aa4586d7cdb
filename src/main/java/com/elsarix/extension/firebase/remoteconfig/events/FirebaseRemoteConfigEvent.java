/*
 * Holds no state; each method returns a JSON string ready to pass as event data.
 */
package com.elsarix.extension.firebase.remoteconfig.events;

import com.google.firebase.remoteconfig.ConfigUpdate;

import org.json.JSONArray;

/**
 * Formats the data of the firebaseconfig events as JSON.
 */
public class FirebaseRemoteConfigEvent
{
	public static String formatForEvent( int status )
	{
		return "{\"status\":" + status + "}";
	}


	public static String formatForUpdateEvent( ConfigUpdate update )
	{
		// JSONArray quotes and escapes each key, e.g. one key u_text gives
		// {"updatedKeys":["u_text"]}.
		return "{\"updatedKeys\":" + new JSONArray( update.getUpdatedKeys() ) + "}";
	}
}
