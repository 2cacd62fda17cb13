/*
 * Groups the choice lists for each editable profile attribute as EditItemInfo entries, with hobby
 * choices kept in separate male and female lists.
 */
package com.galnovo.main.bean

/**
 * Every list is nullable and mutable, so callers must handle a category that is absent.
 */
data class OptionsList(
        var relationships:ArrayList<EditItemInfo>?,
        var bodytypes:ArrayList<EditItemInfo>?,
        var languages:ArrayList<EditItemInfo>?,
        var sexways:ArrayList<EditItemInfo>?,
        var smokings:ArrayList<EditItemInfo>?,
        var drinkings:ArrayList<EditItemInfo>?,
        var occupations:ArrayList<EditItemInfo>?,
        var educations:ArrayList<EditItemInfo>?,
        var religions:ArrayList<EditItemInfo>?,
        var marriages:ArrayList<EditItemInfo>?,
        var characters:ArrayList<EditItemInfo>?,
        var malehobbys:ArrayList<EditItemInfo>?,
        var femalehobbys:ArrayList<EditItemInfo>?
)
