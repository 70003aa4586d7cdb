/*
 * Extracts the entries of a ZIP archive into an existing folder on a background thread via
 * AsyncTask. doInBackground walks the entries in archive order and hands each to unzipEntry, which
 * checks the resolved path, creates folders and copies bytes. After each entry it dispatches a
 * progress event. The returned boolean reaches onPostExecute, which dispatches a single complete
 * or error event.
 */
package com.elsarix.extension.ziputils.tasks;

import android.os.AsyncTask;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.events.ZipUtilsEvent;
import com.elsarix.extension.ziputils.utils.Errors;
import com.elsarix.extension.ziputils.utils.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UnzipTask extends AsyncTask<Void, Void, Boolean>
{
	public static final String TAG = "UnzipTask";


	/**
	 * Running sum of compressed entry sizes, used as the progress numerator across the whole run.
	 */
	private long		_bytesLoaded	= 0;

	private String _sourcePath;
	private String _destinationPath;

	private boolean _overwrite;


	private IExtensionContext _extContext;


	public UnzipTask (String sourcePath, String destinationPath, boolean overwrite, IExtensionContext extContext)
	{
		Logger.d( TAG, "UnzipTask( %s, %s, %b )", sourcePath, destinationPath, overwrite );
		_sourcePath = sourcePath;
		_destinationPath = destinationPath;
		_overwrite = overwrite;
		_extContext = extContext;
	}


	@Override
	protected void onPreExecute ()
	{
		super.onPreExecute();
	}


	@Override
	protected Boolean doInBackground (Void... arg0)
	{
		Logger.d( TAG, "doInBackground()" );

		File source = new File( _sourcePath );
		File dest = new File( _destinationPath );

		// The destination folder is not created here, so a missing folder or archive yields false
		// and the error event.
		if ( !source.exists() || !dest.exists() )
		{
			return false;
		}

		try ( ZipFile zip = new ZipFile( _sourcePath ) )
		{
			Enumeration<? extends ZipEntry> zipEntries = zip.entries();
			while ( (zipEntries.hasMoreElements()) )
			{
				ZipEntry e = zipEntries.nextElement();
				unzipEntry( zip, e, dest.getPath(), _overwrite );

				// Progress compares compressed bytes with the archive's file size. For example,
				// entries of 300 and 500 compressed bytes in a 1,000-byte archive report 300/1000
				// and then 800/1000.
				_bytesLoaded += e.getCompressedSize();
				_extContext.dispatchEvent(
						"ziputils:unzip:progress",
						ZipUtilsEvent.formatForProgressEvent( _bytesLoaded, source.length() )
				);
			}
		}
		catch(Exception e)
		{
			// Any failure, including a rejected entry path, stops the remaining entries, and files
			// already written stay on disk.
			Errors.handleException( e );
			return false;
		}

		return true;
	}

	@Override
	protected void onPostExecute (Boolean success)
	{
		if (success)
		{
			_extContext.dispatchEvent("ziputils:unzip:complete", ZipUtilsEvent.formatForEvent(_sourcePath, _destinationPath, ""));
		}
		else
		{
			_extContext.dispatchEvent("ziputils:unzip:error", ZipUtilsEvent.formatForEvent(_sourcePath, _destinationPath, "An error occurred"));
		}
	}




	private void unzipEntry (ZipFile zipfile, ZipEntry entry, String outputDir, boolean overwrite) throws IOException
	{
		Logger.d( TAG, "unzipEntry( %s, %s, %s, %b )", zipfile.getName(), entry.getName(), outputDir, overwrite );

		// Reject entries whose names would resolve outside the output directory
		String outputRoot = new File( outputDir ).getCanonicalPath();
		String entryPath = new File( outputDir, entry.getName() ).getCanonicalPath();
		// Appending the separator stops a sibling such as /data/outside from passing as a child of
		// /data/out. An entry named ../x under /data/out resolves to /data/x and is rejected.
		if (!entryPath.equals( outputRoot ) && !entryPath.startsWith( outputRoot + File.separator ))
		{
			throw new IOException( "Entry is outside of the target dir: " + entry.getName() );
		}

		if (entry.isDirectory())
		{
			createDir( new File( outputDir, entry.getName() ) );
			return;
		}

        File outputFile = new File( outputDir, entry.getName() );
        // Archives need not list a folder entry before its files, so the parent is made on demand.
        if (!outputFile.getParentFile().exists())
        {
            createDir(outputFile.getParentFile());
        }

		// The file is skipped only when overwrite is false and the existing file already has the
		// entry's uncompressed length. A 10-byte file against a 12-byte entry is rewritten even
		// without overwrite.
		if ( outputFile.exists() && outputFile.length() == entry.getSize() && !overwrite )
		{
			return;
		}

		BufferedInputStream inputStream = new BufferedInputStream( zipfile.getInputStream( entry ) );
		BufferedOutputStream outputStream = new BufferedOutputStream ( new FileOutputStream( outputFile ) );

		try
		{
			int n;
			byte[] buf = new byte[0x20000];	// 128k = 131,072 bytes
			while ( (n = inputStream.read( buf )) > -1 )
			{
				outputStream.write( buf, 0, n );
			}
		}
		finally
		{
			// Flushing pushes the buffered tail to disk before the output and then the entry
			// stream are closed.
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
	}

	/**
	 * Creates the folder and any missing parents, returning at once if it exists. A failure throws
	 * an unchecked exception, which doInBackground's catch turns into false.
	 */
	private void createDir (File dir)
	{
		Logger.d( TAG, "createDir( %s )", dir.getName() );
		if (dir.exists()) return;
		if (!dir.mkdirs())
			throw new RuntimeException( "Can not create dir " + dir );
	}

}
