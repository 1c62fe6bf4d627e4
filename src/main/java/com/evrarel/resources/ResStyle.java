/*
 * Hard-coded style resource IDs for buttons and for light and dark dialog themes.
 */
package com.evrarel.resources;

public final class ResStyle {

	public static final int Widget_Button = 0x7f070005;
	public static final int Widget_Holo_Button_light = 0x7f070006;
	
	public static final int custom_dialog_holo_dark = 0x7f070008;
	public static final int custom_dialog_holo_light = 0x7f070007;
	
};
