package com.baidu.netdisk.db;

/**
 * Gives access to the database helper of a provider.
 */
public interface IOpenable {

    BaseSQLiteOpenHelper getOpenHelper();
}
