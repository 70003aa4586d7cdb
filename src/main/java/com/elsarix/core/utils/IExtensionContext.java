package com.elsarix.core.utils;

/**
 * A context that sends events back to the application.
 */
public interface IExtensionContext
{
	void dispatchEvent( String type, String data );
}
