package com.adobe.fre;

/** Stand-in for the AIR runtime's FREExtension: the class AIR creates to load an extension. */
public interface FREExtension
{
	void initialize();

	FREContext createContext( String contextType );

	void dispose();
}
