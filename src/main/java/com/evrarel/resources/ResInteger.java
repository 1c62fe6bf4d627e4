/*
 * Hard-coded integer resource ID read for the startup-theme broadcast.
 */
package com.evrarel.resources;

/**
 * 整数id
 */
public final class ResInteger {

	public static final int minimum_applock_version = 0x7f040001;
};
