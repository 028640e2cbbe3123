package com.galviza.android.shared.data;

import android.database.sqlite.SQLiteDatabase;

/**
 * To help us build tables in our SQL
 * This class will take a collection of value pairs and build a table out of them
 */
public class DatabaseUtility {

    public static class ColumnValue{
        public String columnName;
        public String columnType;
        public String parameters;
        
        public ColumnValue(String columnName, String columnType, String parameters){
            this.columnName = columnName;
            this.columnType = columnType;
            this.parameters = parameters;
        }
    }
    
    /**
     * Will generate a table creation with valuepairs specified.
     * @param db
     * @param tableName The name of the table to create
     * @param columns An array of column value pairs to be added.
     */
	public static void createTable(SQLiteDatabase db, String tableName,	ColumnValue[] columns) {
		//this just takes value pairs and generates sql YAY!
		StringBuffer columnPairs = new StringBuffer();
		// Each column becomes name, type and parameters, padded with spaces, e.g. " a TEXT NOT
		// NULL ".
		String pairFormat = " %s %s %s ";
		// An empty array throws here. The last element is matched by identity, so it gets no
		// trailing comma.
		ColumnValue lastPair = columns[columns.length-1];
		for(ColumnValue pair : columns){
		    if(pair != null){
                columnPairs.append(String.format(pairFormat, 
                                pair.columnName,
                                pair.columnType,
                                pair.parameters));
                if(pair != lastPair){
                    columnPairs.append(',');
                }
		    }
		}
		// Columns (a, TEXT, NOT NULL) and (b, INTEGER, DEFAULT 0) give "CREATE TABLE t (  a TEXT
		// NOT NULL , b INTEGER DEFAULT 0  );".
		String sql = String.format("CREATE TABLE %s ( %s );", tableName, columnPairs);
		db.execSQL(sql);
	}
}
