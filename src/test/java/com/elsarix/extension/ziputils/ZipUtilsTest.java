/*
 * Tests drive the zip extension's zip and unzip functions through Host, calling each by name with
 * an archive path, a folder path and a boolean, then waiting on the status event it dispatches.
 * Every test works inside a JUnit temporary folder; three of the four first set v to true via
 * licensed(), while the fourth uses a fresh context and expects a refusal. The tests cover a
 * byte-for-byte round trip, refusal, an entry escaping the target folder, and an existing archive
 * left alone when the flag is false.
 */
package com.elsarix.extension.ziputils;

import static org.junit.Assert.assertArrayEquals;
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
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith( RobolectricTestRunner.class )
public class ZipUtilsTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private Host licensed()
	{
		// The cast assumes the extension's context is a ZipUtilsContext; freshContextRefusesZip
		// skips this step to test the unset case.
		Host host = new Host( new ZipUtilsExtension() );
		((ZipUtilsContext) host.context).v = true;
		return host;
	}

	private static File write( File file, byte[] data ) throws Exception
	{
		// Creating parents lets callers pass nested paths such as a/b/two.bin in one step.
		file.getParentFile().mkdirs();
		Files.write( file.toPath(), data );
		return file;
	}

	@Test
	public void zipsAFolderAndUnzipsItByteForByte() throws Exception
	{
		File src = tmp.newFolder( "src" );
		File one = write( new File( src, "a/one.txt" ), "one".getBytes() );
		File two = write( new File( src, "a/b/two.bin" ), new byte[] { 0, -1, 7 } );
		File zip = new File( tmp.getRoot(), "out.zip" );
		File out = tmp.newFolder( "out" );
		Host host = licensed();

		// The call answers "true" before the work ends, so the test must await the complete event
		// before it reads the archive.
		assertEquals( "true", host.call( "zip", zip.getPath(), src.getPath(), false ).toString() );
		host.await( "ziputils:zip:complete" );
		// Requires at least one progress event ahead of completion, since index 0 must be a
		// progress event.
		assertTrue( host.events.toString(), host.events.get( 0 ).startsWith( "ziputils:zip:progress " ) );
		assertEquals( "true", host.call( "unzip", zip.getPath(), out.getPath(), false ).toString() );
		host.await( "ziputils:unzip:complete" );
		assertArrayEquals( Files.readAllBytes( one.toPath() ), Files.readAllBytes( new File( out, "a/one.txt" ).toPath() ) );
		assertArrayEquals( Files.readAllBytes( two.toPath() ), Files.readAllBytes( new File( out, "a/b/two.bin" ).toPath() ) );
		// No file handle is left open on the archive once it is extracted.
		for ( File fd : new File( "/proc/self/fd" ).listFiles() )
			assertFalse( fd.getCanonicalPath().equals( zip.getCanonicalPath() ) );
	}

	@Test
	public void freshContextRefusesZip() throws Exception
	{
		File zip = new File( tmp.getRoot(), "out.zip" );
		Host host = new Host( new ZipUtilsExtension() );

		// Without v set, the call must answer "false", dispatch no event and create no archive,
		// even with the flag true.
		assertEquals( "false", host.call( "zip", zip.getPath(), tmp.newFolder().getPath(), true ).toString() );
		assertTrue( host.events.isEmpty() );
		assertFalse( zip.exists() );
	}

	@Test
	public void unzipOfAnEntryOutsideTheFolderFails() throws Exception
	{
		File zip = new File( tmp.getRoot(), "evil.zip" );
		try (ZipOutputStream out = new ZipOutputStream( new FileOutputStream( zip ) ))
		{
			// The entry name ../x climbs out of the output folder, so extracting it as given would
			// write x into the temp root.
			out.putNextEntry( new ZipEntry( "../x" ) );
			out.write( 1 );
		}
		Host host = licensed();

		host.call( "unzip", zip.getPath(), tmp.newFolder( "out" ).getPath(), true );
		host.await( "ziputils:unzip:error" );
		assertFalse( new File( tmp.getRoot(), "x" ).exists() );
	}

	@Test
	public void zipOverAnArchiveWithoutOverwriteFails() throws Exception
	{
		File zip = write( new File( tmp.getRoot(), "out.zip" ), "old".getBytes() );
		File src = tmp.newFolder( "src" );
		write( new File( src, "a.txt" ), "new".getBytes() );
		Host host = licensed();

		host.call( "zip", zip.getPath(), src.getPath(), false );
		host.await( "ziputils:zip:error" );
		// The unchanged "old" content shows that a false flag leaves the existing archive neither
		// replaced nor truncated.
		assertEquals( "old", new String( Files.readAllBytes( zip.toPath() ) ) );
	}
}
