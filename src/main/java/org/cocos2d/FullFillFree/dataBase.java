/*
 * Stores per-level progress for five game modes in one database table and copies it into static
 * Global fields. Each method opens its own dbOperation on the director's activity, reads or writes
 * through MyTable's column names, then closes the cursor and the connection. FullFill.gameType,
 * read at call time, picks which mode's level-index and score columns are used; modes are numbered
 * 1 to 5. Construction runs DBOperations, which creates the table, loads totals and inserts a row
 * when the current level has none. Two text labels for a score and an index can be drawn on the
 * layer itself.
 */
package org.cocos2d.FullFillFree;

import android.content.ContentValues;
import android.database.Cursor;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class dataBase extends CCLayer
{
	protected CCLabel _label = null;
	protected CCLabel _label1 = null;
	/**
	 * Read once, when the layer is built; both labels are placed relative to its height.
	 */
	CGSize winSize = CCDirector.sharedDirector().displaySize();
		
	public dataBase(){
		DBOperations();
	}
	
	/**
	 * The steps must run in this order: the table has to exist before it is read, and the read
	 * sets Global.levelIndex and the Global scores that the existence check and the insert then
	 * use.
	 */
	public void DBOperations()
	{
		createAndInitializeTables();	// create tables
		getDataFromTable();
		if(!levelExists(Global.levelIndex))
		{
			// Writes all ten current Global values as one new row, but only when the current
			// mode's index column holds no value equal to Global.levelIndex.
			insertData(Global.levelScore, Global.levelIndex, Global.timeLevelIndex,Global.lifeLevelIndex,Global.numberLevelIndex,
					Global.shapeLevelIndex, Global.timeScore, Global.lifeScore, Global.numberScore, Global.shapeScore);
		}
	}

//get data from table 2----------------------------------------------------------------------------------------------------------------
private int getDataFromTable2()
{
	// Returns the time-mode level index of the last row the cursor yields, or 2 when the table is
	// empty, since each pass overwrites value1.
	dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
	dbOperationObj.open();
	MyTable myTableObj = new MyTable();
	int value1 = 2;
	String []column = { myTableObj.gettimeLevelIndex()};
	Cursor cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
	if(cursor.getCount() > 0)
	{
		cursor.moveToFirst();
		do
		{
			value1 = cursor.getInt(0);
			
		}
		while (cursor.moveToNext());
	}
	cursor.close();
	cursor.deactivate();
	dbOperationObj.close();
	return value1;	
}
	/**
	 * The create query goes to dbOperation's constructor, and the connection is opened and closed
	 * with no other work. Any exception is caught and dropped, so callers go on to query the table
	 * either way.
	 */
	public void createAndInitializeTables()
	{
		try 
		{
			MyTable myTableObj = new MyTable();			
			String []arry = {myTableObj.getDatabaseCreateQuery()};	// table creation query
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity(), arry);
			dbOperationObj.open();
			dbOperationObj.close();			
		}
		catch(Exception e){}
	}

