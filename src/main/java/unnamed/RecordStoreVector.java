package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * A vector which persists its elements into persistent storage
 * (RecordStore).
 */
public final class RecordStoreVector
extends Vector
{
	private RecordStore store;
	private String storeName;
	private int counter = 0;
	private boolean writable = true;

	/**
	 * Opens a persistent storage and loads the contents thereof into
	 * memory.
	 * @param storeName the name of the persistent storage volume 
	 * @throws RecordStoreException if the storage could not be opened
	 */
	public RecordStoreVector(String storeName) throws RecordStoreException
	{
		// loadRecords leaves store null when opening fails, so a null store here means the storage
		// could not be opened; the constructor turns that into an exception.
		super();
		this.storeName = storeName;
		loadRecords();
		if(this.store == null) throw new RecordStoreException();
	}

	private boolean openStore()
	{
		try
		{
			store = RecordStore.openRecordStore(storeName, true, RecordStore.AUTHMODE_PRIVATE, writable);
			return true;
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (open): " + rse.getMessage());			
		}
		return false;
	}

	private boolean closeStore()
	{
		try
		{
			if(store != null) store.closeRecordStore();
			return true;
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (close): " + rse.getMessage());			
		}
		return false;
	}
	
	private boolean deleteStore()
	{
		try
		{
			if(store != null) RecordStore.deleteRecordStore(storeName);
			return true;
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (delete): " + rse.getMessage());			
		}
		return false;
	}

	private void loadRecords()
	{
		// A failed open returns with the vector empty and store still null.
		if(!openStore()) return;
		// getRecordCount returns -1 only when store is null, which the open check above rules out.
		String[] tmp = new String[getRecordCount()];
		for(int i = 0; i < tmp.length; i++)
		{
			// Record ids start at 1, so element i is read from record i + 1; this holds because
			// saveRecords always rebuilds the store from scratch in element order.
			int recordId = i + 1;
			tmp[i] = readRecord(recordId);
		}
		closeStore();
		// appendRecords also calls saveRecords, so every load rewrites the store once with the
		// same contents.
		appendRecords(tmp);
	}
	
	/**
	 * The whole store is deleted and rewritten on every change, so cost grows with the element
	 * count and ids stay 1..n with no gaps.
	 */
	private void saveRecords()
	{
		// deleteStore only deletes when store is non-null; the store is closed by then, which the
		// RecordStore delete requires.
		if(!deleteStore()) return;
		if(!openStore()) return;
		int len = this.size();
		for(int i = 0; i < len; i++)
		{
			// Elements are assumed to be Strings; any other type throws ClassCastException here,
			// after the in-memory change has already been made.
			String tmp = (String) this.elementAt(i);
			// getBytes and new String in readRecord both use the platform default encoding, so the
			// text round-trips only while that encoding is unchanged.
			addRecord(tmp.getBytes());
		}
		closeStore();
	}

	private void addRecord(byte[] data)
	{
		try
		{
			if(store != null) store.addRecord(data, 0, data.length);
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (add): " + rse.getMessage());
		}
	}
	
	private int getRecordCount()
	{
		int count = -1;
		try
		{
			if(store != null) count = store.getNumRecords();
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (get): " + rse.getMessage());			
		}
		return count;
	}
	
	private String readRecord(int index)
	{
		String tmp = null;
		try
		{
			if(store != null)
			{
				byte[] recordData = store.getRecord(index);
				// A record stored empty reads back as null.
				if (recordData == null) recordData = new byte[0];
				tmp = new String(recordData);
			}
		}
		catch (RecordStoreException rse)
		{
			System.out.println("Exception rse (get): " + rse.getMessage());			
		}
		return tmp;
	}

	/**
	 * Obtains the element at a given index in this Vector.
	 * @param index the index of the element to obtain
	 * @return the element at the given index in this Vector, or null if
	 * the index is out of range
	 */
	public final synchronized Object elementAt(int index)
	{
		// Out-of-range indexes give null instead of the exception Vector throws.
		if(index < 0 | index >= this.size()) return null;
		return super.elementAt(index);
	}

	/**
	 * Returns a snapshot array of the elements in the Vector.
	 * @return an array of this Vector's elements 
	 */
	public final synchronized Object[] snapshot()
	{
		Object[] tmp = new Object[this.size()];
		super.copyInto(tmp);
		return tmp;
	}

	/**
	 * Inserts the element o into this Vector at a given
	 * index.
	 * @param o the element to insert
	 * @param index the index to insert the element at
	 */
	public final synchronized void insertElementAt(Object o, int index)
	{
		super.insertElementAt(o, index);
		saveRecords();
	}

	/**
	 * Appends the element o to this Vector.
	 * @param o the element to append
	 */
	public final synchronized void addElement(Object o)
	{
		super.addElement(o);
		saveRecords();
	}
	
	private synchronized void appendRecords(Object[] o)
	{
		for(int i = 0; i < o.length; i++)
		{
			super.addElement(o[i]);
		}
		saveRecords();
	}

	/**
	 * Replaces the element at a given index in this Vector with
	 * element o.
	 * @param o the element to store
	 * @param index the location to store the element at
	 */
	public final synchronized void setElementAt(Object o, int index)
	{
		// Skips the rewrite when the value is unchanged; a null element at that index throws
		// NullPointerException.
		if(super.elementAt(index).equals(o)) return;		
		super.setElementAt(o, index);
		saveRecords();
	}

	/**
	 * Removes the element o from this Vector.
	 * @param o the element to remove
	 */
	public final synchronized boolean removeElement(Object o)
	{
		boolean tmp = super.removeElement(o);
		// The store is rewritten even when nothing was removed.
		saveRecords();
		return tmp;
	}

	/**
	 * Removes the element at a given index in this Vector.
	 * @param index the index of the element to remove
	 */
	public final synchronized void removeElementAt(int index)
	{
		super.removeElementAt(index);
		saveRecords();
	}

	/**
	 * Removes all the elements in this Vector.
	 */
	public final synchronized void removeAllElements()
	{
		super.removeAllElements();
		saveRecords();
	}

}
