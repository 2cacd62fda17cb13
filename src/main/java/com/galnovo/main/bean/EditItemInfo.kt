/*
 * Holds an id and name pair as mutable, nullable strings.
 */
package com.galnovo.main.bean

data class EditItemInfo(
    var id: String?,
    var name: String?
)
