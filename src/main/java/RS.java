/*
 * Wraps MIDP record stores so that callers deal in strings. Text is stored and read back as bytes
 * in the platform default encoding. Opening a store creates it when it is absent, and deleting a
 * store that doesn't exist is not an error. Record ids come from the store, so Lja answers the id
 * that the next add will return.
 */
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RS {

	public static void L(String name) throws RecordStoreException {
		try {
			RecordStore.deleteRecordStore(name);
		} catch (RecordStoreNotFoundException none) {
		}
	}

	public static RecordStore j(String name) throws RecordStoreException {
		return RecordStore.openRecordStore(name, true);
	}

	public static int L(RecordStore rs, String text) throws RecordStoreException {
		byte[] data = text.getBytes();
		return rs.addRecord(data, 0, data.length);
	}

	public static void L(RecordStore rs) throws RecordStoreException {
		rs.closeRecordStore();
	}

	public static String j(RecordStore rs, int id) throws RecordStoreException {
		return new String(rs.getRecord(id));
	}

	/**
	 * The id the next record will get: 1 while the store is new.
	 */
	public static int Lja(RecordStore rs) throws RecordStoreException {
		return rs.getNextRecordID();
	}
}
