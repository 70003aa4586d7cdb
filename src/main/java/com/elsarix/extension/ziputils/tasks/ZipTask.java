/*
 * Builds a ZIP archive from a single file or a folder tree on a background thread via AsyncTask.
 * doInBackground runs only when the source exists and either no archive exists or overwrite is
 * set. For a folder, fileCount first sizes the work, then zipSubFolder recurses, writing each file
 * through zipFile and dispatching a progress event per item. onPostExecute turns the returned
 * boolean into one complete or error event.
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
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipTask extends AsyncTask<Void, Void, Boolean>
{
	public static final String TAG = "ZipTask";

	/**
	 * _progress and _total both count files and subfolders, so a folder run that ends normally
	 * reports equal values. A single-file run leaves _total at 0 and sends no progress events.
	 */
	private long _progress;

	private long _total = 0;

	private String _zipFilePath;
	private String _sourcePath;

	private boolean _overwrite;


	private IExtensionContext _extContext;


	public ZipTask (String zipFilePath, String sourcePath, boolean overwrite, IExtensionContext extContext)
	{
		Logger.d( TAG, "ZipTask( %s, %s, %b )", zipFilePath, sourcePath, overwrite );
		_progress = 0;
		_zipFilePath = zipFilePath;
		_sourcePath = sourcePath;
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

		File file = new File( _zipFilePath );
		File source = new File( _sourcePath );

		try
		{
			// When an archive exists and overwrite is false, nothing is written and false leads to
			// the error event.
			if ( source.exists() == true && ( file.exists() == false || _overwrite ) )
			{
				FileOutputStream dest = new FileOutputStream( _zipFilePath );
				ZipOutputStream out = new ZipOutputStream( new BufferedOutputStream( dest ) );

				try
				{
					if( source.isDirectory() ) {
						_total = fileCount( source );
						// Passing the source path length strips the source folder but keeps the
						// separator. For example, source /a/b and file /a/b/c/d.txt give the entry
						// name /c/d.txt.
						zipSubFolder( out, source, source.getPath().length() );
					}
					else {
						// A single file is stored under its bare name, with no folder part.
						zipFile( out, source, source.getName() );
					}
				}
				finally
				{
					// Closing writes the archive's central directory, so it runs even when zipping
					// throws.
					out.close();
				}
				return true;
			}
		}
		catch(Exception e)
		{
			Errors.handleException( e );
		}

		return false;
	}

	@Override
	protected void onPostExecute (Boolean success)
	{
		if (success)
		{
			_extContext.dispatchEvent("ziputils:zip:complete", ZipUtilsEvent.formatForEvent(_zipFilePath, _sourcePath, ""));
		}
		else
		{
			_extContext.dispatchEvent("ziputils:zip:error", ZipUtilsEvent.formatForEvent(_zipFilePath, _sourcePath, "An error occurred"));
		}
	}

	/**
	 * Counts files and subfolders at every depth. For example, a folder holding a.txt and sub/
	 * with b.txt inside gives 3.
	 */
	public long fileCount( File f )
	{
		int nf = 0;
		File [] files = f.listFiles();
		for ( File file : files ) {
			nf++;
			if( file.isDirectory() ) nf += fileCount( file );
		}
		return nf;
	}


	/**
	 * Writes one entry named basePath with the file's modification time and streams its bytes in
	 * 2,048-byte chunks. Exceptions are handled here and not rethrown, so the caller moves on to
	 * the next file.
	 */
	private void zipFile( ZipOutputStream out, File source, String basePath )
	{
		Logger.d( TAG, "zipFile( ..., %s, %s )", source.getAbsolutePath(), basePath );

		try
		{
			byte data[] = new byte[2048];
			int count;

			FileInputStream fi = new FileInputStream( source.getPath() );
			BufferedInputStream origin = new BufferedInputStream( fi, 2048 );

			try
			{
				ZipEntry entry = new ZipEntry( basePath );
				entry.setTime(source.lastModified());
				// putNextEntry closes the previous entry, so no explicit closeEntry is needed
				// between files.
				out.putNextEntry( entry );
				while ( (count = origin.read( data, 0, 2048 )) != -1 )
				{
					out.write( data, 0, count );
				}
			}
			finally
			{
				// Only the input is closed; the shared ZipOutputStream stays open for later
				// entries.
				origin.close();
			}
		}
		catch ( Exception e )
		{
			Errors.handleException(e);
		}
	}

	private void zipSubFolder( ZipOutputStream out, File folder, int basePathLength ) throws IOException
	{
		File[] fileList = folder.listFiles();
		for ( File file : fileList )
		{
			// Directories are only recursed into and get no entry of their own.
			if ( file.isDirectory() )
			{
				zipSubFolder( out, file, basePathLength );
			}
			else
			{
				String unmodifiedFilePath = file.getPath();
				String relativePath = unmodifiedFilePath.substring( basePathLength );

				zipFile( out, file, relativePath );
			}
			// The step is counted after recursion, so a subfolder's own step comes after all of
			// its contents.
			++_progress;
			_extContext.dispatchEvent( "ziputils:zip:progress", ZipUtilsEvent.formatForProgressEvent( _progress, _total ) );
		}
	}

}
