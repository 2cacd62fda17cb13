/*
 * Holds a character's id, name and color as mutable, nullable strings.
 */
package com.galnovo.main.bean

data class Character(
    var id: String?,
    var name: String?,
    var color: String?
)
