/*
 * Hard-coded layout resource IDs for the dialog and a list item.
 */
package com.evrarel.resources;

public final class ResLayout {

	public static final int custom_dialog_holo = 0x7f030005;
	public static final int simple_list_item_multiple_choice = 0x7f030006;
};
