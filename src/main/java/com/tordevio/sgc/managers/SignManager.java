/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package com.tordevio.sgc.managers;

public class SignManager {
}
