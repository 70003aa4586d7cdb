package com.adobe.fre;

import java.util.Arrays;

/** Stand-in for the AIR runtime's FREArray: an ActionScript Array. */
public class FREArray extends FREObject
{
	private final FREObject[] _items;

	private FREArray( int length )
	{
		super( null );
		_items = new FREObject[length];
	}

	public static FREArray newArray( int numElements ) throws FREWrongThreadException
	{
		return new FREArray( numElements );
	}

	public void setObjectAt( long index, FREObject value )
	{
		// Unlike AIR's setObjectAt, this declares and throws no runtime exceptions.
		_items[(int) index] = value;
	}

	@Override
	public String toString()
	{
		return Arrays.toString( _items );
	}
}
