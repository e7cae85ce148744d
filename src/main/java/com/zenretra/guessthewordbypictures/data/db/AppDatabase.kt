/*
 * Declares the Room database with six tables: completed and opened package ids, package rows,
 * per-package progress, per-package state and words. Room generates the implementation of this
 * abstract class and of each DAO, and callers reach a table only through its matching accessor.
 * GeneralTypeConverter is registered database-wide, so List<String> fields are stored as JSON
 * text.
 */
package com.zenretra.guessthewordbypictures.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackageEntity
import com.zenretra.guessthewordbypictures.data.db.completed.CompletedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackageEntity
import com.zenretra.guessthewordbypictures.data.db.opened.OpenedPackagesDao
import com.zenretra.guessthewordbypictures.data.db.packages.PackageEntity
import com.zenretra.guessthewordbypictures.data.db.packages.PackagesDao
import com.zenretra.guessthewordbypictures.data.db.progress.PackageProgressEntity
import com.zenretra.guessthewordbypictures.data.db.progress.PackagesProgressDao
import com.zenretra.guessthewordbypictures.data.db.state.PackageStateEntity
import com.zenretra.guessthewordbypictures.data.db.state.PackagesStateDao
import com.zenretra.guessthewordbypictures.data.db.words.WordEntity
import com.zenretra.guessthewordbypictures.data.db.words.WordsDao

/**
 * If version is raised without a migration, the builder below drops and recreates every table, so
 * all saved rows are lost on that upgrade.
 */
@Database(
    entities = [
        CompletedPackageEntity::class,
        OpenedPackageEntity::class,
        PackageEntity::class,
        PackageProgressEntity::class,
        PackageStateEntity::class,
        WordEntity::class
    ],
    version = 3,
    exportSchema = false)
@TypeConverters(GeneralTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    companion object{
        private const val ROOM_DB_NAME = "room_db"

        /**
         * Each call builds a separate database object over the same file, so one instance should
         * be created and shared.
         */
        fun create(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, ROOM_DB_NAME)
                .fallbackToDestructiveMigration()
                .build()
    }

    abstract fun completedPackagesDao(): CompletedPackagesDao
    abstract fun openedPackagesDao(): OpenedPackagesDao
    abstract fun packagesDao(): PackagesDao
    abstract fun packagesProgressDao(): PackagesProgressDao
    abstract fun packagesStateDao(): PackagesStateDao
    abstract fun wordsDao(): WordsDao
}
