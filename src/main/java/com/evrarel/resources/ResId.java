/*
 * Hard-coded view IDs for the dialog layout. The top panel holds the title, icon and title
 * divider. The middle panel holds the scroll view, message and list. The bottom panel holds the
 * cancel, middle and ok buttons with their dividers. Each ID is valid only while it matches the ID
 * the build gives that view.
 */
package com.evrarel.resources;

public final class ResId {

	public static final int custom_dialog_panelLayout = 0x7f06002c;
	public static final int custom_dialog_parentPanel = 0x7f06002e;
	public static final int custom_dialog_topPanel = 0x7f06002f;
	public static final int custom_dialog_animView = 0x7f06002d;
	public static final int custom_dialog_title = 0x7f060031;
    public static final int custom_dialog_titleDivider = 0x7f060032;
	public static final int custom_dialog_icon = 0x7f060030;
	public static final int custom_dialog_middlePanel = 0x7f060033;
	public static final int custom_dialog_list = 0x7f060036;
	public static final int custom_dialog_message = 0x7f060035;
	public static final int custom_dialog_scrollView = 0x7f060034;
	public static final int custom_dialog_bottomPanel = 0x7f060037;
	public static final int custom_dialog_bottomDivider = 0x7f060038;
	public static final int custom_dialog_cancel = 0x7f060039;
	public static final int custom_dialog_mid_divider = 0x7f06003a;
	public static final int custom_dialog_mid_button = 0x7f06003b;
	public static final int custom_dialog_ok_divider = 0x7f06003c;
	public static final int custom_dialog_ok = 0x7f06003d;

};
