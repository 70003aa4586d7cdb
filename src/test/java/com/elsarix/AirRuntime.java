package com.elsarix;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.adobe.fre.FREExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the AIR runtime for the extension named by -Dextension, runs the calls in
 * -Dcalls ("name arg arg;name ...") and prints each result and status event. Left out of the plain
 * test run; see the README.
 */
@RunWith( RobolectricTestRunner.class )
public class AirRuntime
{
	@Test
	public void run() throws Exception
	{
		FREExtension extension = (FREExtension) Class.forName( System.getProperty( "extension" ) ).getDeclaredConstructor().newInstance();
		Host host = new Host( extension );
		host.context.setStatusListener( ( code, level ) -> System.out.println( "event " + code + " " + level ) );
		for (String call : System.getProperty( "calls", "" ).split( ";" ))
		{
			String[] words = call.trim().split( " +" );
			Object[] args = new Object[words.length - 1];
			for (int i = 1; i < words.length; i++)
			{
				args[i - 1] = words[i].matches( "true|false" ) ? Boolean.valueOf( words[i] ) : words[i];
			}
			System.out.println( words[0] + " -> " + host.call( words[0], args ) );
		}
		// Asynchronous work reports within these three seconds.
		for (int i = 0; i < 30; i++)
		{
			shadowOf( getMainLooper() ).idle();
			Thread.sleep( 100 );
		}
		host.context.dispose();
		extension.dispose();
	}
}
