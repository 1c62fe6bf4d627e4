/*
 * Hard-coded drawable resource IDs for checkbox states, list dividers, backgrounds and dialog
 * buttons and panels. As with the other Res classes, each value is correct only while it equals
 * the ID the build assigns. Lookups go by value, so declaration order does not matter, and all
 * values here are distinct.
 */
package com.evrarel.resources;

public final class ResDrawable {

	/**
	 * Checkbox images, each either on or off, in a normal, pressed, focused, disabled, or
	 * disabled-and-focused state; btn_check_holo_light is listed separately from these.
	 */
	public static final int btn_check_off_normal_holo_light = 0x7f020024;
	public static final int btn_check_off_pressed_holo_light = 0x7f020025;
	public static final int btn_check_off_focused_holo_light = 0x7f020022;
	public static final int btn_check_on_pressed_holo_light = 0x7f02002a;
	public static final int btn_check_off_disable_focused_holo_light = 0x7f02001e;
	public static final int btn_check_off_disable_holo_light = 0x7f02001f;
	public static final int btn_check_on_disabled_focused_holo_light = 0x7f020026;
	public static final int btn_check_off_disabled_holo_light = 0x7f020021;
	public static final int btn_check_off_disabled_focused_holo_light = 0x7f020020;
	public static final int btn_check_on_disabled_holo_light = 0x7f020027;
	public static final int btn_check_off_holo_light = 0x7f020023;
	public static final int btn_check_on_focused_holo_light = 0x7f020028;
	public static final int btn_check_on_holo_light = 0x7f020029;
	public static final int btn_check_holo_light = 0x7f02001d;

	public static final int list_divider_holo_light = 0x7f02003f;
	
	public static final int transparent = 0x7f02005a;
	public static final int background_holo_dark = 0x7f02005b;
	public static final int bright_foreground_holo_dark = 0x7f02005c;
	public static final int bright_foreground_disabled_holo_dark = 0x7f02005d;

	/**
	 * Dialog button backgrounds for middle, left, right and single placement, each in light and
	 * dark and in a normal and a pressed form.
	 */
	public static final int dialog_btn_middle_holo_light = 0x7f020030;
	public static final int dialog_btn_middle_holo_dark = 0x7f02002f;
	public static final int dialog_btn_middle_pressed_holo_light = 0x7f020032;
	public static final int dialog_btn_middle_pressed_holo_dark = 0x7f020031;
	public static final int dialog_btn_left_holo_light = 0x7f02002c;
	public static final int dialog_btn_left_holo_dark = 0x7f02002b;
	public static final int dialog_btn_left_pressed_holo_light = 0x7f02002e;
	public static final int dialog_btn_left_pressed_holo_dark = 0x7f02002d;
	public static final int dialog_btn_right_holo_light = 0x7f020034;
	public static final int dialog_btn_right_holo_dark = 0x7f020033;
	public static final int dialog_btn_right_pressed_holo_light = 0x7f020037;
	public static final int dialog_btn_right_pressed_holo_dark2 = 0x7f020036;
	public static final int dialog_btn_right_pressed_holo_dark = 0x7f020035;
	public static final int dialog_btn_single_holo_light = 0x7f020039;
	public static final int dialog_btn_single_holo_dark = 0x7f020038;
	public static final int dialog_btn_single_pressed_holo_light = 0x7f02003b;
	public static final int dialog_btn_single_pressed_holo_dark = 0x7f02003a;
	/**
	 * Full dialog panel backgrounds in light and dark.
	 */
	public static final int dialog_full_holo_light = 0x7f02003d;
	public static final int dialog_full_holo_dark = 0x7f02003c;
	
	/**
	 * Dividers between dialog buttons in light and dark.
	 */
	public static final int dialog_button_divider_light = 0x7f02005e;
	public static final int dialog_button_divider_dark = 0x7f02005f;
	public static final int a000 = 0x7f02000f;
};
