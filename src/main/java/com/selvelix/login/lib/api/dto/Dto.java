/*
 * An empty class with no fields or methods, open to subclassing.
 */
package com.selvelix.login.lib.api.dto;

public class Dto {}
