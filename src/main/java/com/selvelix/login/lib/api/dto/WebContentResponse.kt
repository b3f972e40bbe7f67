/*
 * Response whose whole body is a list of strings; subclassing ArrayList lets it be used directly
 * as a list.
 */
package com.selvelix.login.lib.api.dto

class WebContentResponse : ArrayList<String>()
