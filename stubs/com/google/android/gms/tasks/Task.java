package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Play services' Task: the finished result of a call, or its failure. As with
 * the real one, listeners run on the main looper.
 */
public class Task<TResult>
{
	private final TResult _result;
	private final Exception _exception;

	public Task( TResult result, Exception exception )
	{
		_result = result;
		_exception = exception;
	}

	public boolean isSuccessful()
	{
		return _exception == null;
	}

	public TResult getResult()
	{
		return _result;
	}

	public Task<TResult> addOnCompleteListener( OnCompleteListener<TResult> listener )
	{
		new Handler( Looper.getMainLooper() ).post( () -> listener.onComplete( this ) );
		return this;
	}
}
