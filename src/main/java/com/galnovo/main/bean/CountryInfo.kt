/*
 * Holds a country's code, name and flag image URL, all mutable and nullable.
 */
package com.galnovo.main.bean

data class CountryInfo(
    var code: String?,
    var name: String?,
    var nationalFlagUrl: String?
)
