/*
 * Runs the remote config extension through Host as AIR would, checking typed default reads, values
 * before and after activate, and the update listener across adds and removes. server() writes the
 * values a fetch should bring into a temporary file named by the remoteconfig.server property.
 * Asynchronous outcomes arrive as firebaseconfig status events that await waits for.
 */
package com.elsarix.extension.firebase.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elsarix.Host;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * The Firebase instance is one for the whole run, so each test reads keys of its own.
 */
@RunWith( RobolectricTestRunner.class )
public class FirebaseRemoteConfigTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Host host = new Host( new FirebaseRemoteConfigExtension() );

	private void server( String json ) throws Exception
	{
		File file = new File( tmp.getRoot(), "server.json" );
		Files.write( file.toPath(), json.getBytes() );
		// A system property outlives the test, so each test here that fetches sets it first.
		System.setProperty( "remoteconfig.server", file.getPath() );
	}

	@Test
	public void readsDefaultsByType() throws Exception
	{
		assertEquals( "true", host.call( "setDefaults", "{\"d_text\":\"hi\",\"d_count\":7,\"d_on\":true,\"d_rate\":0.5}" ).toString() );
		assertEquals( "hi", host.call( "getString", "d_text" ).toString() );
		assertEquals( "7", host.call( "getInt", "d_count" ).toString() );
		assertEquals( "true", host.call( "getBoolean", "d_on" ).toString() );
		assertEquals( "0.5", host.call( "getDouble", "d_rate" ).toString() );
		assertEquals( "[104, 105]", host.call( "getByteArray", "d_text" ).toString() );
		// Keys from other tests share the instance but lack the d_ prefix, so only these four come
		// back.
		assertEquals( "[d_count, d_on, d_rate, d_text]", host.call( "getKeysByPrefix", "d_" ).toString() );
		// An unknown key reads as 0, not as an error or null.
		assertEquals( "0", host.call( "getInt", "d_missing" ).toString() );
	}

	@Test
	public void fetchesThenActivatesServerValues() throws Exception
	{
		server( "{\"f_text\":\"new\",\"f_count\":3}" );
		host.call( "setDefaults", "{\"f_text\":\"old\"}" );

		assertEquals( "true", host.call( "fetch" ).toString() );
		assertEquals( "{\"status\":1}", host.await( "firebaseconfig:fetch:complete" ) );
		// Fetched values stay out of reads until activate, so the default still shows.
		assertEquals( "old", host.call( "getString", "f_text" ).toString() );
		host.call( "activate" );
		assertEquals( "{\"status\":1}", host.await( "firebaseconfig:activate:complete" ) );
		assertEquals( "new", host.call( "getString", "f_text" ).toString() );
		assertEquals( "3", host.call( "getInt", "f_count" ).toString() );

		// await answers the first matching event, so the earlier fetch:complete must be gone
		// first.
		host.events.clear();
		host.call( "fetchAndActivate" );
		assertEquals( "{\"status\":2}", host.await( "firebaseconfig:fetch:complete" ) );
		assertTrue( host.call( "getInfo" ).toString().contains( "\"lastFetchStatus\":-1" ) );
	}

	@Test
	public void fetchWithoutTheServerFileFails() throws Exception
	{
		// The file is never written, so this fetch ends in fetch:error with status 0.
		System.setProperty( "remoteconfig.server", new File( tmp.getRoot(), "missing.json" ).getPath() );

		host.call( "fetch" );
		assertEquals( "{\"status\":0}", host.await( "firebaseconfig:fetch:error" ) );
	}

	@Test
	public void updateListenerStaysUntilEveryAddIsRemoved() throws Exception
	{
		server( "{\"u_text\":\"changed\"}" );
		host.call( "addEventListener", "firebaseconfig:update" );
		host.call( "addEventListener", "firebaseconfig:update" );
		// Two adds then one remove leave the listener in place, so the next fetch still reports
		// the changed u_text.
		host.call( "removeEventListener", "firebaseconfig:update" );

		host.call( "fetch" );
		assertEquals( "{\"updatedKeys\":[\"u_text\"]}", host.await( "firebaseconfig:update" ) );

		host.call( "removeEventListener", "firebaseconfig:update" );
		// Cleared so the earlier update event cannot satisfy the check below.
		host.events.clear();
		host.call( "fetch" );
		// Waiting for fetch:complete makes sure the fetch is done before checking that no update
		// came.
		host.await( "firebaseconfig:fetch:complete" );
		assertFalse( host.events.toString(), host.events.toString().contains( "firebaseconfig:update" ) );
	}
}
