/*
 * Builds the JSON strings carried as zip event data, quoting strings and leaving numbers bare.
 */
package com.elsarix.extension.ziputils.events;

import org.json.JSONObject;

/**
 * Formats the data of the ziputils events as JSON.
 */
public class ZipUtilsEvent
{
	public static String formatForEvent( String zipPath, String path, String message )
	{
		// JSONObject.quote adds the quotes and escapes, e.g. a path a"b becomes "a\"b".
		return "{\"zipPath\":" + JSONObject.quote( zipPath ) + ",\"path\":" + JSONObject.quote( path )
				+ ",\"message\":" + JSONObject.quote( message ) + "}";
	}


	public static String formatForProgressEvent( long bytesLoaded, long bytesTotal )
	{
		return "{\"bytesLoaded\":" + bytesLoaded + ",\"bytesTotal\":" + bytesTotal + "}";
	}
}
