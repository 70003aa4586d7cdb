/*
 * Drives the app group defaults extension through Host the way AIR would, calling functions by
 * name and comparing the string form of each result. Every test but freshContextRefuses sets v
 * first. setup uses the test activity's own package because createPackageContext needs one that is
 * installed.
 */
package com.elsarix.extension.appgroupdefaults;

import static org.junit.Assert.assertEquals;

import com.elsarix.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class AppGroupDefaultsTest
{
    private Host licensed()
    {
        Host host = new Host( new AppGroupDefaultsExtension() );
        ((AppGroupDefaultsContext) host.context).v = true;
        return host;
    }

    private static String setup( Host host, String identifier ) throws Exception
    {
        return host.call( "setup", identifier, "apiKey", host.context.getActivity().getPackageName() ).toString();
    }

    @Test
    public void storesListsAndRemovesValues() throws Exception
    {
        Host host = licensed();

        assertEquals( "true", setup( host, "group.test" ) );
        assertEquals( "true", host.call( "setValue", "a", "1" ).toString() );
        assertEquals( "true", host.call( "setValue", "b", "2" ).toString() );
        assertEquals( "1", host.call( "getValue", "a" ).toString() );
        // The expected [a, b] depends on the order in which getKeys lists the two keys.
        assertEquals( "[a, b]", host.call( "getKeys" ).toString() );
        host.call( "remove", "a" );
        assertEquals( "[b]", host.call( "getKeys" ).toString() );
        host.call( "removeAll" );
        assertEquals( "[]", host.call( "getKeys" ).toString() );
    }

    @Test
    public void aSecondContextReadsTheSameGroup() throws Exception
    {
        Host writer = licensed();
        setup( writer, "group.shared" );
        writer.call( "setValue", "k", "v" );
        // This is a separate host and context; it sees k only because its setup opens the same
        // named file in the same package.
        Host reader = licensed();

        setup( reader, "group.shared" );
        assertEquals( "v", reader.call( "getValue", "k" ).toString() );
    }

    @Test
    public void callsBeforeSetupStoreNothing() throws Exception
    {
        Host host = licensed();

        // No setup ran, so the controller has no file and the write answers false instead of
        // landing anywhere.
        assertEquals( "false", host.call( "setValue", "a", "1" ).toString() );
        assertEquals( "null", host.call( "getValue", "a" ).toString() );
        assertEquals( "[]", host.call( "getKeys" ).toString() );
    }

    @Test
    public void setupForAPackageNotInstalledFails() throws Exception
    {
        // No package of this name is installed, so createPackageContext throws and setup answers
        // false.
        assertEquals( "false", licensed().call( "setup", "group.test", "apiKey", "com.example.missing" ).toString() );
    }

    @Test
    public void freshContextRefuses() throws Exception
    {
        // Unlike licensed(), this host leaves v false.
        Host host = new Host( new AppGroupDefaultsExtension() );

        assertEquals( "false", host.call( "setValue", "a", "1" ).toString() );
        assertEquals( "[]", host.call( "getKeys" ).toString() );
    }
}
