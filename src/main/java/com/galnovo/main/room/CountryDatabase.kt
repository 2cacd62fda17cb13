/*
 * Abstract Room database type that declares no members of its own.
 */
package com.galnovo.main.room

import androidx.room.RoomDatabase

abstract class CountryDatabase : RoomDatabase()
