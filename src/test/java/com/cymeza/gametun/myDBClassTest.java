/*
 * Checks myDBClass against a fresh database: an absent key reads as null, a second insert of a key
 * keeps the first values, and an update changes only an existing row, never creating one.
 */
package com.cymeza.gametun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class myDBClassTest {

	@Test
	public void insertKeepsFirstRowUpdateSetsItMissingRowIsNull() {
		myDBClass db = new myDBClass(RuntimeEnvironment.getApplication());
		assertNull(db.SelectData("1"));

		db.InsertData("1", "4", "5");
		db.InsertData("1", "0", "0");
		assertArrayEquals(new String[] { "1", "4", "5" }, db.SelectData("1"));

		db.UpdateData("1", "8", "9");
		db.UpdateData("2", "6", "6");
		assertArrayEquals(new String[] { "1", "8", "9" }, db.SelectData("1"));
		assertNull(db.SelectData("2"));
	}
}
