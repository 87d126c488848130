/*
 * An empty class in the history components package, with no members.
 */
package com.minotra.components.history;

public class Export {
}