//get data from table 1--------------------------------------------------
	public void getDataFromTable()
	{
		// count is the next level number whose score may be added. A row adds only when its index
		// equals count, which then moves up. Example: rows with indexes 1, 3, 2 in cursor order
		// add levels 1 and 2 (count becomes 2, 3 does not match, 2 matches); a duplicate row for
		// level 1 is not counted twice.
		int count = 1;
		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();
		MyTable myTableObj = new MyTable();
		Global.levelScore = 0;
		Global.timeScore =0;
		Global.lifeScore =0;
		Global.numberScore =0;
		Global.shapeScore =0;
		// This order fixes the cursor positions below: 0 level score, 1 level index, 2 to 5 the
		// time, life, number and shape indexes, 6 to 9 their scores.
		String []column = { myTableObj.getScore(), myTableObj.getIndex(),myTableObj.gettimeLevelIndex(), 
				 myTableObj.getlifeLevelIndex(),myTableObj.getnumberLevelIndex(),myTableObj.getshapeLevelIndex(),
				 myTableObj.getTimeScore(),myTableObj.getLifeScore(),myTableObj.getNumberScore(), myTableObj.getShapeScore()};
		Cursor cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{
				// These copies run for every row, so the Global indexes end up holding the last
				// row's values.
				Global.levelIndex = cursor.getInt(1);
				Global.timeLevelIndex = cursor.getInt(2);
				Global.lifeLevelIndex = cursor.getInt(3);
				Global.numberLevelIndex = cursor.getInt(4);
				Global.shapeLevelIndex = cursor.getInt(5);
				// A gameType outside 1 to 5 adds nothing, so all five totals stay zero.
				switch (FullFill.gameType)
				{
					case 1:
							if(cursor.getInt(1) == count)
							{
								count++;
								Global.levelScore +=  cursor.getInt(0);		
							}	
							
							break;
					case 2:						
							if(cursor.getInt(2) == count)
							{
								count++;
								Global.timeScore +=  cursor.getInt(6);
							}
							
							break;
					case 3:
							if(cursor.getInt(3) == count)
							{
								count++;
								Global.lifeScore +=  cursor.getInt(7);
							}
							break;
							
					case 4:
							if(cursor.getInt(4) == count)
							{
								count++;
								Global.numberScore +=  cursor.getInt(8);
								
							}							
							break;
							
					case 5:
							if(cursor.getInt(5) == count)
							{
								count++;
								Global.shapeScore +=  cursor.getInt(9);
								
							}							
							break;
				}
				
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		cursor.deactivate();
		dbOperationObj.close();
	}

	/**
	 * Computes the same five totals as getDataFromTable with the same count rule, but leaves the
	 * Global level indexes as they were.
	 */
	public void getTotalScore()
	{
		int count = 1;
		dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
		dbOperationObj.open();
		MyTable myTableObj = new MyTable();
		Global.levelScore = 0;
		Global.timeScore =0;
		Global.lifeScore =0;
		Global.numberScore =0;
		Global.shapeScore =0;
		String []column = { myTableObj.getScore(), myTableObj.getIndex(),myTableObj.gettimeLevelIndex(), 
				 myTableObj.getlifeLevelIndex(),myTableObj.getnumberLevelIndex(),myTableObj.getshapeLevelIndex(),
				 myTableObj.getTimeScore(),myTableObj.getLifeScore(),myTableObj.getNumberScore(), myTableObj.getShapeScore()};
		Cursor cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
		if(cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			do
			{				
				switch (FullFill.gameType)
				{
					case 1:
							if(cursor.getInt(1) == count)
							{
								count++;
								Global.levelScore +=  cursor.getInt(0);	
							}	
							
							break;
					case 2:						
							if(cursor.getInt(2) == count)
							{
								count++;
								Global.timeScore +=  cursor.getInt(6);
							}
							
							break;
					case 3:
							if(cursor.getInt(3) == count)
							{
								count++;
								Global.lifeScore +=  cursor.getInt(7);
							}
							break;
							
					case 4:
							if(cursor.getInt(4) == count)
							{
								count++;
								Global.numberScore +=  cursor.getInt(8);
								
							}							
							break;
							
					case 5:
							if(cursor.getInt(5) == count)
							{
								count++;
								Global.shapeScore +=  cursor.getInt(9);
								
							}							
							break;
				}
				
			}
			while(cursor.moveToNext());
		}
		cursor.close();
		cursor.deactivate();
		dbOperationObj.close();
	}
	
//get data from table 1------------------------------------------------------------------------------------------------	

		public int getDataFromTable1()
		{
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();
			MyTable myTableObj = new MyTable();
			// Returns the level index of the last row, or 1 when the table is empty.
			int value = 1;
			String []column = { myTableObj.getIndex()};
			Cursor cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					value = cursor.getInt(0);
					
				}
				while (cursor.moveToNext());
			}
			cursor.close();
			cursor.deactivate();
			dbOperationObj.close();
			return value;	
		}

		// insert data function
		public void insertData(int score,int level, int timelevelIndex, int lifelevelIndex, int numberlevelIndex, int shapelevelIndex,
								int timeScore, int lifeScore, int numberScore, int shapeScore)
		{
			MyTable myTableObj = new MyTable();
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();		
			ContentValues initialValues = new ContentValues(); 			
			// Every value is stored as its decimal string; readers in this class fetch them with
			// getInt.
			initialValues.put(myTableObj.getScore(),Integer.toString(score));
			initialValues.put(myTableObj.getIndex(),Integer.toString(level));
			initialValues.put(myTableObj.gettimeLevelIndex(),Integer.toString(timelevelIndex));
			initialValues.put(myTableObj.getlifeLevelIndex(),Integer.toString(lifelevelIndex));
			initialValues.put(myTableObj.getnumberLevelIndex(),Integer.toString(numberlevelIndex));
			initialValues.put(myTableObj.getshapeLevelIndex(),Integer.toString(shapelevelIndex));
			initialValues.put(myTableObj.getTimeScore(),Integer.toString(timeScore));
			initialValues.put(myTableObj.getLifeScore(),Integer.toString(lifeScore));
			initialValues.put(myTableObj.getNumberScore(),Integer.toString(numberScore));
			initialValues.put(myTableObj.getShapeScore(),Integer.toString(shapeScore));
			dbOperationObj.insertTableData(myTableObj.getTableName(), initialValues);			
			dbOperationObj.lastInsertedID(myTableObj.getTableName());
			dbOperationObj.close();
		}

	// update function	
		public void updateTable1(int score,int level, int timelevelIndex, int lifelevelIndex, int numberlevelIndex, int shapelevelIndex,
				int timeScore, int lifeScore, int numberScore, int shapeScore)
		 {
			MyTable myTableObj = new MyTable();
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();
			String condition = null;
			ContentValues vals = new ContentValues();				
			// Only the two parameters of the current mode are written. Example: gameType 2 with
			// timelevelIndex 4 and timeScore 90 sets those two columns on rows whose time index is
			// 4; the other eight values are ignored.
			switch(FullFill.gameType)
			{
				case 1:
					//change score of level
				condition = myTableObj.getIndex() +" = "+ level;
				vals.put(myTableObj.getScore(),Integer.toString(score));
				vals.put(myTableObj.getIndex(),Integer.toString(level));				
				break;
				
				case 2:
				condition = myTableObj.gettimeLevelIndex() +" = "+ timelevelIndex;
				vals.put(myTableObj.gettimeLevelIndex(),Integer.toString(timelevelIndex));
				vals.put(myTableObj.getTimeScore(),Integer.toString(timeScore));
			break;
			
				case 3:
				condition = myTableObj.getlifeLevelIndex() +" = "+ lifelevelIndex;
				vals.put(myTableObj.getlifeLevelIndex(),Integer.toString(lifelevelIndex));
				vals.put(myTableObj.getLifeScore(),Integer.toString(lifeScore));
				break;
		
				case 4:
				condition = myTableObj.getnumberLevelIndex() +" = "+numberlevelIndex;
				vals.put(myTableObj.getnumberLevelIndex(),Integer.toString(numberlevelIndex));
				vals.put(myTableObj.getNumberScore(),Integer.toString(numberScore));
				break;
				
				case 5:
				condition = myTableObj.getshapeLevelIndex() +" = "+shapelevelIndex;
				vals.put(myTableObj.getshapeLevelIndex(),Integer.toString(shapelevelIndex));
				vals.put(myTableObj.getShapeScore(),Integer.toString(shapeScore));
				break;
			
				default:
				break;
			}
			
			dbOperationObj.updateTable(myTableObj.getTableName(), vals, condition);	
			dbOperationObj.close();		
		 }

		/**
		 * Only level is read. Rows whose level index equals level get a score of "0".
		 */
		public void updateTable2(int score,int level, int timelevelIndex, int lifelevelIndex, int numberlevelIndex, int shapelevelIndex,
				int timeScore, int lifeScore, int numberScore, int shapeScore)
		 {
			MyTable myTableObj = new MyTable();
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();		
			String []column = { myTableObj.getScore(), myTableObj.getIndex(),myTableObj.gettimeLevelIndex(), 
					 myTableObj.getlifeLevelIndex(),myTableObj.getnumberLevelIndex(),myTableObj.getshapeLevelIndex(),
					 myTableObj.getTimeScore(),myTableObj.getLifeScore(),myTableObj.getNumberScore(), myTableObj.getShapeScore()};
			Cursor cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
			ContentValues vals = new ContentValues();
			String condition = myTableObj.getIndex() +" = "+ level;	
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
				vals.put(myTableObj.getScore(),"0");
				// The same update runs once per row, which gives the result of a single update; an
				// empty table gets none.
				dbOperationObj.updateTable(myTableObj.getTableName(), vals, condition);

				}
				while(cursor.moveToNext());
			}
			cursor.close();
			cursor.deactivate();
			dbOperationObj.close();		
		 }

		//update table3-----------------------------------------------

		public void updateTable3(int score,int level, int timelevelIndex, int lifelevelIndex, int numberlevelIndex, int shapelevelIndex,
				int timeScore, int lifeScore, int numberScore, int shapeScore)
		 {
			// Only the level parameter is read of the ten.
			MyTable myTableObj = new MyTable();
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();
			ContentValues vals = new ContentValues();
			// Zeroes both the score and the level index of matching rows. Afterwards, the level
			// index check in levelExists no longer finds that level.
			String condition = myTableObj.getIndex() +" = "+ level;
			vals.put(myTableObj.getScore(),"0");
			vals.put(myTableObj.getIndex(),"0");
					
			dbOperationObj.updateTable(myTableObj.getTableName(), vals, condition);
		
			dbOperationObj.close();			
		 }
		
		public void showLabel(int scr)
		{
			// The old label is removed with cleanup before a new one is made, so repeated calls
			// leave just one score label.
			if(_label != null)
			{
				removeChild(_label, true);
			}
				
			_label = CCLabel.makeLabel(("Score : "+scr),  "Verdana", 20);
			_label.setColor(ccColor3B.ccBLACK);
			// Sits 25.5 pixels from the left edge and 15 pixels below the top of the display
			// height in winSize.
			_label.setPosition(25.5f,winSize.height - 15.0f );
			addChild(_label);
		}

		public void showLabel1(int scr)
		{
			if(_label1 != null)
			{
				removeChild(_label1, true);
			}
				
			_label1 = CCLabel.makeLabel(("index : "+scr),  "Verdana", 20);
			_label1.setColor(ccColor3B.ccRED);
			// Centred on the layer's content width, in the same row as the score label.
			_label1.setPosition(getContentSize().getWidth() / 2,winSize.height - 15.0f );
			addChild(_label1);
		}
		
		
		//function to check whether this level exist in database
		public boolean levelExists(int levelindex)
		{				
			dbOperation dbOperationObj = new dbOperation(CCDirector.sharedDirector().getActivity());
			dbOperationObj.open();
			MyTable myTableObj = new MyTable();
			Cursor cursor = null;
			String []column = new String[1];
			// Maps gameType to the index column searched, the same mapping updateTable1 uses for
			// its condition.
			switch(FullFill.gameType)
			{
				case 1:
					column[0] = myTableObj.getIndex();// store column names in array
					break;
					
				case 2:
					column[0] = myTableObj.gettimeLevelIndex();					
					break;
					
				case 3:
					column[0] = myTableObj.getlifeLevelIndex();
					break;
					
				case 4:
					column[0] = myTableObj.getnumberLevelIndex();					
					break;
					
				case 5:
					column[0] = myTableObj.getshapeLevelIndex();					
					break;
					
				default:
					break;
				
			}
			
			// get cursor 
			cursor = dbOperationObj.getAllTableData(myTableObj.getTableName(), column);
			
			// retrieve records
			if(cursor.getCount() > 0)
			{
				cursor.moveToFirst();				
				do
				{									
					// Returns on the first match, so the cursor and connection are closed here,
					// since the cleanup below is skipped.
					if(cursor.getInt(0) == levelindex)
					{	
						cursor.close();
						cursor.deactivate();
						dbOperationObj.close();
						return true;
					}							
				}
				while(cursor.moveToNext());
			}
			cursor.close();
			cursor.deactivate();
			dbOperationObj.close();
			return false;
		}
}
