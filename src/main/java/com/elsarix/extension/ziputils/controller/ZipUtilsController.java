/*
 * Holds the context that events go to and starts a new task for each zip or unzip call.
 */
package com.elsarix.extension.ziputils.controller;

import com.elsarix.core.utils.IExtensionContext;
import com.elsarix.extension.ziputils.tasks.UnzipTask;
import com.elsarix.extension.ziputils.tasks.ZipTask;

/**
 * Starts the zip and unzip tasks; their results come back as events.
 */
public class ZipUtilsController
{
	private IExtensionContext _extContext;


	public ZipUtilsController( IExtensionContext extContext )
	{
		_extContext = extContext;
	}


	public boolean zip( String zipFilePath, String sourcePath, boolean overwrite )
	{
		// true only says the task was started, never whether it worked; unzip answers the same
		// way.
		new ZipTask( zipFilePath, sourcePath, overwrite, _extContext ).execute();
		return true;
	}


	public boolean unzip( String zipFilePath, String folderPath, boolean overwrite )
	{
		new UnzipTask( zipFilePath, folderPath, overwrite, _extContext ).execute();
		return true;
	}
}
