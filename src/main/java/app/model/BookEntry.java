/*
 * Holds one book record as plain fields with getters and setters, and valueFor returns one of
 * those fields as text, chosen by a type code compared with TypeGuessEnum values.
 */
package app.model;

import it.telnero.sarabandarevolution.database.enumerations.TypeGuessEnum;

public class BookEntry {
	private String author;
	private String file;
	private int id;
	private String title;
	private int year;
	private int seek;
	
	public String getAuthor() {
		return author;
	}
	public String getFile() {
		return file;
	}
	/**
	 * The id is stored as an int and only widened here, so the returned value always fits the int
	 * range.
	 */
	public long getId() {
		return id;
	}
	/**
	 * Checks TITLE, then AUTHOR, then YEAR; any other code falls back to the title. The year is
	 * turned into decimal text, so an unset year comes back as "0".
	 */
	public String valueFor(int type) {
		if (type==TypeGuessEnum.TITLE.getValue()) {
			return this.title;
		} else if (type==TypeGuessEnum.AUTHOR.getValue()) {
			return this.author;
		} else if (type==TypeGuessEnum.YEAR.getValue()) {
			return Integer.toString(this.year);
		} else {
			return this.title;
		}
	}
	public int getSeek() {
		return seek;
	}
	public String getTitle() {
		return title;
	}
	public void setTypeHint(int type) {}
	public int getYear() {
		return year;
	}
	
	public void setAuthor(String author) {
		this.author = author;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setSeek(int seek) {
		this.seek = seek;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setYear(int year) {
		this.year = year;
	}
	
	
}
