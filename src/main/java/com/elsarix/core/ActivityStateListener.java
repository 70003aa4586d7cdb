package com.elsarix.core;

/**
 * Base of the controllers that follow the host activity's state.
 */
public abstract class ActivityStateListener
{
}
