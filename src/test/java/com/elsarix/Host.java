package com.elsarix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays AIR's part under Robolectric: creates an extension's context, hands it an activity, calls
 * its functions by name and hears its status events as "CODE DATA".
 */
public class Host
{
	public final FREContext context;
	public final List<String> events = new CopyOnWriteArrayList<>();
	private final Map<String, FREFunction> _functions;

	public Host( FREExtension extension )
	{
		extension.initialize();
		context = extension.createContext( "" );
		context.setActivity( Robolectric.buildActivity( Activity.class ).setup().get() );
		context.setStatusListener( ( code, level ) -> events.add( code + " " + level ) );
		_functions = context.getFunctions();
	}

	/** Calls a function with Booleans as booleans and the rest as strings, then idles the main looper. */
	public FREObject call( String name, Object... args ) throws Exception
	{
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++)
		{
			objects[i] = args[i] instanceof Boolean ? FREObject.newObject( (boolean) args[i] ) : FREObject.newObject( (String) args[i] );
		}
		FREObject result = _functions.get( name ).call( context, objects );
		shadowOf( getMainLooper() ).idle();
		return result;
	}

	/** Lets the main looper run until an event of this code has come, and answers its data. */
	public String await( String code ) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			shadowOf( getMainLooper() ).idle();
			for (String event : events)
			{
				if (event.startsWith( code + " " )) return event.substring( code.length() + 1 );
			}
			Thread.sleep( 10 );
		}
		throw new AssertionError( "no " + code + " in " + events );
	}
}
