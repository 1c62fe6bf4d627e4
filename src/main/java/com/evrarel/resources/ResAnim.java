/*
 * Hard-coded animation resource IDs for the dialog's appear and disappear effects.
 */
package com.evrarel.resources;

public final class ResAnim {
	
	public static final int custom_dialog_appear = 0x7f0a0000;
	public static final int custom_dialog_disappear = 0x7f0a0001;
	
};
