package com.adobe.fre;

/** Stand-in for the AIR runtime's FREObject: one ActionScript value. */
public class FREObject
{
	private final Object _value;

	FREObject( Object value )
	{
		_value = value;
	}

	public static FREObject newObject( String value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( boolean value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( int value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public static FREObject newObject( double value ) throws FREWrongThreadException
	{
		return new FREObject( value );
	}

	public String getAsString()
	{
		// A non-String value throws ClassCastException in this stub, where AIR's FREObject throws
		// FRETypeMismatchException.
		return (String) _value;
	}

	public boolean getAsBool()
	{
		return (Boolean) _value;
	}

	@Override
	public String toString()
	{
		return String.valueOf( _value );
	}
}
