/*
 * Holds the table and column names of a score table and builds the SQL text that creates and reads
 * it. The getters expose the same names that the two query builders concatenate, so changing one
 * field changes the schema, the select and what callers see together.
 */
package org.cocos2d.FullFillFree;

class MyTable
{
    private String TABLE_NAME = "my_table";
/**
 * Returned by getDatabaseVersion; it is not used in the SQL built here.
 */
int DATABASE_VERSION = 1;
private String _ID = "id";
private String _SCORE = "levelScore";
private String _INDEX = "levelindex";
private String _TIMEINDEX = "timeLevelIndex";
private String _LIFEINDEX = "lifeLevelIndex";
private String _NUMBERINDEX = "numberLevelIndex";
private String _SHAPEINDEX = "shapeLevelIndex";
private String _TIMESCORE = "timeScore";
private String _LIFESCORE = "lifeScore";
private String _NUMBERSCORE = "numberScore";
private String _SHAPESCORE = "shapeScore";

        public String getTableName() {
        return TABLE_NAME;
        }

        public int getDatabaseVersion() {
        return DATABASE_VERSION;
        }

        public String getID() {
        return _ID;
        }

        public String getScore() {
        return _SCORE;
        }

        public String getIndex() {
        return _INDEX;
        }
        
        public String gettimeLevelIndex(){
        	return _TIMEINDEX;
        }
        public String getlifeLevelIndex(){
        	return _LIFEINDEX;
        }
        public String getnumberLevelIndex(){
        	return _NUMBERINDEX;
        }
        public String getshapeLevelIndex(){
        	return _SHAPEINDEX;
        }
        
        public String getTimeScore() {
            return _TIMESCORE;
            }

            public String getLifeScore() {
            return _LIFESCORE;
            }
            public String getNumberScore() {
            return _NUMBERSCORE;
            }
            public String getShapeScore() {
            return _SHAPESCORE;
            }

        /**
         * Because of IF NOT EXISTS, running this against a database that already has the table
         * leaves it unchanged; id is the integer primary key and the ten other columns are TEXT
         * NOT NULL with no default, so scores and indices are stored as text and an insert must
         * supply every one of them.
         */
        public String getDatabaseCreateQuery()
        {
        String DATABASE_CREATE = "create table IF NOT EXISTS "+TABLE_NAME+" ("
        		+_ID+" INTEGER PRIMARY KEY, "
        		+_SCORE+" TEXT NOT NULL,"
        		+_INDEX+" TEXT NOT NULL ,"
        		+_TIMEINDEX+" TEXT NOT NULL, "
        		+_LIFEINDEX+" TEXT NOT NULL ,"
        		+_NUMBERINDEX+" TEXT NOT NULL ,"
        		+_SHAPEINDEX+" TEXT NOT NULL ,"
        		+_TIMESCORE+" TEXT NOT NULL ,"
        		+_LIFESCORE+" TEXT NOT NULL ,"
        		+_NUMBERSCORE+" TEXT NOT NULL ,"
        		+_SHAPESCORE+" TEXT NOT NULL"
        		+");";
        return DATABASE_CREATE;
        }
        /**
         * Groups the rows by the level index column, giving one row per distinct level index; the
         * ungrouped columns in each result row come from one row of that group, chosen by the
         * database engine.
         */
        public String getTableLevelIndex(){//query for the rows grouped by level index
        	String index_get="select "+_ID+","+_SCORE+","+_INDEX+","+_TIMEINDEX+","+_LIFEINDEX+","+_NUMBERINDEX+","+_SHAPEINDEX+","+_TIMESCORE+","+_LIFESCORE+","+_NUMBERSCORE+","+_SHAPESCORE+" from "+TABLE_NAME+" group by "+_INDEX+" having(count( "+_INDEX+")>=1);";
        	return index_get;
        }
}
