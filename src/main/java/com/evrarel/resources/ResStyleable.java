/*
 * The CustomDialog array lists attribute resource IDs, and each CustomDialog_ constant is a
 * position in that array, not an ID. A TypedArray obtained with this array keeps its order, so
 * CustomDialog_dialogMessageTextColor, 4, reads the fifth entry, 0x7f010004. Inserting or
 * reordering entries requires renumbering the index constants that follow.
 */
package com.evrarel.resources;

public final class ResStyleable {

	public static final int CustomDialog_dialogFullBackground = 0;
	public static final int CustomDialog_dialogTitleTextColor = 1;
	public static final int CustomDialog_dialogTitleShadowColor = 2;
	public static final int CustomDialog_dialogTitleDivider = 3;
	public static final int CustomDialog_dialogMessageTextColor = 4;
	public static final int CustomDialog_dialogBottomDivider = 5;
	public static final int CustomDialog_dialogButtonDivider = 6;
	public static final int CustomDialog_dialogSingleButtonBackground = 7;
	public static final int CustomDialog_dialogLeftButtonBackground = 8;
	public static final int CustomDialog_dialogMiddleButtonBackground = 9;
	public static final int CustomDialog_dialogRightButtonBackground = 10;
	public static final int CustomDialog_dialogLeftButtonTextColor = 11;
	public static final int CustomDialog_dialogMiddleButtonTextColor = 12;
	public static final int CustomDialog_dialogRightButtonTextColor = 13;

	public static final int[] CustomDialog = new int[] { 
		0x7f010000,
		0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
		0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
		0x7f01000b, 0x7f01000c, 0x7f01000d
	};
};
