package JalviRix;

import javax.microedition.rms.RecordStore;

/**
 * The game's record stores: the first-run marker, the highest unlocked level and the high-score
 * table. Every value is kept as the text of a number; score slot n is record n of its store.
 */
public class database
{
	static final String DB = "db";
	static final String LEVEL = "level";
	static final String SCORE = "score";

	/**
	 * 0 while nothing has been stored, else the stored marker.
	 */
	int READ_db()
	{
		return read(DB, 1);
	}

	void INSERT_db(String marker)
	{
		insert(DB, marker);
	}

	void INSERT_LEVEL(String level)
	{
		insert(LEVEL, level);
	}

	int READ_LEVEL()
	{
		return read(LEVEL, 1);
	}

	void Updat_Level(String level)
	{
		update(LEVEL, 1, level);
	}

	/**
	 * Writes the five score slots, 1 to 5, each 0.
	 */
	void INSERT_Score()
	{
		for (int i = 0; i < 5; i++)
		{
			insert(SCORE, "0");
		}
	}

	/**
	 * A slot that was never written, such as slot 0, reads 0.
	 */
	int READ_Score(int slot)
	{
		return read(SCORE, slot);
	}

	void Updat_Score(int score, int slot)
	{
		update(SCORE, slot, "" + score);
	}

	int read(String name, int id)
	{
		try
		{
			RecordStore rs = RecordStore.openRecordStore(name, false);
			try
			{
				return Integer.parseInt(new String(rs.getRecord(id)));
			} finally
			{
				rs.closeRecordStore();
			}
		} catch (Exception e)
		{
			return 0;
		}
	}

	void insert(String name, String value)
	{
		try
		{
			byte[] data = value.getBytes();
			RecordStore rs = RecordStore.openRecordStore(name, true);
			rs.addRecord(data, 0, data.length);
			rs.closeRecordStore();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	void update(String name, int id, String value)
	{
		try
		{
			byte[] data = value.getBytes();
			RecordStore rs = RecordStore.openRecordStore(name, true);
			// The host rewrites the whole store file on each setRecord: write only a real change.
			if (!value.equals(new String(rs.getRecord(id))))
			{
				rs.setRecord(id, data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
