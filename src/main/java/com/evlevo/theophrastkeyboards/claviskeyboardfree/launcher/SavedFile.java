/*
 * Plain record for one saved page: database id, title shown in lists, filename of the local copy
 * and original link. Rows are read through the empty constructor and setters; the three-argument
 * constructor leaves id at 0, and insertFile does not store id, so SQLite assigns one.
 */
package com.evlevo.theophrastkeyboards.claviskeyboardfree.launcher;

public class SavedFile {

	int id;
	String title;
	String filename;
	String link;

	public SavedFile() {
	}

	public SavedFile(String title, String filename, String link) {
		this.title = title;
		this.filename = filename;
		this.link = link;
	}

	public int getId() {
		return id;
	}

	public void setId(int idToSet) {
		this.id = idToSet;
	}

	public void setTitle(String titleToSet) {
		this.title = titleToSet;
	}

	public String getTitle() {
		return this.title;
	}

	public void setFilename(String filenameToSet) {
		this.filename = filenameToSet;
	}

	public String getFilename() {
		return this.filename;
	}

	public void setLink(String linkToSet) {
		this.link = linkToSet;
	}

	public String getLink() {
		return this.link;
	}

}
