/*
 * A final constant class that declares no members.
 */
package com.evrarel.resources;

public final class ResAttr {
};
