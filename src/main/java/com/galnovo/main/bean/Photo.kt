/*
 * Holds one photo's url, status and id, all mutable and nullable.
 */
package com.galnovo.main.bean

data class Photo(var url:String?,var status:Int?,var id:String?)
